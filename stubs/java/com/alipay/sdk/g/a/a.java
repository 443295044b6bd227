package com.alipay.sdk.g.a;

/**
 * Stand-in for the Alipay SDK's result parser (PayResult, named here as the code names it): reads
 * "resultStatus={…};memo={…};result={…}"; a() is the resultStatus.
 */
public class a {

	private String resultStatus = "";

	public a(String raw) {
		if (raw == null) {
			return;
		}
		for (String part : raw.split(";")) {
			if (part.startsWith("resultStatus={") && part.endsWith("}")) {
				resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
			}
		}
	}

	public String a() {
		return resultStatus;
	}
}
