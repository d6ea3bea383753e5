/*
 * Holds one boolean, editable, fixed at construction but publicly writable afterwards.
 */
package com.priviren.heiheinovel.model;

public class HShelfEditStatusEvent {

    public boolean editable;

    public HShelfEditStatusEvent(boolean editable) {
        this.editable = editable;
    }

}
