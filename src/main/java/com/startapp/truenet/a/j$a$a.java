package com.startapp.truenet.a;

import android.content.Context;
import android.webkit.WebView;

import java.util.concurrent.SynchronousQueue;

import org.jetbrains.annotations.NotNull;

/** Reads the WebView user agent on the main thread and hands it to the waiting caller. */
public final class j$a$a implements Runnable {
  private final Context a;
  private final SynchronousQueue<String> b;

  public j$a$a(@NotNull Context context, @NotNull SynchronousQueue<String> queue) {
    this.a = context;
    this.b = queue;
  }

  @Override
  public final void run() {
    try {
      this.b.put(new WebView(this.a).getSettings().getUserAgentString());
    } catch (InterruptedException interrupted) {
      Thread.currentThread().interrupt();
    }
  }
}
