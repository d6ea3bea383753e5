package util;

/**
 * Whether this user gets ads. A user is ad-free when the stored "ad_free" flag is set; without it
 * (the default) banners and interstitials load as usual.
 */
public class AdPolicy {

    public static boolean isAdFree() {
        return PreferenceUtils.getInstance().getBoolean("ad_free", false);
    }

    // HApp asks the same question under this name.
    public static boolean isAdDisabled() {
        return isAdFree();
    }
}
