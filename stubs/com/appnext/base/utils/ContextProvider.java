// Stand-in for the Appnext SDK's context holder (not served): keeps the application context.
package com.appnext.base.utils;

import android.content.Context;

public class ContextProvider
{
    private static Context context;

    public static void init( Context appContext )
    {
        context = appContext;
    }
}
