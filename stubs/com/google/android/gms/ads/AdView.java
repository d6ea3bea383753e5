// Stand-in for com.google.android.gms.ads.AdView of the Google Mobile Ads SDK (not served here):
// the banner view; see BaseAdView for what the stand-in does.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
