// Stand-in for Umeng Social, the old share SDK (not served on a public registry).
package com.umeng.socialize.controller;

/** The kind of service asked for. */
public enum RequestType {
	SOCIAL
}
