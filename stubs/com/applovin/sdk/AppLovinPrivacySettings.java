// Stand-in for com.applovin.sdk.AppLovinPrivacySettings of the AppLovin SDK (not served here):
// there is no SDK to tell, so the consent the app gives goes nowhere.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {

    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
    }
}
