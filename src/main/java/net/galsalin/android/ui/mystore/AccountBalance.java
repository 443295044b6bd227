/*
 * Shows a value from the mobile index API on the balance screen. onCreate builds a Volley queue
 * and a loading dialog, then initView finds the text view and posts a request. The listeners on
 * that request reach handleResponse or showToast through the static access helpers. Every request
 * carries the shared lock tag, so onDestroy can cancel all pending requests before it stops the
 * queue.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import net.talranor.android.R;
import net.galsalin.android.mishop.LoadingDialogActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountBalance extends Activity{
	/**
	 * The field is static, so it outlives any one instance, and onDestroy dismisses it and sets it
	 * to null.
	 */
	static Dialog loadingDialog;
	private TextView balanceText;
	private RequestQueue requestQueue; 
	private static final Object lock = new Object();
	static Handler handler = new AccountBalanceHandler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accountbalance);
		requestQueue =Volley.newRequestQueue(getApplicationContext());
		loadingDialog = LoadingDialogActivity.createLoadingDialog(this, "正不要命的加载中...");
		// The dialog is dismissed right after it is built, so the screen opens without it showing.
		loadingDialog.dismiss();
		initView();
	}
	
	private void initView(){
		balanceText=(TextView)findViewById(R.id.yonghuyue_t);
		requestIndex(0);
	}
	
	/**
	 * Returns the API code whatever its value, and only code 200 updates the text, using the
	 * datas.top_banner string. A missing code or datas key throws JSONException to the caller.
	 */
	private int handleResponse(JSONObject response) throws JSONException{	    	
	    int code = response.getInt("code");	       
	    if(code==200){	    
	    	JSONObject dat=response.getJSONObject("datas");
	    	String t=dat.getString("top_banner");
	    	balanceText.setText(t);
	    }      
		return code;
	}
	
	// Lets the response listener reach the private handler
	static int accessHandleResponse(AccountBalance balance, JSONObject response) throws JSONException{
		return balance.handleResponse(response);
	}
	
	public void DrillDown(View v){
		startActivity(new Intent(AccountBalance.this,DrillDownActivity.class));
	}
	
	public void CheckJf(View v){
		requestIndex(1);
	}
	public void goBack(View v){
		finish();
	}


	@Override
	protected void onDestroy() {		
		super.onDestroy();
		  // Cancelling by tag before stopping the queue keeps Volley from delivering responses to
		  // the finished activity.
		  requestQueue.cancelAll(lock);
		  requestQueue.stop();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	
	// The request is built, tagged and added to the queue
	private void requestIndex(final int flagv){
		String url="http://www.dramevo.com/mobile/index.php?act=index&version=4.0";
		 JsonObjectRequest r=new JsonObjectRequest(Request.Method.POST,url,null, new AccountBalanceResponseListener(this),new AccountBalanceErrorListener(this));  
		 r.setTag(lock);
		 requestQueue.add(r);
	}
	
	private void showToast(String message) {
		Toast.makeText(getApplication(), message, Toast.LENGTH_SHORT).show();
	}
	
	// Lets the listeners reach the private toast helper
	static void accessShowToast(AccountBalance balance, String message) {
		balance.showToast(message);
	}
}
