/*
 * Caches the three text views of one message row, so a recycled row skips repeated view lookups.
 */
package net.galsalin.android.ui.mystore;

import android.widget.TextView;

public class MessageViewHolder {
	final MessageAdapter adapter;
	TextView messageBody;
	TextView fromMemberName;
	TextView messageTime;
	public MessageViewHolder(MessageAdapter adapter) {
		this.adapter = adapter;
	}
}
