package com.startapp.truenet.a;

import android.content.Context;
import android.webkit.WebView;

import java.util.concurrent.SynchronousQueue;

import org.jetbrains.annotations.NotNull;

/** Reads the WebView user agent on the main thread and hands it to the waiting caller. */
public final class j$a$a implements Runnable {
  private final Context context;
  private final SynchronousQueue<String> queue;

  public j$a$a(@NotNull Context context, @NotNull SynchronousQueue<String> queue) {
    this.context = context;
    this.queue = queue;
  }

  @Override
  public final void run() {
    try {
      // The WebView is created here, on the main thread. put blocks until the waiting caller takes
      // the value.
      this.queue.put(new WebView(this.context).getSettings().getUserAgentString());
    } catch (InterruptedException interrupted) {
      // Restores the interrupt flag so the thread's owner still sees it.
      Thread.currentThread().interrupt();
    }
  }
}
