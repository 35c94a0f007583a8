package com.startapp.android.publish.common.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for StartApp's ad request preferences, kept as name/value pairs.
 */
public class AdPreferences {
	public final Map<String, Object> values = new LinkedHashMap<>();
}
