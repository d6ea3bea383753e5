// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd of the Google Mobile Ads
// SDK (not served here). It never shows anything: load answers onAdLoaded on the main looper with
// a new ad, or onAdFailedToLoad while a test has set no fill (setNoFill); show() counts the showing (getShownCount, for tests) and reports, on the main looper,
// onAdShowedFullScreenContent and then onAdDismissedFullScreenContent as if the user closed it.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {

    private static int shownCount = 0;
    private static boolean noFill = false;

    private FullScreenContentCallback callback;

    /**
     * The ad unit id and request are ignored here, while the SDK sends them to its ad server.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill) {
                loadCallback.onAdFailedToLoad(new LoadAdError());
            } else {
                loadCallback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    /** For tests: while set, every load fails as when the network has no ad to give. */
    public static void setNoFill(boolean noFill) {
        InterstitialAd.noFill = noFill;
    }

    /** How many interstitials the stand-in has shown in this process. */
    public static int getShownCount() {
        return shownCount;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * The activity is ignored here, while the SDK shows the ad over it.
     */
    public void show(Activity activity) {
        shownCount++;
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        });
    }
}
