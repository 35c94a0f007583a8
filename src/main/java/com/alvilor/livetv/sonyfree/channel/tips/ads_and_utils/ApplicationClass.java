package com.alvilor.livetv.sonyfree.channel.tips.ads_and_utils;

import androidx.multidex.MultiDexApplication;

import unnamed.NetworkRequest;
import unnamed.RequestDispatcher;
import unnamed.RequestPolicy;
import unnamed.RequestQueue;

public class ApplicationClass extends MultiDexApplication {

    public static ApplicationClass instance;
    public RequestDispatcher requestQueue;
    public static boolean isWebViewShowing = false;
    public static boolean isAdEnabled;

    public static synchronized ApplicationClass getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(NetworkRequest<T> request) {
        request.setPolicy(RequestPolicy.DEFAULT);
        getRequestQueue().add(request);
    }

    public RequestDispatcher getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = RequestQueue.create(getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

    }
}
