// Stand-in for the Appnext SDK's data storage (not served): init only keeps the application context;
// nothing is stored.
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
