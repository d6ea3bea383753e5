// Stand-in for com.google.android.gms.ads.BaseAdView of the Google Mobile Ads SDK (not served
// here). It shows nothing: an empty view. A load answers onAdLoaded and onAdImpression on the main
// looper, so a listener set right after loadAd still hears it; a tap on the banner opens and
// closes the (absent) ad, as onAdOpened then onAdClosed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class BaseAdView extends View {

    private AdListener adListener;

    protected BaseAdView(Context context) {
        super(context);
        setOnClickListener(v -> {
            adListener.onAdOpened();
            adListener.onAdClosed();
        });
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            adListener.onAdLoaded();
            adListener.onAdImpression();
        });
    }
}
