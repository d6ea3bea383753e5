/*
 * Reads and writes the reader's settings in the shared PreferenceUtils store, one key per setting,
 * and returns a fixed default when a key has never been written. Each getter and setter pair uses
 * the same key, so the matching getter reads back whatever a setter stored. Nothing is cached
 * here, so every call goes to the store. All callers share one eagerly created instance.
 */
package com.priviren.heiheinovel.model;

import util.PreferenceUtils;

/**
 * Reading and app settings kept in the preferences. The gender shares the "gender" key that
 * HMainActivity fills on first run ("girl" or "boy").
 */
public class HReadSettingManager {

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final HReadSettingManager instance = new HReadSettingManager();

    public static HReadSettingManager getInstance() {
        return instance;
    }

    public boolean isFemale() {
        // Any stored value other than "girl" counts as not female, and so does a missing key.
        return "girl".equals(PreferenceUtils.getInstance().getString("gender"));
    }

    public void setGenderFemale(boolean female) {
        PreferenceUtils.getInstance().putString("gender", female ? "girl" : "boy");
    }

    public boolean isSimpleChinese() {
        // Defaults to true, so simplified text is used until the reader turns it off.
        return PreferenceUtils.getInstance().getBoolean("read_simple_chinese", true);
    }

    public void setSimpleChinese(boolean simple) {
        PreferenceUtils.getInstance().putBoolean("read_simple_chinese", simple);
    }

    public int getBrightness() {
        // Returns 40 until a brightness has been saved; no range is enforced on read or write.
        return PreferenceUtils.getInstance().getInt("read_brightness", 40);
    }

    public void setBrightness(int brightness) {
        PreferenceUtils.getInstance().putInt("read_brightness", brightness);
    }

    public boolean isBrightnessAuto() {
        return PreferenceUtils.getInstance().getBoolean("read_brightness_auto", false);
    }

    public void setBrightnessAuto(boolean auto) {
        PreferenceUtils.getInstance().putBoolean("read_brightness_auto", auto);
    }

    /** Text size in sp. */
    public int getTextSize() {
        // Returns 18 until a size is saved; setTextSize stores any int without checking it.
        return PreferenceUtils.getInstance().getInt("read_text_size", 18);
    }

    public void setTextSize(int textSize) {
        PreferenceUtils.getInstance().putInt("read_text_size", textSize);
    }

    public boolean isDefaultTextSize() {
        return PreferenceUtils.getInstance().getBoolean("read_text_default", false);
    }

    public void setDefaultTextSize(boolean isDefault) {
        PreferenceUtils.getInstance().putBoolean("read_text_default", isDefault);
    }

    public int getPageMode() {
        // Page mode and page style both read as 0 until something is stored for them.
        return PreferenceUtils.getInstance().getInt("read_page_mode", 0);
    }

    public void setPageMode(int pageMode) {
        PreferenceUtils.getInstance().putInt("read_page_mode", pageMode);
    }

    /** Index of the page background. */
    public int getPageStyle() {
        return PreferenceUtils.getInstance().getInt("read_page_style", 0);
    }

    public void setPageStyle(int pageStyle) {
        PreferenceUtils.getInstance().putInt("read_page_style", pageStyle);
    }
}
