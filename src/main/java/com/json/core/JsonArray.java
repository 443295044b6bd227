package com.json.core;

import org.json.JSONArray;

/** A JSON array; toString gives it back as JSON text. */
public class JsonArray {
	private final JSONArray array;

	JsonArray(JSONArray array) {
		this.array = array;
	}

	@Override
	public String toString() {
		return array.toString();
	}
}
