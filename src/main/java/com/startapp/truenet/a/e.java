/*
 * Looks up the connectivity system service through the given context and returns it cast to
 * ConnectivityManager.
 */
package com.startapp.truenet.a;

import android.content.Context;
import android.net.ConnectivityManager;

import org.jetbrains.annotations.NotNull;

/** System services. */
public final class e {
  @NotNull
  public static final ConnectivityManager a(@NotNull Context context) {
    return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }
}
