// Stand-in for com.google.android.gms.ads.BaseAdView of the Google Mobile Ads SDK (not served
// here). It shows nothing: an empty view the size of its AdSize (none before one is set). A load
// answers onAdLoaded and onAdImpression on the main looper, so a listener set right after loadAd
// still hears it; a tap on the banner opens and closes the (absent) ad, as onAdOpened then
// onAdClosed. destroy() drops the answers still pending.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class BaseAdView extends View {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private AdSize adSize;

    protected BaseAdView(Context context) {
        super(context);
        setOnClickListener(v -> {
            adListener.onAdOpened();
            adListener.onAdClosed();
        });
    }

    /**
     * The id is ignored here, while the SDK needs one before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = adSize == null ? 0 : Math.round(adSize.widthDp * density);
        int height = adSize == null ? 0 : Math.round(adSize.heightDp * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Always reports success without a request, while the SDK can report onAdFailedToLoad
        // instead.
        handler.post(() -> {
            adListener.onAdLoaded();
            adListener.onAdImpression();
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
