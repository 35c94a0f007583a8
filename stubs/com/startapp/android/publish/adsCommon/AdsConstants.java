package com.startapp.android.publish.adsCommon;

import java.util.Locale;

/**
 * Stand-in for StartApp's service addresses. Its services aren't reachable here: the host is
 * local and only names the request (AdsApiClient sends nothing).
 */
public class AdsConstants {
	private static final String SERVICE_HOST = "https://localhost/";

	public enum ServiceApiType {
		DOWNLOAD
	}

	public static String getServiceUrl(ServiceApiType type) {
		return SERVICE_HOST + type.name().toLowerCase(Locale.US);
	}
}
