/*
 * Robolectric tests for two package members whose results are checked as plain strings. The
 * networkName helper builds a NetworkInfo, installs it as the active network in the shadow
 * ConnectivityManager, and returns what a new f gives for it. The first test grants, then denies,
 * ACCESS_NETWORK_STATE around those calls. The second test calls j.a.a on a worker thread while
 * the test thread pumps the main looper. It then checks that a later call returns the first answer
 * without the looper running.
 */
package com.startapp.truenet.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebSettings;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TruenetTest {
  private final Application app = RuntimeEnvironment.getApplication();

  private String networkName(int type, boolean connected) {
    // Network subtype 13 and the "available" flag stay fixed, and only the type and the connected
    // state vary between calls.
    NetworkInfo info = ShadowNetworkInfo.newInstance(
        connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 13, true,
        connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    // The type and subtype names are written into the private fields by reflection. Only TYPE_WIFI
    // is named "WIFI", and every other type is named "MOBILE", with subtype "LTE".
    ReflectionHelpers.setField(info, "mTypeName", type == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
    ReflectionHelpers.setField(info, "mSubtypeName", "LTE");
    shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
    return new f(app).a();
  }

  @Test
  public void connectionNameBySubtypeOnMobileTypeOnWifi() {
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
    assertEquals("LTE", networkName(ConnectivityManager.TYPE_MOBILE, true));
    assertEquals("WIFI", networkName(ConnectivityManager.TYPE_WIFI, true));
    // A disconnected Wi-Fi network yields the empty string rather than its type name.
    assertEquals("", networkName(ConnectivityManager.TYPE_WIFI, false));
    shadowOf(app).denyPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
    // With the permission denied, even a connected mobile network yields "".
    assertEquals("", networkName(ConnectivityManager.TYPE_MOBILE, true));
  }

  @Test
  public void valueReadOnMainThreadThenCached() throws Exception {
    ShadowWebSettings.setDefaultUserAgent("agent/1");
    ExecutorService worker = Executors.newSingleThreadExecutor();
    // The call runs off the main thread, so the loop below can drive the main looper. The loop
    // stops as soon as the call finishes, or after 1000 rounds of 5 ms, about five seconds.
    Future<String> first = worker.submit(() -> j.a.a(app));
    for (int n = 0; n < 1000 && !first.isDone(); n++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(5);
    }
    assertEquals("agent/1", first.get(1, TimeUnit.SECONDS));
    // Changing the default after the first read lets the next assertion tell a stored answer from
    // a fresh read.
    ShadowWebSettings.setDefaultUserAgent("agent/2");
    // the main looper is not run now: only the cached value can answer
    assertEquals("agent/1", worker.submit(() -> j.a.a(app)).get(5, TimeUnit.SECONDS));
    // shutdownNow interrupts the worker in case a call is still blocked.
    worker.shutdownNow();
  }
}
