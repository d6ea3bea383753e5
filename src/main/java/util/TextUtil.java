/*
 * convert decides between simplified and traditional by reading HReadSettingManager on every call.
 * The resource and progress helpers load their text from HApp's application context and send it
 * through convert. The time helpers format epoch times with the device's default locale.
 */
package util;

import com.github.houbb.opencc4j.util.ZhConverterUtil;
import com.priviren.heiheinovel.HApp;
import com.priviren.heiheinovel.model.HReadSettingManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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
        // The setting is read on every call, so a language change applies to the next text
        // converted.
        return HReadSettingManager.getInstance().isSimpleChinese()
                ? ZhConverterUtil.toSimple(text) : ZhConverterUtil.toTraditional(text);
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
        // The two numbers fill the resource's format arguments in order, current first. Conversion
        // runs after formatting, so the digits themselves are not affected.
        return convert(HApp.getAppContext().getString(resId, current, total));
    }

    public static String formatTime(long millis, String pattern) {
        // A new formatter per call, because SimpleDateFormat is not thread-safe and a shared one
        // would need locking.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * The time as the server sends it: epoch seconds in text.
     */
    public static String formatTime(String time, String pattern) {
        // Seconds are multiplied by 1000 as a long, so "90" becomes 90000 milliseconds.
        // Non-numeric text throws NumberFormatException.
        return formatTime(Long.parseLong(time) * 1000, pattern);
    }
}
