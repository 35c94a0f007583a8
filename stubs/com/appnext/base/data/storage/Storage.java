// Stand-in for the Appnext SDK's data storage (not served): keeps the application context it stores under.
package com.appnext.base.data.storage;

import android.content.Context;

public class Storage
{
    private static Context context;

    public static void init( Context appContext )
    {
        context = appContext;
    }
}
