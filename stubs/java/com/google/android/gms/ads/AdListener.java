// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves. An
// ad service is not rebuilt: no ad is ever served, every load reports "no fill" to its listener.
package com.google.android.gms.ads;

/** Told how an ad load went; every callback does nothing unless overridden. */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
