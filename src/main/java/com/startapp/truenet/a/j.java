/*
 * Caches one string per process in a static field and obtains it on the main thread the first time
 * it is requested, while the calling thread waits. a.a(context) returns the cached value if one is
 * set. Otherwise it posts j$a$a with a SynchronousQueue to the main looper and blocks on take().
 * It then stores the received string through j.a(String) and returns it.
 */
package com.startapp.truenet.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.SynchronousQueue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** For loading values on the main thread. */
public final class j {
  public static final a a = new a(null);

  /** For loading values on the main thread. */

  public final static class a {
    @NotNull
    public final String a(@NotNull final Context context) {
      try {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        // The cache is read again after the check; if that second read is null, a
        // NullPointerException is thrown rather than returning null.
        if (j.a() != null) {
          String cached = j.a();
          if (cached == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
          }

          return cached;
        } else {
          // SynchronousQueue has no capacity, so take() blocks until the posted task hands over a
          // value. This must not run on the main thread, because the posted task needs that thread
          // and could never run while it is blocked.
          final SynchronousQueue<String> queue = new SynchronousQueue<>();
          (new Handler(Looper.getMainLooper())).post(new j$a$a(context, queue));
          // take() can throw InterruptedException, which the catch below rethrows unchecked.
          j.a(queue.take());
          String loaded = j.a();
          if (loaded == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
          }

          return loaded;
        }
      } catch (Throwable thrown) {
        // sneakyThrow rethrows the original throwable unwrapped. The outer throw is never reached
        // and only gives the block a terminating statement.
        throw sneakyThrow(thrown);
      }
    }

    private a() {
    }

    /**
     * The marker argument is ignored; the static field a is built with this constructor.
     */
    public a(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
    }

    /** Rethrows any throwable, checked or not, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }

  }
  /**
   * Assigned once in the static block below and exposed by b().
   */
  private final static String TAG;
  /**
   * Cached string returned by a(); it stays null until a value is loaded or set through a(String).
   */
  private static String userAgent;

  @Nullable
  public static final String a() {
    return userAgent;
  }

  public static final void a(@Nullable String value) {
    userAgent = value;
  }

  public static final String b() {
    return TAG;
  }

  static {
    // TAG comes from com.startapp.common.b.c.a applied to the nested class a, and the result is
    // checked non-null before assignment.
    String tag = com.startapp.common.b.c.a(a.class);
    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(tag, "ApiUtil.tag(this::class.java)");
    TAG = tag;
  }
}
