package net.galsalin.android.ui.mystore;

/** 已发消息: the messages the member sent (member_msg status 1). */
public class MessageSendedList extends MessageActivity {
	{
		statusQuery = "&status=1";
	}
}
