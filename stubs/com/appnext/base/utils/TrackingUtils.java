// Stand-in for the Appnext SDK's tracking check (not served): reads the device's limit-ad-tracking setting.
package com.appnext.base.utils;

import android.content.Context;
import android.provider.Settings;

public class TrackingUtils
{
    public static boolean isTrackingLimited( Context context )
    {
        return Settings.Secure.getInt( context.getContentResolver(), "limit_ad_tracking", 0 ) != 0;
    }
}
