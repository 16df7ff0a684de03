package com.google.android.gms.ads.nativead;

/** Stand-in for Google Mobile Ads (an ad service): the members the old exit dialogs call; no ad is delivered. */
public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract void destroy();
}
