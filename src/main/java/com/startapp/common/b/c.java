/*
 * Returns a class's simple name, without its package, for use as a tag.
 */
package com.startapp.common.b;

import org.jetbrains.annotations.NotNull;

/** Log tags. */
public final class c {
  @NotNull
  public static final String a(@NotNull Class<?> cls) {
    return cls.getSimpleName();
  }
}
