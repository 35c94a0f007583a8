/*
 * Runs OperationService one start at a time. Each start creates the service, passes the intent to
 * onStartCommand, idles every other looper and then the main one, and destroys the service. The
 * tests check that an activity result is rebroadcast locally only when the marker extra equals
 * MARK and the result bytes are present. They also check that config jobs write "<key>_lastupdate"
 * to "appnext_settings", with a recent stamp skipping only the collect job. Limited ad tracking, a
 * null intent and unparsable JSON run nothing, and a stored stamp of the wrong type is logged
 * under "ErrorReporter".
 */
package com.appnext.base.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OperationServiceTest {
    private static final String MARK = "com.appnext.sdk.DETECTED_ACTIVITIES";
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("appnext_settings", Context.MODE_PRIVATE);

    private void start(Intent intent) {
        ServiceController<OperationService> service = Robolectric.buildService(OperationService.class).create();
        service.get().onStartCommand(intent, 0, 1);
        // Worker loopers are idled first so work handed to them finishes and posts back to main,
        // which is idled last. The service is destroyed only after that.
        for (Looper looper : ShadowLooper.getAllLoopers())
            if (looper != Looper.getMainLooper()) shadowOf(looper).idle();
        shadowOf(Looper.getMainLooper()).idle();
        service.destroy();
    }

    private static Intent config(String json, String action) {
        return new Intent().putExtra("config_data_obj", json).putExtra("action", action);
    }

    @Test
    public void broadcastsMarkedActivityResultOnly() {
        List<Intent> got = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) { got.add(i); }
        }, new IntentFilter("com.appnext.sdk.ACTIVITIES_BROADCAST_ACTION"));
        // Stored as SafeParcelable bytes under the extra name below, the form the service reads
        // the result from.
        byte[] result = SafeParcelableSerializer.serializeToBytes(new ActivityRecognitionResult(
                new DetectedActivity(DetectedActivity.WALKING, 80), 1000L, 500L));
        String extra = "com.google.android.location.internal.EXTRA_ACTIVITY_RESULT";

        // Only the first start has both the matching marker and a result; the second lacks the
        // result and the third has the wrong marker. So exactly one broadcast is expected.
        start(new Intent().putExtra(MARK, MARK).putExtra(extra, result));
        start(new Intent().putExtra(MARK, MARK));
        start(new Intent().putExtra(MARK, "other").putExtra(extra, result));

        assertEquals(1, got.size());
        List<?> activities = (List<?>) got.get(0).getSerializableExtra("com.appnext.sdk.ACTIVITIES_EXTRA");
        // The broadcast carries a serializable list holding just the walking activity at
        // confidence 80.
        assertEquals(List.of(new DetectedActivity(DetectedActivity.WALKING, 80)), activities);
    }

    @Test
    public void startsOperationWithOrWithoutActionAndThrottlesIntervalOnly() {
        String interval = "{\"key\":\"k\",\"operation_type\":\"collect\",\"mode\":\"interval\"}";
        start(config(interval, null));
        assertTrue(prefs.getLong("k_lastupdate", 0) > 0);
        prefs.edit().clear().commit();
        start(config(interval, "act"));
        // The action name is not the key: the stamp still goes under "k", and nothing is written
        // for "act".
        assertTrue(prefs.getLong("k_lastupdate", 0) > 0); // an action name still stamps the key the service reads
        assertEquals(0, prefs.getLong("act_lastupdate", 0));

        // Stamps set 1 s ago: the collect job "k" is skipped and keeps its stamp, while the
        // monitoring job "m" and the untyped job "n" run and restamp.
        long recent = System.currentTimeMillis() - 1000;
        prefs.edit().putLong("k_lastupdate", recent).putLong("m_lastupdate", recent).putLong("n_lastupdate", recent).commit();
        start(config(interval, "act"));
        start(config("{\"key\":\"m\",\"operation_type\":\"monitoring\",\"mode\":\"interval\"}", null));
        start(config("{\"key\":\"n\",\"mode\":\"interval\"}", null));
        assertEquals(recent, prefs.getLong("k_lastupdate", 0));
        assertTrue(prefs.getLong("m_lastupdate", 0) > recent);
        assertTrue(prefs.getLong("n_lastupdate", 0) > recent);
    }

    @Test
    public void limitedTrackingNullAndBadConfigRunNothingAndErrorsAreReported() {
        String json = "{\"key\":\"k\",\"operation_type\":\"collect\",\"mode\":\"interval\"}";
        // With limited tracking, the service records "lat" and skips the job. The null and "not
        // json" starts that follow add nothing, so "lat" is the only entry, and no error is
        // logged.
        Settings.Secure.putInt(app.getContentResolver(), "limit_ad_tracking", 1);
        start(config(json, null));
        assertTrue(prefs.getBoolean("lat", false));
        Settings.Secure.putInt(app.getContentResolver(), "limit_ad_tracking", 0);
        start(null);
        start(config("not json", null));
        assertEquals(1, prefs.getAll().size());
        assertTrue(ShadowLog.getLogsForTag("ErrorReporter").isEmpty());

        // A string where a long is read makes getLong throw ClassCastException; the service logs
        // it with the throwable under "ErrorReporter".
        prefs.edit().putString("k_lastupdate", "bad").commit();
        start(config(json, null));
        assertTrue(ShadowLog.getLogsForTag("ErrorReporter").get(0).throwable instanceof ClassCastException);
    }
}
