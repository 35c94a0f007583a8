package com.appnext.core.callbacks;

/** Stand-in for the Appnext ad callback OnAdClosed. */
public interface OnAdClosed {
    void onAdClosed();
}
