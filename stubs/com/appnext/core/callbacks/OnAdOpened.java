package com.appnext.core.callbacks;

/** Stand-in for the Appnext ad callback OnAdOpened. */
public interface OnAdOpened {
    void adOpened();
}
