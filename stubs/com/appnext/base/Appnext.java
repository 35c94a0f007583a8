package com.appnext.base;

import android.content.Context;

/**
 * Stand-in for the Appnext SDK entry point: the ad service is not rebuilt here. Loads report no
 * fill unless a test sets {@link #fill}.
 */
public class Appnext {
    /** Test-only switch: when true, Appnext ad loads fill. */
    public static boolean fill = false;

    public static void init(Context context) {
    }
}
