package com.startapp.android.publish.adsCommon.network;

import android.content.Context;
import android.util.Log;

import com.startapp.android.publish.adsCommon.AppDetails;

import java.util.Map;

/**
 * Stand-in for StartApp's API client. Its services aren't reachable here: the request is built
 * and logged, nothing is sent.
 */
public class AdsApiClient {
	public static void sendRequest(Context context, String url, AppDetails details, Map<String, String> headers) {
		Log.d("StartApp", "request " + url + " " + details);
	}
}
