// Stand-in for com.ironsource.mediationsdk.IronSource of the ironSource mediation SDK (not served
// here): it keeps the consent the app gives and whether an activity of the app is resumed.
package com.ironsource.mediationsdk;

import android.app.Activity;

public class IronSource {

    private static boolean consent = false;
    private static boolean resumed = false;

    public static void setConsent(boolean consent) {
        IronSource.consent = consent;
    }

    public static void onResume(Activity activity) {
        resumed = true;
    }

    public static void onPause(Activity activity) {
        resumed = false;
    }
}
