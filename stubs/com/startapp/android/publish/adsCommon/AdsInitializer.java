package com.startapp.android.publish.adsCommon;

/**
 * Stand-in for StartApp's SDK initializer, the owner handed to {@link InitAdsRunnable}.
 * Nothing of it is called here.
 */
public class AdsInitializer {
}
