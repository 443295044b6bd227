/*
 * First step of the enterprise real-name certification form. It collects the contact name, phone
 * and company name, and refuses with a toast when any is blank after trimming. Otherwise it puts
 * the three values in a Bundle under DATA and starts the second step for a result. When the second
 * step returns a code extra of 100, this screen passes code 100 on to its own caller and finishes,
 * so a status screen that opened it for a result closes as well.
 */
package com.dramevo.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import net.selrozo.image.ToastUtils;
import net.talranor.android.R;
import net.galsalin.android.common.MyApp;

/*
 * 企业实名认证页面
 */
public class EnterpriseCertificationOneActivity extends Activity implements View.OnClickListener{
	
	private EditText nameEdit; //联系人
	private EditText phoneEdit; //联系电话
	private EditText companyEdit;//单位名称
	private EditText licenseEdit;//营业执照号
	private EditText numberEdit;//注册号
	private TextView nextView;
	private MyApp app;
	
	/**
	 * Must stay equal to the literal 111 tested in onActivityResult.
	 */
	private int requestCode = 111;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enterprisecertificationwriteone);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.tv_next).setOnClickListener(this);
		app =(MyApp) EnterpriseCertificationOneActivity.this.getApplication();
		bindViews();
	}
	
	private void bindViews(){
		nameEdit = (EditText) findViewById(R.id.ed_name);
		phoneEdit = (EditText) findViewById(R.id.ed_phone);
		companyEdit = (EditText) findViewById(R.id.ed_companyname);
		licenseEdit = (EditText) findViewById(R.id.ed_license);
		numberEdit = (EditText) findViewById(R.id.ed_number);
		nextView = (TextView) findViewById(R.id.tv_next);
	};
	
	private void submitForm() {
		// Trimming makes whitespace-only input count as empty; the checks run in screen order and
		// stop at the first blank field, showing only its message.
		String name = nameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			ToastUtils.showLongToast(getApplicationContext(), "联系人姓名不能为空");
			return;
		}
		
		String phone = phoneEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.showLongToast(getApplicationContext(), "联系电话不能为空");
			return;
		}
		
		String companyName = companyEdit.getText().toString().trim();
		if (TextUtils.isEmpty(companyName)) {
			ToastUtils.showLongToast(getApplicationContext(), "单位名称不能为空");
			return;
		}
		
		Intent mIntent = new Intent(EnterpriseCertificationOneActivity.this,EnterpriseCertificationTwoActivity.class);
		Bundle mBundle = new Bundle();
		// The keys name, phone and company are what the second step must read from the DATA
		// bundle.
		mBundle.putString("name", name);
		mBundle.putString("phone", phone);
		mBundle.putString("company", companyName);
		mIntent.putExtra("DATA", mBundle);
		startActivityForResult(mIntent, requestCode);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 111:
			if(data != null){
				int type = data.getIntExtra("code", -1);
				if(type == 100){
					Intent mIntent = new Intent();
					mIntent.putExtra("code", 100);
					// The shown callers ignore resultCode and read only the code extra, so
					// forwarding 100 is what closes them in turn.
					setResult(this.requestCode, mIntent);
					finish();
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		case R.id.tv_next:
			submitForm();
			break;
		}
	}
	


}
