package com.facebook.ads;

/** Stand-in for the Facebook Audience Network ad type. */
public interface Ad {
    String getPlacementId();
}
