/*
 * Reads two platform resources by name: whether a navigation bar is configured, and its height in
 * pixels.
 */
package util;

import android.content.Context;

/**
 * The system navigation bar, read from the platform's own resources.
 */
public class NavigationBarUtils {

    public static boolean hasNavigationBar(Context context) {
        int resourceId = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the platform defines no such flag, and that case counts as
        // no navigation bar.
        return resourceId > 0 && context.getResources().getBoolean(resourceId);
    }

    /**
     * 0 when the platform names no height.
     */
    public static int getNavigationBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // The dimension is converted to whole pixels for the current display density.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
