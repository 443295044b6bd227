/*
 * Fills the exchange screen's member header from the "member_info" reply: name, rank, points,
 * balance and avatar.
 */
package net.galsalin.android.ui.mystore;

import net.selrozo.image.ImageLoader;
import net.talranor.android.R;
import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.model.ResponseData;

import org.json.JSONObject;

class ExchangeInfoCallback implements ResponseCallback {
	final ExchangeActivity activity;
	ExchangeInfoCallback(ExchangeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResponse(ResponseData data) {
        // Any code other than 200 leaves the header fields as they were.
        if(data.getCode()== 200)
		{
	              String mJson = data.getJson(); 
	              try {
						JSONObject jobject = new JSONObject(mJson); 
						String datas = jobject.getString("member_info"); 
					    JSONObject obj = new JSONObject(datas); 
					    
					    activity.nameText.setText(obj.getString("user_name"));
					    activity.levelText.setText(obj.getString("rank_name"));
					    // Points and balance get fixed prefixes; for example, a "point" of "120"
					    // shows as "积分 120".
					    activity.pointsText.setText("积分 " + obj.getString("point"));
					    activity.balanceText.setText("余额 ￥" + obj.getString("predepoit"));
					    
					    // The avatar falls back to the default portrait drawable. Any exception,
					    // including a missing key, is only printed, and fields set before the
					    // failure keep their new text.
					    ImageLoader.getInstance().displayImage(activity.avatarImage, obj.getString("avator"), R.drawable.default_user_portrait);
					    
			  } catch (Exception e) {
				  e.printStackTrace();
			  }	    
        }
		
    }
}
