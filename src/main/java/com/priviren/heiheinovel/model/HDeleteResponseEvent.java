/*
 * Both public fields are set once by the constructor, and the receiver reads them directly.
 */
package com.priviren.heiheinovel.model;

/**
 * Event asking the shelf to delete a book (isDelete true) or to say that none is chosen.
 */
public class HDeleteResponseEvent {

    public boolean isDelete;
    public HBookInfo collBook;

    public HDeleteResponseEvent(boolean isDelete, HBookInfo collBook) {
        this.isDelete = isDelete;
        this.collBook = collBook;
    }

}
