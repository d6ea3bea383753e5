/*
 * Event with one public field, set by its constructor; receivers read the field directly.
 */
package com.priviren.heiheinovel.model;

/**
 * Event holding the sub-category the book list switches to; "" means all.
 */
public class HBookSubSortEvent {

    public String bookSubSort;

    public HBookSubSortEvent(String bookSubSort) {
        this.bookSubSort = bookSubSort;
    }

}
