/*
 * Each with call makes a fresh loader whose setters only record values. Nothing loads until into
 * builds the Picasso request from them, so the setters may come in any order but into must come
 * last.
 */
package com.image.loader;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * The app's image loader: with(context).load(url).tag(tag).placeholder(res).listener(l).into(view),
 * done by Picasso. A listener that is a Picasso Callback hears of the load.
 */
public class ImageLoader {
	private final Context context;
	private String url;
	private Object tag;
	/**
	 * 0 means no placeholder is set, since Android never assigns 0 as a resource id.
	 */
	private int placeholder;
	private Object listener;

	private ImageLoader(Context context) {
		this.context = context;
	}

	public static ImageLoader with(Context context) {
		return new ImageLoader(context);
	}

	public ImageLoader load(String url) {
		this.url = url;
		return this;
	}

	public ImageLoader tag(Object tag) {
		this.tag = tag;
		return this;
	}

	public ImageLoader placeholder(int placeholder) {
		this.placeholder = placeholder;
		return this;
	}

	public ImageLoader listener(Object listener) {
		this.listener = listener;
		return this;
	}

	public void into(ImageView view) {
		// An empty or null url is passed to Picasso as null, which starts no request and shows the
		// placeholder if one is set.
		RequestCreator request = Picasso.with(context).load(TextUtils.isEmpty(url) ? null : url);
		if (placeholder != 0) {
			request.placeholder(placeholder);
		}
		if (tag != null) {
			request.tag(tag);
		}
		// A listener of any other type is ignored, and the load runs with a null callback.
		request.into(view, listener instanceof Callback ? (Callback) listener : null);
	}
}
