package com.priviren.heiheinovel.ui;

import android.content.Context;

import xyz.doikki.videocontroller.StandardVideoController;

/**
 * The player's controller: DKPlayer's standard controller with its default components.
 */
public class VideoControllerView extends StandardVideoController {

    public VideoControllerView(Context context) {
        super(context);
    }

    /**
     * Adds the standard components (title bar with this title, bottom bar, gestures and the
     * prepare, complete and error views).
     */
    public void initComponents(String title, boolean isLive) {
        addDefaultControlComponent(title, isLive);
    }
}
