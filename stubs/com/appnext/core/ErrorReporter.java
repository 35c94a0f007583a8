// Stand-in for the Appnext SDK's error reporter (not served): logs the error instead of sending it.
package com.appnext.core;

import android.util.Log;

public class ErrorReporter
{
    public static void report( Throwable error )
    {
        Log.e( "ErrorReporter", "Appnext error", error );
    }
}
