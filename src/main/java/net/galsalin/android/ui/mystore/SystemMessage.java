package net.galsalin.android.ui.mystore;

/** 系统消息: the messages the mall sent the member (member_msg status 9). */
public class SystemMessage extends MessageActivity {
	{
		statusQuery = "&status=9";
	}
}
