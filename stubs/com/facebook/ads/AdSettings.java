package com.facebook.ads;

/** Stand-in for the Facebook Audience Network settings. */
public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
