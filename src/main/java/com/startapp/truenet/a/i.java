/*
 * Tells whether the given permission is granted to the calling process of an IPC, or else to this
 * app itself.
 */
package com.startapp.truenet.a;

import android.content.Context;
import android.content.pm.PackageManager;

import org.jetbrains.annotations.NotNull;

/** Permission checks. */
public final class i {
  public static final boolean a(@NotNull Context context, @NotNull String permission) {
    return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
  }
}
