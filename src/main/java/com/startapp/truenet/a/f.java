package com.startapp.truenet.a;

import android.content.Context;
import android.net.NetworkInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Represents the connectivity state when the object was created. */
public final class f {
  private final boolean b;
  private final boolean c;
  private final boolean d;
  @Nullable private final NetworkInfo a;
  @NotNull private final String e_4;
  @NotNull private final Context f;

  public f(@NotNull Context context) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
    this.f = context;

    this.a = i.a(context, "android.permission.ACCESS_NETWORK_STATE") ? e.a(context).getActiveNetworkInfo() : null;
    boolean isConnected = false;
    if (this.a != null) {
      isConnected = this.a.isConnected();
    }
    this.b = isConnected;
    boolean isWifiConnected = a != null && b && a.getType() == 1;
    this.c = isWifiConnected;
    boolean isMobileConnected = a != null && b && a.getType() == 0;
    this.d = isMobileConnected;

    String networkTypeName = "";
    if (isMobileConnected) {
      if (this.a != null && a.getSubtypeName() != null) {
        networkTypeName = a.getSubtypeName();
      }
    } else if (isWifiConnected && this.a != null) {
      if (a.getTypeName() != null) {
        networkTypeName = a.getTypeName();
      }
    }

    this.e_4 = networkTypeName;
  }

  @NotNull
  public final String a() {
    return this.e_4;
  }

}
