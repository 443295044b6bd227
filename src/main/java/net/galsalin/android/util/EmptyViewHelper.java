/*
 * Switches an empty-state container from loading to a message: it hides the progress bar and shows
 * the text view with either a network error text or a given message. A null container is ignored.
 */
package net.galsalin.android.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.talranor.android.R;

public class EmptyViewHelper {

	public static void showNetworkError(ViewGroup emptyView) {
		// The container must hold both pb_loading and tv_empty_message; otherwise findViewById
		// returns null and the calls below throw.
		if(emptyView != null) {
			((ProgressBar)emptyView.findViewById(R.id.pb_loading)).setVisibility(View.GONE);
			TextView emptyMessage = ((TextView)emptyView.findViewById(R.id.tv_empty_message));
			emptyMessage.setVisibility(View.VISIBLE);
			emptyMessage.setText("网络异常，请稍后再试");
		}
	}
	
	public static void showError(ViewGroup emptyView, String message) {
		if(emptyView != null) {
			((ProgressBar)emptyView.findViewById(R.id.pb_loading)).setVisibility(View.GONE);
			TextView emptyMessage = ((TextView)emptyView.findViewById(R.id.tv_empty_message));
			emptyMessage.setVisibility(View.VISIBLE);
			emptyMessage.setText(message);
		}
	}
}
