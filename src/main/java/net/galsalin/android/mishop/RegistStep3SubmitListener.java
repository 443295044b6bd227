/*
 * Submits registration step 3 data only when the form passes validation.
 */
package net.galsalin.android.mishop;

import android.view.View;

/**
 * 提交注册资料
 */
class RegistStep3SubmitListener implements View.OnClickListener {
	final Mishop_RegistStep3 step;
	
	RegistStep3SubmitListener(Mishop_RegistStep3 step){
		this.step = step;
	}
	
	@Override
	public void onClick(View v) {
		if (step.validateInput()) {
			step.submitStepTwo();
		}
	}
}
