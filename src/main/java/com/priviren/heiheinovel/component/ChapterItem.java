/*
 * Holds one chapter's server id, book id, title and link; the title doubles as its display name
 * and as the key its cached text is stored under.
 */
package com.priviren.heiheinovel.component;

/**
 * A chapter as the page loader and the chapter list in the reader's drawer use it.
 */
public class ChapterItem {
    /**
     * Set through setId and read back only through getSourceId.
     */
    private String id;
    private String bookId;
    private String title;
    private String link;
    private String icon;
    private String value;

    public String getBookId() {
        return bookId;
    }

    /**
     * The name the chapter's text is cached under: its title, as getChapterReader and
     * hasChapterData look it up.
     */
    public String getChapterId() {
        // Reads the same field as getName and getTitle, so changing a chapter's title changes
        // where its text is looked up.
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return title;
    }

    /** The chapter's id at the server. */
    public String getSourceId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
