package com.appnext.core.callbacks;

/** Stand-in for the Appnext ad callback OnAdClicked. */
public interface OnAdClicked {
    void adClicked();
}
