/*
 * Submits registration step 2 only when the form passes validation.
 */
package net.galsalin.android.mishop;

import android.view.View;

/**
 * 提交注册
 */
class RegistStep2SubmitListener implements View.OnClickListener {
	final Mishop_RegistStep2 step;
	
	RegistStep2SubmitListener(Mishop_RegistStep2 step){
		this.step = step;
	}
	
	@Override
	public void onClick(View v) {
		if (step.validateInput()) {
			step.submitRegister();
		}
	}
}
