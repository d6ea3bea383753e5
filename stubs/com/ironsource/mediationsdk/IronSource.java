// Stand-in for com.ironsource.mediationsdk.IronSource of the ironSource mediation SDK (not served
// here): there is no SDK to tell, so the consent and the activity events go nowhere.
package com.ironsource.mediationsdk;

import android.app.Activity;

public class IronSource {

    public static void setConsent(boolean consent) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
