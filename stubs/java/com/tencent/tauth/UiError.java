// Stand-in for the Tencent QQ open SDK (QQ login; not served on a public registry).
package com.tencent.tauth;

/** A failed QQ call. */
public class UiError {
	public String errorMessage;
}
