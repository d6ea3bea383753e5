// Stand-in for com.google.android.gms.ads.AdRequest of the Google Mobile Ads SDK (not served
// here). A request carries no targeting in the stand-in.
package com.google.android.gms.ads;

public class AdRequest {

    /**
     * Has no setters, unlike the SDK's builder.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
