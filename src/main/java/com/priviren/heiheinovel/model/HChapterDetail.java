/*
 * Holds only the chapter body. Gson fills it, and nothing here sets or splits it.
 */
package com.priviren.heiheinovel.model;

/**
 * One chapter's text as the server sends it: paragraphs separated by line breaks.
 */
public class HChapterDetail {
    private String body;

    public String getBody() {
        return body;
    }
}
