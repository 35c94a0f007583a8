// Stand-in for the Appnext SDK's operation runner (not served): starting an operation stamps
// "<config key>_lastupdate" with the current time, the value OperationService throttles on,
// whichever action name it is started under.
package com.appnext.base.operations;

import android.os.Bundle;

import com.appnext.base.data.model.ConfigData;
import com.appnext.base.utils.SettingsManager;

public class OperationManager
{
    private static final OperationManager instance = new OperationManager();

    public static OperationManager getInstance()
    {
        return instance;
    }

    public void startOperation( String key, ConfigData config, Bundle data )
    {
        SettingsManager.getInstance().putLong( config.getKey() + "_lastupdate", System.currentTimeMillis() );
    }
}
