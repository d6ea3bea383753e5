// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd of the Google Mobile Ads
// SDK (not served here). It never shows anything: load answers onAdLoaded on the main looper with
// a new ad; show() counts the showing (getShownCount, for tests) and reports, on the main looper,
// onAdShowedFullScreenContent and then onAdDismissedFullScreenContent as if the user closed it.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {

    private static int shownCount = 0;

    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    /** How many interstitials the stand-in has shown in this process. */
    public static int getShownCount() {
        return shownCount;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        shownCount++;
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        });
    }
}
