/*
 * Step one of the credit application. It requests the full region list when a login key exists,
 * and turns the region JSON into three index-aligned lists for a cascading province, city and
 * district picker. Tapping the registered-address field opens that picker. The next-step button
 * checks six text fields in order and stops at the first empty one. When all six are filled, it
 * sends them with areaId in a "basicData" bundle to CreditIdenty1_2Activity.
 */
package net.galsalin.android.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.json.core.JsonArray;
import com.json.core.JsonParser;
import com.dramevo.http.HttpManager;

import java.util.ArrayList;
import java.util.List;

import net.selrozo.image.ToastUtils;
import net.talranor.android.R;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.util.AddressHelper;
import net.galsalin.android.model.ProvinceBean;
import net.galsalin.android.model.RegionBean;

/**
 * 企业信息审核第一步
 *
 */
public class CreditIdenty1_1Activity extends Activity {
    
    @BindView(R.id.edit_companyName)
    EditText                                     editCompanyName;
    @BindView(R.id.edit_companyAdress)
    EditText                                     editCompanyAdress;
    @BindView(R.id.edit_businessAddress)
    EditText                                     editBusinessAddress;
    @BindView(R.id.edit_registerTel)
    EditText                                     editRegisterTel;
    @BindView(R.id.edit_depositBank)
    EditText                                     editDepositBank;
    @BindView(R.id.edit_bank_account)
    EditText                                     editBankAccount;
    private                 MyApp                app;
    /**
     * Created in initAreaPicker during onCreate and shown when the registered-address field is
     * tapped.
     */
    OptionsPickerView areaPicker;
    /**
     * The three lists are aligned by index. provinces[i], cities[i] and districts[i] belong to the
     * same province, and cities[i][j] matches districts[i][j]. fillRegionData appends to them and
     * never clears them, so a second call adds a second copy.
     */
    ArrayList<ProvinceBean>                    provinces = new ArrayList<>();
    ArrayList<ArrayList<String> >              cities    = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<ProvinceBean> > > districts          = new ArrayList<>();
    /**
     * Put into the next-step bundle as-is. Bundle.putString accepts null, so an unset value
     * travels on as null.
     */
    String areaId;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_credit_identy_one);
        app = (MyApp) getApplication();
        ButterKnife.bind(this);
        // loadAreas only starts the request. initAreaPicker then creates the picker right away,
        // without waiting for the region data.
        loadAreas();
        initAreaPicker();
    }
    
    /** 载入区域信息 */
    private void loadAreas() {
        String completeUrl;
        String token = app.getLoginKey();
        // With an empty or null login key, no request is made and the region lists stay empty.
        if (! TextUtils.isEmpty(token)) {
            // The key is joined to the query string as-is rather than added as a builder
            // parameter.
            completeUrl = "https://www.store.example/mobile/index.php?act=enterprise&op=getAll_area&key=" + token;
            HttpManager.createRequestBuilder()
                       .url(completeUrl)
                       .build().execute(new RegionLoadCallback(this));
        }
    }
    
    /* .................... 三级联动选择控件......... */
    
    /** 初始化地址选择器 */
    private void initAreaPicker() {
        areaPicker = new OptionsPickerView<>(this);
    }
    
    /** 数据填充 */
    final void fillRegionData(String datasJson) {
        // Null means the response had no "datas" array. In that case nothing is added to the
        // lists.
        List<RegionBean.DatasBean> list = parseRegionList(datasJson);
        if (list == null) {
            return;
        }
        int listSize = list.size();
        //省
        for (int i = 0; i < listSize; i++) {
            String province = list.get(i).getProvince();
            // The loop index is the first argument, so a province's value matches its slot in
            // cities and districts.
            provinces.add(new ProvinceBean(i, province, "1"));
        }
        //市
        for (int i = 0; i < listSize; i++) {
            ArrayList<String> arrCity = new ArrayList<>();
            ArrayList<ArrayList<ProvinceBean>> districtList = new ArrayList<>();
            List<RegionBean.DatasBean.CityBean> cityV = list.get(i).getCity();
            int citySize = cityV.size();
            for (int j = 0; j < citySize; j++) {
                ArrayList<ProvinceBean> arrDis = new ArrayList<>();
                List<RegionBean.DatasBean.CityBean.DistrictBean> district = cityV.get(j).getDistrict();
                // A city whose district list is null is left out of both arrCity and districtList.
                // For example, a province with three cities where the second has no districts ends
                // with two city names and two district lists, still aligned.
                if (district != null) {
                    int disSize = district.size();
                    arrCity.add(cityV.get(j).getCity());
                    for (int k = 0; k < disSize; k++) {
                        RegionBean.DatasBean.CityBean.DistrictBean areaBean = cityV.get(j).getDistrict().get(k);
                        String areaName = areaBean.getDistrict();
                        String districtId = areaBean.getDistrictId();
                        // The district's position k and its server id are kept together, so a
                        // picked district can be traced back to its id.
                        ProvinceBean districtBean = new ProvinceBean(k, areaName, districtId);
                        arrDis.add(districtBean);
                    }
                    districtList.add(arrDis);
                }
            }
            cities.add(arrCity);
            districts.add(districtList);
        }
    }
    
    
    /** json解析 */
    public List<RegionBean.DatasBean> parseRegionList(String json) {
        // Reads the top-level "datas" array. When getJsonArray gives null, the method returns
        // null.
        JsonArray datas = JsonParser.parseObject(json).getJsonArray("datas");
        if (datas != null){
            // The array is turned back into text so Gson can map it onto the generic list type
            // supplied by RegionListTypeToken.
            String datasStr = datas.toString();
            Gson gson = new Gson();
            return gson.fromJson(datasStr, new RegionListTypeToken(this).getType());
        }else {
            return null;
        }
    }
    
    
    @OnClick({R.id.iv_backup, R.id.tv_nextStep, R.id.edit_companyAdress})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the address field calls AddressHelper.hideSoftInput for it and then opens
            // the picker, rather than leaving the field for typing.
            case R.id.edit_companyAdress:
                AddressHelper.hideSoftInput(this,editCompanyAdress);
                areaPicker.show();
                break;
            case R.id.iv_backup:
                finish();
                break;
            case R.id.tv_nextStep:
                // The intent and bundle are created before validation. A failed check breaks out
                // of the switch and leaves them unused.
                Intent intent = new Intent(CreditIdenty1_1Activity.this, CreditIdenty1_2Activity.class);
                Bundle bundle = new Bundle();
                String companyName = editCompanyName.getText().toString().trim();
                // Values are trimmed before the check, so input made only of spaces counts as
                // empty. The checks run in field order, and only the first empty field's toast is
                // shown.
                if (TextUtils.isEmpty(companyName)) {
                    ToastUtils.showToast(this, "单位名称不能为空");
                    break;
                }
                String registerAddress = editCompanyAdress.getText().toString().trim();
                if (TextUtils.isEmpty(registerAddress)) {
                    ToastUtils.showToast(this, "注册地址不能为空");
                    break;
                }
                String businessAddress = editBusinessAddress.getText().toString().trim();
                if (TextUtils.isEmpty(businessAddress)) {
                    ToastUtils.showToast(this, "实际经营地址不能为空");
                    break;
                }
                String registerTel = editRegisterTel.getText().toString().trim();
                if (TextUtils.isEmpty(registerTel)) {
                    ToastUtils.showToast(this, "注册电话不能为空");
                    break;
                }
                String depositBank = editDepositBank.getText().toString().trim();
                if (TextUtils.isEmpty(depositBank)) {
                    ToastUtils.showToast(this, "开户银行不能为空");
                    break;
                }
                String bankAccount = editBankAccount.getText().toString().trim();
                if (TextUtils.isEmpty(bankAccount)) {
                    ToastUtils.showToast(this, "银行账户不能为空");
                    break;
                }
                // These keys travel as one bundle. Step two stores it unchanged and forwards it to
                // the following step under "step01".
                bundle.putString("company_name", companyName);
                bundle.putString("register_address", registerAddress);
                bundle.putString("business_address", businessAddress);
                bundle.putString("register_tel", registerTel);
                bundle.putString("deposit_bank", depositBank);
                bundle.putString("bank_account", bankAccount);
                bundle.putString("area_id", areaId);
                intent.putExtra("basicData", bundle);
                startActivity(intent);
                break;
        }
    }
}
