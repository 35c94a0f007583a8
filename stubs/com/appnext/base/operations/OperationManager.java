// Stand-in for the Appnext SDK's operation runner (not served): starting an operation stamps
// "<key>_lastupdate" with the current time, the value OperationService throttles on.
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
        SettingsManager.getInstance().putLong( key + "_lastupdate", System.currentTimeMillis() );
    }
}
