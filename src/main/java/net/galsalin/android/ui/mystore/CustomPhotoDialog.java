/*
 * Shows a modal dialog from the dialog_pic layout that tells a listener which button was tapped
 * and then closes itself. The caller must register the listener with setCustomOnClickListener
 * before any button is tapped, because both click handlers call it without a null check.
 */
package net.galsalin.android.ui.mystore;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.talranor.android.R;

public class CustomPhotoDialog extends Dialog {
	
	private CustomPhotoDialogListener customOnClickListener;
	/**
	 * Codes passed to the listener's onClick; the buttons wired below send CHOICE_PHOTO and
	 * CANCEL.
	 */
	public final static int PHOTO = 0;
	public final static int CHOICE_PHOTO = 1;
	public final static int CANCEL = 2;
	
	public CustomPhotoDialog(Context context) {
		super(context,R.style.MyDialog);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_pic);
		// Taps outside the window leave the dialog open.
		setCanceledOnTouchOutside(false);
		TextView choicePhoto = (TextView) findViewById(R.id.choice_photo);
		TextView cancel = (TextView) findViewById(R.id.cancel);
		
		choicePhoto.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				customOnClickListener.onClick(CHOICE_PHOTO);
				dismiss();
			}
		});
		
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				customOnClickListener.onClick(CANCEL);
				dismiss();
			}
		});
	}
	
	public void setCustomOnClickListener(CustomPhotoDialogListener listener){
		this.customOnClickListener = listener;
	}
	
	public interface CustomPhotoDialogListener {
		public void onClick(int id);
	}

}
