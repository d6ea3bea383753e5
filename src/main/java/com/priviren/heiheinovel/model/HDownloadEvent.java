/*
 * One public field set by the constructor; the receiver reads message directly.
 */
package com.priviren.heiheinovel.model;

/**
 * Event carrying a download message that the shelf shows as a toast.
 */
public class HDownloadEvent {

    public String message;

    public HDownloadEvent(String message) {
        this.message = message;
    }

}
