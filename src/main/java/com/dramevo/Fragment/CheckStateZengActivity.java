/*
 * Same flow as the enterprise status screen, for the value-added certification. It reads
 * value_state (1 in review, 2 failed, 3 passed) and fills the title, state and suggestion texts
 * from it. Look-info opens the uploaded value-added data page, and re-upload starts the
 * value-added form for a result only in state 2. A returned code extra of 100 finishes this
 * screen.
 */
package com.dramevo.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.selrozo.image.ToastUtils;
import net.talranor.android.R;

public class CheckStateZengActivity extends Activity implements View.OnClickListener {

	private RelativeLayout stateLayout, suggestLayout;
	private TextView titleView, stateView, suggestView;
	private int valueState;
	/**
	 * Must stay equal to the literal 111 tested in onActivityResult.
	 */
	private int requestCode = 111;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_check_state_zeng);
		findViewById(R.id.ll_Back).setOnClickListener(this);
		findViewById(R.id.tv_look_info_).setOnClickListener(this);
		findViewById(R.id.tv_re_upload).setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tv_title);
		stateView = (TextView) findViewById(R.id.tv_state);
		suggestView = (TextView) findViewById(R.id.tv_suggest);
		stateLayout = (RelativeLayout) findViewById(R.id.rl_state);
		suggestLayout = (RelativeLayout) findViewById(R.id.rl_suggest);
		
		// A missing extra yields -1, which matches no case and leaves the layout defaults, though
		// look-info still works.
		valueState = getIntent().getIntExtra("value_state", -1);
		updateStateViews();
	}

	private void updateStateViews(){
		switch(valueState){
			case 1: // 正在审核中
				titleView.setText(R.string.application_ing);
				// INVISIBLE keeps the layout positions the same as in the other states.
				suggestLayout.setVisibility(View.INVISIBLE);
				stateView.setText(R.string.renzen);
				break;
			case 2: // 审核失败
				titleView.setText(R.string.application_fail);
				suggestLayout.setVisibility(View.VISIBLE);
				stateView.setText(R.string.renzen_faile);
				suggestView.setText(R.string.application_zengsuggset);
				break;
			case 3: // 审核成功
				titleView.setText(R.string.application_ok);
				suggestLayout.setVisibility(View.VISIBLE);
				stateView.setText(R.string.renzen_zengok);
				suggestView.setText(R.string.application_zeng_suggset);
				break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 111:
			if(data != null){
				// Only the code extra decides; a null intent, as from a back press in the form,
				// leaves this screen open.
				int type = data.getIntExtra("code", -1);
				if (type == 100) { 
					finish();
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_Back:
			finish();
			break;
		case R.id.tv_re_upload:
			// States 1 and 3 explain by toast why re-upload is refused; unknown values do nothing.
			switch(valueState){
				case 1:
					ToastUtils.showToast(this, "正在审核中,不能重新认证");
					break;
				case 2:
					Intent mIntent2 = new Intent(CheckStateZengActivity.this,ValueAddedActivity.class);
					startActivityForResult(mIntent2, requestCode);
					break;
				case 3:
					ToastUtils.showToast(this, "审核已经成功,不能重新认证");
					break;
			}
			break;
			
		case R.id.tv_look_info_:
			Intent mIntent = new Intent(CheckStateZengActivity.this,UploadeZengActivity.class);
			startActivity(mIntent);
			break;
		}
		
	}
}
