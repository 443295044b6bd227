package net.galsalin.android.model;

import com.bigkoo.pickerview.model.IPickerViewData;

/** An entry of the area picker: its name and the area id it stands for (its position is not kept). */
public class ProvinceBean implements IPickerViewData {
	private String name;
	private String areaId;

	public ProvinceBean(long id, String name, String areaId) {
		this.name = name;
		this.areaId = areaId;
	}

	public String getName() {
		return name;
	}

	public String getAreaId() {
		return areaId;
	}

	@Override
	public String getPickerViewText() {
		return name;
	}
}
