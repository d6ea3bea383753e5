/*
 * One public flag set by the constructor and read directly by receivers.
 */
package com.priviren.heiheinovel.model;

/**
 * Event holding one flag: select every shelf row (true) or none.
 */
public class HEditSelectAllEvent {

    public boolean select;

    public HEditSelectAllEvent(boolean select) {
        this.select = select;
    }

}
