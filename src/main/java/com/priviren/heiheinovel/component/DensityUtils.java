/*
 * Converts dp to pixels at the system density, rounding: 10 dp at density 2.75 gives 28.
 */
package com.priviren.heiheinovel.component;

import android.content.res.Resources;

/**
 * dp to pixel conversion with the system display density.
 */
class DensityUtils {

    static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5F);
    }
}
