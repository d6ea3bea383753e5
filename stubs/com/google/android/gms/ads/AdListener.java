// Stand-in for com.google.android.gms.ads.AdListener of the Google Mobile Ads SDK (not served
// here): the banner events, each doing nothing unless overridden.
package com.google.android.gms.ads;

/**
 * Lacks onAdClicked, which the SDK's AdListener has.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
