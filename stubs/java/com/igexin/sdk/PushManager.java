package com.igexin.sdk;

import android.content.Context;

/** Stand-in for the Getui push SDK: initialising it starts no outside service. */
public class PushManager {
	private static final PushManager instance = new PushManager();

	public static PushManager getInstance() {
		return instance;
	}

	public void initialize(Context context) {
	}
}
