package com.google.android.gms.ads.nativead;

/** Stand-in for Google Mobile Ads (an ad service): the members the old exit dialogs call; no ad is delivered. */
public class NativeAdOptions {
    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
