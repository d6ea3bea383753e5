/*
 * Turns a count given as text into display text: it is kept unchanged below 10000 and divided by
 * 10000 with one decimal from there on.
 */
package util;

import java.util.Locale;

/**
 * A follower count as text: below ten thousand as is, from there in units of ten thousand with
 * one decimal ("123456" gives "12.3万").
 */
public class CountFormatter {

    public static String format(String count) {
        // Text that is not a whole number throws NumberFormatException. Below 10000 the original
        // text is returned, so its spelling is kept.
        long value = Long.parseLong(count);
        // 12345 gives 1.2345, printed "1.2万". Half-up rounding turns 99999 into "10.0万".
        return value < 10000 ? count : String.format(Locale.US, "%.1f万", value / 10000.0);
    }
}
