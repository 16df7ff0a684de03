package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (an ad service): the members the old exit dialogs call; no ad is delivered. */
public class LoadAdError {
}
