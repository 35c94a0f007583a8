// Stand-in for the Appnext SDK's settings store (not served): keeps its values in SharedPreferences.
package com.appnext.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Singleton over a private SharedPreferences file; call init first, because every put and get goes
 * through preferences.
 */
public class SettingsManager
{
    private static final SettingsManager instance = new SettingsManager();
    private SharedPreferences preferences;

    public static SettingsManager getInstance()
    {
        return instance;
    }

    public void init( Context context )
    {
        preferences = context.getSharedPreferences( "appnext_settings", Context.MODE_PRIVATE );
    }

    public void putBoolean( String key, boolean value )
    {
        preferences.edit().putBoolean( key, value ).apply();
    }

    public void putLong( String key, long value )
    {
        preferences.edit().putLong( key, value ).apply();
    }

    public long getLong( String key, long defaultValue )
    {
        return preferences.getLong( key, defaultValue );
    }
}
