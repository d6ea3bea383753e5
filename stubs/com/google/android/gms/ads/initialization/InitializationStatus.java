// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus of the Google
// Mobile Ads SDK (not served here): the stand-in SDK has no adapters to report on.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
