/*
 * Gson builds these entries from the chapter list answer. The class is Serializable because
 * HBookInfo keeps a list of them and is itself sent in Intents.
 */
package com.priviren.heiheinovel.model;

import java.io.Serializable;

/**
 * One entry of a book's chapter list. link names the chapter to the server; bookId is set by the
 * caller after loading.
 */
public class HChapterInfo implements Serializable {
    private String id;
    private String bookId;
    private String title;
    private String link;

    public String getBookId() {
        return bookId;
    }

    public String getId() {
        return id;
    }

    /**
     * link is passed, with the book id, to getChapterContent to fetch this chapter's text.
     */
    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setId(String id) {
        this.id = id;
    }
}
