package util;

import java.util.Locale;

/**
 * A follower count as text: below ten thousand as is, from there in units of ten thousand with
 * one decimal ("123456" gives "12.3万"). A missing count gives "0"; text that is not a number is
 * shown as it came.
 */
public class CountFormatter {

    public static String format(String count) {
        if (count == null || count.isEmpty()) {
            return "0";
        }
        if (!count.matches("\\d+")) {
            return count;
        }
        long value = Long.parseLong(count);
        if (value < 10000) {
            return String.valueOf(value);
        }
        return String.format(Locale.US, "%.1f万", value / 10000.0);
    }
}
