// Stand-in for com.google.android.gms.ads.AdSize of the Google Mobile Ads SDK (not served here).
// An anchored banner is a strip across the given width (in dp), 50 dp high.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    private static final int ANCHORED_HEIGHT_DP = 50;

    final int widthDp;
    final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /**
     * The height is fixed at 50 dp, while the SDK adapts it to the screen.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, ANCHORED_HEIGHT_DP);
    }
}
