/*
 * Answers whether ads are skipped. Both methods return false in every case, the second by
 * delegating to the first.
 */
package util;

/**
 * Whether this user is spared the ads: no user is, so banners and interstitials always load.
 */
public class AdPolicy {

    public static boolean isAdFree() {
        return false;
    }

    // HApp asks the same question under this name.
    public static boolean isAdDisabled() {
        return isAdFree();
    }
}
