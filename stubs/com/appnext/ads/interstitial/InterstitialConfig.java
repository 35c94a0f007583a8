package com.appnext.ads.interstitial;

/** Stand-in for the Appnext interstitial settings. */
public class InterstitialConfig {
    public boolean backButtonCanClose;
    public String creativeType;
    public String orientation;
}
