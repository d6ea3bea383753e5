// Stand-in for com.google.android.gms.ads.AdSize of the Google Mobile Ads SDK (not served here).
// The stand-in banner has no size of its own, so an AdSize carries nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
