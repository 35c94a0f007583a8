package com.appnext.core.callbacks;

/** Stand-in for the Appnext ad callback OnAdError. */
public interface OnAdError {
    void adError(String error);
}
