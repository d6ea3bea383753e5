/*
 * Picks the unit by thresholds of 1024 and 1024 squared. Bytes print as a whole number, while KB
 * and MB get one decimal with a dot.
 */
package util;

import java.util.Locale;

/**
 * A byte count as text: 512 gives "512B", 1536 gives "1.5KB", 3145728 gives "3.0MB".
 */
public class SizeFormatter {

    public static String format(long bytes) {
        // Any negative count also lands here and prints as it is, for example "-5B".
        if (bytes < 1024) {
            return bytes + "B";
        }
        // 1048575 is still below this bound and prints "1024.0KB" after rounding.
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", bytes / 1024.0);
        }
        return String.format(Locale.US, "%.1fMB", bytes / (1024.0 * 1024));
    }
}
