/*
 * Handles each intent given to this IntentService on its worker thread, and takes one of two
 * paths. An intent whose extras carry the detected-activities marker is read as an
 * activity-recognition result, and its probable activities are rebroadcast inside the app. Any
 * other intent is an operation request. That path first initializes the settings, context and
 * storage singletons, and it stops if tracking is limited. It then parses the config carried in
 * the intent and passes it to the operation manager, with interval operations throttled by a
 * last-update timestamp read from settings.
 */
package com.appnext.base.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.appnext.base.data.model.ConfigData;
import com.appnext.base.data.storage.Storage;
import com.appnext.base.operations.OperationManager;
import com.appnext.base.utils.ConfigHelper;
import com.appnext.base.utils.ContextProvider;
import com.appnext.base.utils.SettingsManager;
import com.appnext.base.utils.TrackingUtils;
import com.appnext.core.ErrorReporter;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

public class OperationService extends IntentService
{
    private static final String TAG = OperationService.class.getSimpleName();

    public OperationService()
    {
        super( OperationService.class.getName() );
    }

    @Override
    public void onHandleIntent( Intent originIntent)
    {
        // The marker check picks the path. A null intent goes to handleOperation, which returns
        // without work because no config gets parsed.
        if( this.hasDetectedActivities( originIntent )) {
            this.broadcastDetectedActivities( originIntent );
        }else
            handleOperation( originIntent );
    }

    /**
     * True only when the extra stored under the marker key holds the same string as the key
     * itself; a null intent, missing extras or any other value gives false.
     */
    private static boolean hasDetectedActivities(Intent intent)
    {
        if (intent == null)
        {
            return false;
        }
        final Bundle extras = intent.getExtras();

        return (extras != null
                    && extras.getString( "com.appnext.sdk.DETECTED_ACTIVITIES" ) != null
                    && extras.getString( "com.appnext.sdk.DETECTED_ACTIVITIES" ).
                    equals( "com.appnext.sdk.DETECTED_ACTIVITIES" ) );
    }

    private void handleOperation(  Intent originIntent )
    {
        try {
            // These three inits come first because the tracking check and the timestamp lookup
            // below read from these singletons.
            SettingsManager.getInstance().init( getApplicationContext() );
            ContextProvider.init( getApplicationContext() );
            Storage.init( getApplicationContext() );
            // When tracking is limited, only the "lat" flag is stored; no config is parsed and no
            // operation is started.
            if (TrackingUtils.isTrackingLimited( getApplicationContext() )) {
                SettingsManager.getInstance().putBoolean( "lat", true );
                return;
            }

            String config_str = null;
            Bundle values = null;
            final ConfigData operationsConfig;
            final String actionName;

            if (originIntent != null) {
                config_str = originIntent.getStringExtra( "config_data_obj" );
                actionName = originIntent.getStringExtra( "action" );
                values = originIntent.getExtras();
                ConfigHelper.getInstance();
                operationsConfig = ConfigHelper.parseConfig( config_str );
            }else{
                operationsConfig = null;
                actionName = null;
            }
            // A null intent, or a config that parses to null, ends the call here.
            if ( operationsConfig == null )
                return;
            // interval operations that ran less than 4 seconds ago are skipped
            boolean skip = false;
            boolean interval;
            final String operation_type = operationsConfig.getOperationType();
            // An operation with no type, or with type "monitoring", is never throttled. Only a
            // non-monitoring type whose mode is "interval", compared ignoring case, is checked.
            if ( operation_type != null && !operation_type.equalsIgnoreCase( "monitoring" ) ) {
                String mode = operationsConfig.getMode();

                interval = false;
                if ( mode != null && "interval".equalsIgnoreCase( mode ) ) {
                    interval = true;
                }
                // The last run time is read under key + "_lastupdate" and defaults to 0, so a key
                // with no stored time is never skipped. For example, a last update at 10000 ms and
                // now at 13000 ms gives 3000 < 4000, so the run is skipped.
                skip = ( interval && System.currentTimeMillis() - SettingsManager.getInstance().getLong( operationsConfig.getKey() + "_lastupdate", 0 ) < 4000 );
            }
            if ( !skip ) {
                String action_key;
                // An explicit "action" extra replaces the config's own key as the name passed to
                // the manager. The whole extras bundle goes along as the operation's values.
                if ( actionName == null )
                    action_key = operationsConfig.getKey();
                else
                    action_key = actionName;
                OperationManager.getInstance().startOperation( action_key, operationsConfig, values );
            }

        } catch ( Throwable e ) {
            ErrorReporter.report(e);
        }
    }

    private void broadcastDetectedActivities(final Intent originIntent )
    {
        // extractResult gives null when the intent holds no recognition result, and then nothing
        // is broadcast.
        ActivityRecognitionResult result = ActivityRecognitionResult.extractResult( originIntent );
        if ( result != null) {
            ArrayList<DetectedActivity> detectedActivities =
                    (ArrayList<DetectedActivity>) result.getProbableActivities();
            if ( detectedActivities != null) {
                Intent intent =
                        new Intent("com.appnext.sdk.ACTIVITIES_BROADCAST_ACTION");
                intent.putExtra("com.appnext.sdk.ACTIVITIES_EXTRA", detectedActivities);
                // Sent through LocalBroadcastManager, so only receivers registered in this app's
                // process for that action get it.
                LocalBroadcastManager.
                        getInstance( this ).
                        sendBroadcast( intent );
            }
        }
    }
}
