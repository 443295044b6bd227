package net.galsalin.android.network;

import net.galsalin.android.model.ResponseData;

/** Receives a server reply on the main thread. */
public interface ResponseCallback {
	void onResponse(ResponseData data);
}
