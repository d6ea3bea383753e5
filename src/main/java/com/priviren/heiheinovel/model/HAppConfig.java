/*
 * Plain holder for the config answer: Gson sets the private fields by reflection and the class has
 * only getters, so callers can read values but never change them. A key missing from the JSON
 * leaves its field at 0, false or null.
 */
package com.priviren.heiheinovel.model;

/**
 * App config answer: ad counts, the video switch and list URL, the update window and notice, and
 * the package the store links open. Gson fills the fields by their JSON names.
 */
public class HAppConfig {
    private int new_ads;
    private boolean hasVideo;
    private String videoUrl;
    private int video_ads;
    private int state;
    private int minVc;
    private int maxVc;
    private String title;
    private String content;
    private int ob;
    /**
     * The getter names keep the underscores of their fields, so each JSON key maps to exactly one
     * getter.
     */
    private String new_package;

    public int getNew_ads() {
        return new_ads;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getVideo_ads() {
        return video_ads;
    }

    public int getState() {
        return state;
    }

    public int getMinVc() {
        return minVc;
    }

    public int getMaxVc() {
        return maxVc;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getOb() {
        return ob;
    }

    public String getNew_package() {
        return new_package;
    }
}
