// Stand-in for the Google consent SDK: the geography a debug device pretends to be in.
package com.google.ads.consent;

public enum DebugGeography {
    DEBUG_GEOGRAPHY_EEA
}
