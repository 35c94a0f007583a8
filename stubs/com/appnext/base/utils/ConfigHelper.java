// Stand-in for the Appnext SDK's config parser (not served): reads an operation config from JSON.
package com.appnext.base.utils;

import com.appnext.base.data.model.ConfigData;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigHelper
{
    private static final ConfigHelper instance = new ConfigHelper();

    public static ConfigHelper getInstance()
    {
        return instance;
    }

    // Null for a missing config or text that is not a JSON object with a key.
    public static ConfigData parseConfig( String config )
    {
        if ( config == null )
            return null;
        try {
            JSONObject json = new JSONObject( config );
            return new ConfigData( json.getString( "key" ), json.optString( "operation_type", null ), json.optString( "mode", null ) );
        } catch ( JSONException e ) {
            return null;
        }
    }
}
