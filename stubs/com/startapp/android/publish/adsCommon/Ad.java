package com.startapp.android.publish.adsCommon;

/** Stand-in for the StartApp ad type. */
public class Ad {
}
