// Stand-in for the Tencent QQ open SDK (QQ login; not served on a public registry).
package com.tencent.tauth;

/** Hears how a QQ call ended. */
public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
