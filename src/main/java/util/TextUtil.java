package util;

import com.github.houbb.opencc4j.util.ZhConverterUtil;
import com.priviren.heiheinovel.HApp;
import com.priviren.heiheinovel.model.HReadSettingManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Text shown to the reader, in simplified or traditional characters as the language setting of
 * HReadSettingManager says, and the app's date and progress texts.
 */
public class TextUtil {

    /**
     * Simplified characters when the setting is simplified Chinese, traditional otherwise.
     * null stays null.
     */
    public static String convert(String text) {
        if (HReadSettingManager.getInstance().isSimpleChinese()) {
            return ZhConverterUtil.toSimple(text);
        }
        return ZhConverterUtil.toTraditional(text);
    }

    // The lists and holders call the same conversion under these names.
    public static String format(String text) {
        return convert(text);
    }

    public static String clean(String text) {
        return convert(text);
    }

    public static String safeText(String text) {
        return convert(text);
    }

    /**
     * A string resource of the app, converted.
     */
    public static String resourceText(int resId) {
        return convert(HApp.getAppContext().getString(resId));
    }

    /**
     * A string resource with two numbers filled in, e.g. chapter 3 of 10, converted.
     */
    public static String formatProgress(int resId, int current, int total) {
        return convert(HApp.getAppContext().getString(resId, current, total));
    }

    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * The time may come as epoch seconds, epoch milliseconds or ISO 8601 text (UTC, as in
     * "2020-01-31T08:05:09.123Z"). Any other text is returned unchanged.
     */
    public static String formatTime(String time, String pattern) {
        if (time == null || time.isEmpty()) {
            return "";
        }
        if (time.matches("\\d+")) {
            long value = Long.parseLong(time);
            return formatTime(time.length() <= 10 ? value * 1000 : value, pattern);
        }
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return formatTime(iso.parse(time).getTime(), pattern);
        } catch (ParseException e) {
            return time;
        }
    }
}
