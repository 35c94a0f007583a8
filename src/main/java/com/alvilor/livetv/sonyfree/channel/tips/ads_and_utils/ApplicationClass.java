/*
 * Application subclass that stores itself in a static field in onCreate and lazily owns one Volley
 * request queue, which callers share through addToRequestQueue. Its static flags hold app-wide
 * state that other classes read and set.
 */
package com.alvilor.livetv.sonyfree.channel.tips.ads_and_utils;

import androidx.multidex.MultiDexApplication;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class ApplicationClass extends MultiDexApplication {

    public static ApplicationClass instance;
    public RequestQueue requestQueue;
    public static boolean isWebViewShowing = false;
    public static boolean isAdEnabled;

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized ApplicationClass getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        // Overwrites any retry policy the caller set with Volley's default timeout and retry
        // settings before queueing.
        request.setRetryPolicy(new DefaultRetryPolicy());
        getRequestQueue().add(request);
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Created on first use from the application context, so the queue is not tied to any
            // activity.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

    }
}
