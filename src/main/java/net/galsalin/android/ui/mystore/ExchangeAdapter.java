/*
 * Lists vouchers that can be bought with points and runs a two-step exchange from each row's
 * button. A tap shows a progress dialog and fetches the voucher details through Duihuanxiangqing.
 * On success the progress is hidden and a confirmation dialog appears; on yes the progress shows
 * again and Duihuan posts the exchange, then reports the result in a toast. The progress dialog
 * and the handler that shows or hides it are fields shared by these steps, and each tap replaces
 * both.
 */
package net.galsalin.android.ui.mystore;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

import net.talranor.android.R;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.network.ResponseCallback;
import net.galsalin.android.model.ResponseData;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private ViewHolder holder;
	private List<HashMap<String, String>> list;
	private Context context;
	private String loginkey;
	/**
	 * Replaced on every tap, so the handler only reaches the dialog from the latest exchange.
	 */
	private ProgressDialog m_Dialog;
	private Handler handler;
	
	public ExchangeAdapter(Context con, List<HashMap<String, String>> list, String key) {
		this.list = list;
		context=con;
		loginkey=key;
		inflater=LayoutInflater.from(con);

	}

	@Override
	public int getCount() {
		
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=inflater.inflate(R.layout.exchangeitem, null);
			holder = new ViewHolder();
			holder.exchange=(Button) convertView.findViewById(R.id.exchange);
			holder.duihuanquanming=(TextView) convertView.findViewById(R.id.duihuanquanming);
			holder.duihuanquanjifen=(TextView) convertView.findViewById(R.id.duihuanquanjifen);
			holder.duihuanquanyouxiaoqi=(TextView) convertView.findViewById(R.id.duihuanquanyouxiaoqi);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// The listener is set on every bind, not only on inflation, so that a recycled row
		// captures its current position.
		holder.exchange.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_Dialog = ProgressDialog.show(context, "提示", "正在兑换中！请您稍等~~");
				m_Dialog.show();
				// 1 hides the progress dialog, 2 shows it again
				handler=new Handler(){
					@Override
					public void handleMessage(Message msg) {
						switch (msg.what) {
						case 1:
							m_Dialog.dismiss();
							break;
						case 2:
							m_Dialog.show();
							break;

						default:
							break;
						}
					};
				};
				Duihuanxiangqing(list.get(position).get("voucher_price_id"));
				
			}
		});
		// A missing voucher_price key is concatenated as "null" ahead of the suffix.
		holder.duihuanquanming.setText(list.get(position).get("voucher_price")+" 元乐券");
		holder.duihuanquanjifen.setText(list.get(position).get("voucher_defaultpoints"));
		holder.duihuanquanyouxiaoqi.setText(list.get(position).get("voucher_t_end_date"));

		return convertView;
	}
	/**
	 * Posts the login key and voucher id. A body of exactly "1" counts as success. Any other body
	 * is read as a JSON object whose error field is shown in a toast; if that parse fails, no
	 * toast appears. Message 1 hides the progress in every outcome.
	 */
	private void Duihuan(String vid) {
		String url = "https://203.0.113.10/mobile/index.php?act=member_pointprod&op=voucherexchange_save";
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key",loginkey);
		params.put("vid", vid);
		HttpHelper.post(url,params, new ResponseCallback() {
			
			@Override
			public void onResponse(ResponseData data) {
				if (data.getCode() == 200) {
					String json = data.getJson();
					Log.e("EXCHANGEJSON2", json);
					if(json.equals("1")){
						Toast.makeText(context, "兑换成功，祝您购物愉快~", Toast.LENGTH_SHORT).show();
					}else{
						try {
							String error=new JSONObject(json).getString("error");
							Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					handler.sendEmptyMessage(1);
				} else {
					handler.sendEmptyMessage(1);
					Toast.makeText(context, "兑换失败，请稍后再试", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	/**
	 * Sends the key and id in the query string. The voucher_info value is read as a string and
	 * parsed again as its own JSON object, which gives the template id and the description shown
	 * for confirmation.
	 */
	private void Duihuanxiangqing(String vid) {
		String url="https://203.0.113.10/mobile/index.php?act=member_pointprod&op=voucherexchange&key="+loginkey+"&vid="+vid;
		Log.e("EXCHANGEADAPTER", "voucherexchange vid="+vid);
		HttpHelper.get(url,new ResponseCallback() {
			
			@Override
			public void onResponse(ResponseData data) {
				if (data.getCode() == 200) {
					String json=data.getJson();
					Log.e("EXCHANGEJSON", json);
					JSONObject jsonobj;
					try {
						jsonobj=new JSONObject(json);
						String voucher_info=jsonobj.getString("voucher_info");
						JSONObject jsonObj=new JSONObject(voucher_info);
						final String vid=jsonObj.getString("voucher_t_id");
						final String title=jsonObj.getString("voucher_t_desc");
						// The progress is hidden before the confirmation appears; a parse failure
						// or a non-200 code hides it as well.
						handler.sendEmptyMessage(1);
						AlertDialog.Builder builder =new AlertDialog.Builder(context);
						builder.setTitle("您将兑换");
						builder.setMessage(title);
						builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Message 2 shows the same dialog again for the second request.
								// Duihuan gets the id from the details response, not the row's
								// voucher_price_id.
								handler.sendEmptyMessage(2);
								Duihuan(vid);
							}
						});
						builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								
							}
						});
						builder.create().show();
					} catch (Exception e) {
						handler.sendEmptyMessage(1);
						e.printStackTrace();
					}
				} else {
					handler.sendEmptyMessage(1);
				}
			}
		});
	}
	public class ViewHolder{
    	Button exchange;
    	TextView duihuanquanming;
    	TextView duihuanquanjifen;
    	TextView duihuanquanyouxiaoqi;
    }

}
