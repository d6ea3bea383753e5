/*
 * HBookRepository stores these records in read_records.json, newest first and one per bookId;
 * saving a record for a book replaces its earlier one. Every field has a getter and a setter, and
 * Gson reads and writes them by field name.
 */
package com.priviren.heiheinovel.model;

/**
 * One row of the reading history: the book read, what the list shows of it, and the chapter and
 * page the reader was at.
 */
public class HReadRecordDetail {
    /**
     * bookId is the key saveReadBookRecord and getReadBookRecord match on. A stored null bookId
     * makes those lookups throw.
     */
    private String bookId;
    private String title;
    private String author;
    private String cover;
    /**
     * Named introduction here, unlike intro in HBookInfo, so the JSON key in read_records.json is
     * introduction.
     */
    private String introduction;
    /**
     * chapter and pagePos are ints that stay 0 until set.
     */
    private int chapter;
    private int pagePos;

    public String getAuthor() {
        return author;
    }

    public String getBookId() {
        return bookId;
    }

    public int getChapter() {
        return chapter;
    }

    public String getCover() {
        return cover;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getPagePos() {
        return pagePos;
    }

    public String getTitle() {
        return title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
