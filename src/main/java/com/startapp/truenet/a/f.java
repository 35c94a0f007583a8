/*
 * Takes one snapshot of connectivity in the constructor and keeps it in final fields. The snapshot
 * holds whether the active network is connected, whether that network is Wi-Fi or mobile, and a
 * label for it that a() returns. All values come from a single NetworkInfo read and are never
 * refreshed.
 */
package com.startapp.truenet.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Represents the connectivity state when the object was created. */
public final class f {
  private final boolean connected;
  private final boolean wifiConnected;
  private final boolean mobileConnected;
  @Nullable private final NetworkInfo networkInfo;
  @NotNull private final String networkTypeName;
  @NotNull private final Context context;

  public f(@NotNull Context context) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
    this.context = context;

    // NetworkInfo is read from e.a(context) only when i.a(context, the ACCESS_NETWORK_STATE
    // permission name) returns true; otherwise it stays null and every flag below is false.
    this.networkInfo = i.a(context, "android.permission.ACCESS_NETWORK_STATE") ? e.a(context).getActiveNetworkInfo() : null;
    boolean isConnected = false;
    if (this.networkInfo != null) {
      isConnected = this.networkInfo.isConnected();
    }
    this.connected = isConnected;
    // Wi-Fi and mobile each require a connected active network of that exact type, so a network
    // that is still connecting, or of another type, gives false for both.
    boolean isWifiConnected = networkInfo != null && connected && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    this.wifiConnected = isWifiConnected;
    boolean isMobileConnected = networkInfo != null && connected && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
    this.mobileConnected = isMobileConnected;

    // Example: connected mobile takes the label from getSubtypeName, and connected Wi-Fi takes it
    // from getTypeName. With no connection, another network type, or a null name, the label stays
    // the empty string.
    String networkTypeName = "";
    if (isMobileConnected) {
      if (this.networkInfo != null && networkInfo.getSubtypeName() != null) {
        networkTypeName = networkInfo.getSubtypeName();
      }
    } else if (isWifiConnected && this.networkInfo != null) {
      if (networkInfo.getTypeName() != null) {
        networkTypeName = networkInfo.getTypeName();
      }
    }

    this.networkTypeName = networkTypeName;
  }

  @NotNull
  public final String a() {
    return this.networkTypeName;
  }

}
