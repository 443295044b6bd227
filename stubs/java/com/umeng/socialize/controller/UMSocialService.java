// Stand-in for Umeng Social, the old share SDK (not served on a public registry).
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.UMediaObject;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The share service. It keeps the content it is given, but no share service can be reached here, so
 * nothing goes out: a post tells its listeners that the share did not go out, and no panel opens.
 */
public class UMSocialService {
	/**
	 * Status code a listener hears when the share did not go out; listeners take 200 alone as
	 * a share that went out, so any other code reads as a failure.
	 */
	public static final int ST_CODE_NOT_SENT = 40000;

	private final SocializeConfig config = new SocializeConfig();
	private final SocializeEntity entity = new SocializeEntity();
	private final Set<SnsPostListener> listeners = new LinkedHashSet<SnsPostListener>();
	/** The media last given, one of each kind (web page, image, each platform's content). */
	private final Map<Class<?>, UMediaObject> shareMedia = new LinkedHashMap<Class<?>, UMediaObject>();
	private String shareContent;

	public void setShareContent(String content) {
		shareContent = content;
	}

	public void setShareMedia(UMediaObject media) {
		shareMedia.put(media.getClass(), media);
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public void registerListener(SnsPostListener listener) {
		listeners.add(listener);
	}

	/** Tells the given listener and the registered ones that the share began and did not go out. */
	public void postShare(Context context, SHARE_MEDIA platform, SnsPostListener listener) {
		Set<SnsPostListener> heard = new LinkedHashSet<SnsPostListener>();
		if (listener != null) {
			heard.add(listener);
		}
		heard.addAll(listeners);
		for (SnsPostListener l : heard) {
			l.onStart();
		}
		for (SnsPostListener l : heard) {
			l.onComplete(platform, ST_CODE_NOT_SENT, entity);
		}
	}

	/** Opens no share panel: no platform can be reached, so the registered listeners hear that the share did not go out. */
	public void openShare(Activity activity, boolean forceShowPanel) {
		postShare(activity, null, null);
	}
}
