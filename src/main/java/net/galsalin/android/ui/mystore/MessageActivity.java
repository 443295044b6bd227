/*
 * Shows the logged-in member's message list, fetched from the shop's member_msg endpoint. Only
 * when the network is available, onCreate binds the views, builds a Handler and the tab listeners,
 * then calls loadMessages. The HTTP callbacks post what 0 with the JSON or what 1 with the error
 * text. The handler turns a reply into a list of string maps bound to a MessageAdapter, or shows
 * the no-data view. With no network none of this runs, and the layout stays without data or
 * listeners.
 */
package net.galsalin.android.ui.mystore;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.talranor.android.R;
import net.galsalin.android.NetworkChecker;
import net.galsalin.android.common.MyApp;
import net.galsalin.android.network.HttpHelper;
import net.galsalin.android.http.JsonResponseHandler;
import net.galsalin.android.ui.custom.MyListView;
import net.galsalin.android.ui.type.AppManager;

public class MessageActivity extends Activity {
	MyApp app;
	List<HashMap<String, String>> messages;
	MessageAdapter adapter;
	View placeholderView;
	MyListView messageList;
	TextView inboxTab, sentTab, systemMsgView;
	/** 无数据时显示的视图 */
	View noDataView;
	protected boolean loading;
	ProgressDialog progressDialog;
	Handler handler;
	/**
	 * Query suffix appended to the request URL and also handed to the adapter, so both use the
	 * same status filter.
	 */
	String statusQuery = "&status=0";

	/**
	 * 加载消息列表
	 */
	protected void loadMessages() {
		progressDialog.show();
		String urlString = "https://www.shop.example/mobile/index.php?act=member_msg&key="
				+ app.getLoginKey() + statusQuery;
		HttpHelper.get(urlString, new JsonResponseHandler() {

			@Override
			public void onSuccess(JSONObject data) {
				progressDialog.dismiss();
				// Results go through the handler instead of touching views here: what 0 carries
				// the JSON object, what 1 the error string.
				Message message = handler.obtainMessage(0, data);
				handler.sendMessage(message);
			}

			@Override
			public void onFailure(String error) {
				progressDialog.dismiss();
				Message message = handler.obtainMessage(1, error);
				handler.sendMessage(message);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_message);
		AppManager.getInstance().addActivity(this);
		NetworkChecker networkChecker = new NetworkChecker(this);
		if (networkChecker.isNetworkAvailable()) {
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.yanse_54);
			layout.setBackgroundColor(getResources().getColor(R.color.red));
			app = (MyApp) getApplication();
			messageList = (MyListView) findViewById(R.id.msglist);
			inboxTab = (TextView) findViewById(R.id.msg);
			sentTab = (TextView) findViewById(R.id.send_msg);
			systemMsgView = (TextView) findViewById(R.id.sys_msg);
			// 没有数据视图
			noDataView = findViewById(R.id.msg_no_data_return);
			progressDialog = ProgressDialog.show(MessageActivity.this, "提示",
					"数据正在努力的加载中！~~");
			progressDialog.show();
			// Created before loadMessages is called, because both HTTP callbacks post to it.
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case 0:
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						// A fresh list on each reply, so a new response replaces earlier results
						// instead of appending to them.
						messages = new ArrayList<HashMap<String, String>>();
						JSONObject data = (JSONObject) msg.obj;
						try {
							JSONObject datas = data.getJSONObject("datas");
							// The server sends the literal string false for msg_list when there
							// are no messages; otherwise the value is read as an array. Each entry
							// is copied as five string fields, and a missing field throws into the
							// catch branch, which shows the no-data view.
							if (!datas.getString("msg_list").equals("false")) {
								JSONArray msgList = datas
										.getJSONArray("msg_list");
								int count = msgList.length();
								for (int i = 0; i < count; i++) {
									JSONObject m = msgList.getJSONObject(i);
									HashMap<String, String> message = new HashMap<String, String>();
									message.put("message_id",
											m.getString("message_id"));
									message.put("message_time",
											m.getString("message_time"));
									message.put("message_title",
											m.getString("message_title"));
									message.put("message_body",
											m.getString("message_body"));
									message.put("from_member_name",
											m.getString("from_member_name"));
									// Visibility is switched only inside the loop, so an empty
									// array leaves both views as they were while still installing
									// an empty adapter.
									noDataView.setVisibility(View.GONE);
									messageList.setVisibility(View.VISIBLE);
									messages.add(message);
								}
								adapter = new MessageAdapter(MessageActivity.this, statusQuery, messages, null);
								messageList.setAdapter(adapter);

							} else {
								noDataView.setVisibility(View.VISIBLE);
								messageList.setVisibility(View.GONE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							noDataView.setVisibility(View.VISIBLE);
							messageList.setVisibility(View.GONE);
						}
						break;
					case 1:
						progressDialog.dismiss();
						noDataView.setVisibility(View.VISIBLE);
						messageList.setVisibility(View.GONE);
						// msg.obj here is the error string passed from onFailure.
						Toast.makeText(MessageActivity.this, msg.obj.toString(),
								Toast.LENGTH_SHORT).show();
					}
				}
			};
			// 系统消息
			systemMsgView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(MessageActivity.this, SystemMessage.class);
					MessageActivity.this.startActivity(intent);					
				}
			});
			// 收件箱
			inboxTab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The inbox tab starts a new instance of this same activity, which loads the
					// list again.
					Intent intent = new Intent(MessageActivity.this, MessageActivity.class);
					MessageActivity.this.startActivity(intent);		
				}
			});
			// 已发消息
			sentTab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(MessageActivity.this, MessageSendedList.class);
					MessageActivity.this.startActivity(intent);				
				}
			});
			loadMessages();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		super.onPause();
		Log.e("onPause", "onPause");
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		Log.e("onRestart", "onRestart");
	}
	@Override
	protected void onResume() {
		super.onResume();
		Log.e("onResume", "onResume");
	}
	@Override
	protected void onStart() {
		super.onStart();
		Log.e("onStart", "onStart");
	}
	@Override
	protected void onStop() {
		super.onStop();
		Log.e("onStop", "onStop");
	}

}
