/*
 * Runs one prepay request off the main thread. onPreExecute shows a progress dialog.
 * doInBackground has the activity build the order XML, posts it with HttpPoster and has the
 * activity parse the reply into a map. onPostExecute dismisses the dialog and stores that map in
 * activity.resultMap. The task only orders these steps and carries the order id, description and
 * amount given to its constructor.
 */
package net.galsalin.android.ui.mystore;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import java.util.Map;

import net.selrozo.ssl.HttpPoster;

// 
// pre-pay task: requests a prepay order from the WeChat Pay unified order API.
// 

class PrepayTask extends AsyncTask {
	
	private ProgressDialog progressDialog;
	private String payOrderId;
	private String payDescription;
	private String payAmount;

	final PayMentWebAcivity activity;

    public PrepayTask(PayMentWebAcivity activity,String pay_sn2,String text1,String price2)
    {
       this.activity = activity; 
       this.payOrderId= pay_sn2;
       this.payDescription = text1;
      this.payAmount= price2;
    }

    protected Map<String, String> requestPrepayOrder(Void... params) {
		String url = String.format("https://api.mch.weixin.qq.com/pay/unifiedorder");
		String entity = activity.buildWxPayXml(payOrderId,payDescription, payAmount);
		Log.e("entity",entity);
		byte[] buf =HttpPoster.post(url, entity);
		// new String(buf) decodes the reply bytes with the platform default charset.
		String content =new String(buf);
		Log.e("content",content);
		return activity.parseXmlToMap(content);
    }

    protected void applyPrepayResult(Map<String, String> result) {
		if (progressDialog != null)
		    progressDialog.dismiss();

		activity.resultMap=result;
    }

	@Override
    protected Object doInBackground(Object[] params) {
		return requestPrepayOrder();
    }

	@Override
    protected void onCancelled() {
		super.onCancelled();
    }

	@Override
    protected void onPostExecute(Object object) {
		applyPrepayResult((Map) object);
    }

	@Override
    protected void onPreExecute() {
		progressDialog = ProgressDialog.show(activity,"提示", "正在获取预支付订单...");
    }
}
