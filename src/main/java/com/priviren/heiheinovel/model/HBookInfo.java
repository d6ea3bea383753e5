/*
 * HBookRepository stores this shelf record as JSON through Gson, and
 * HBookPackages.DataBean.convert builds it from a detail answer. One object carries both the
 * server fields and the reader-side fields. The repository replaces a stored book as a whole
 * object, so saving it overwrites both kinds of field at once.
 */
package com.priviren.heiheinovel.model;

import java.io.Serializable;
import java.util.List;

/**
 * A book on the shelf: what the server tells about it plus the reader's state (update flag, last
 * read time, chapter list). Serializable, so it travels in Intents as a whole.
 */
public class HBookInfo implements Serializable {
    /**
     * _id is the key HBookRepository matches on when it replaces, finds or deletes a shelf entry.
     * A stored entry with a null id makes those lookups throw, because equals is called on the
     * stored id.
     */
    private String _id;
    private String title;
    private String author;
    private String cover;
    private String intro;
    private String updated;
    private String lastChapter;
    private int chaptersCount;
    /**
     * The setter is setUpdate and the getter is isUpdate, while Gson reads and writes the field
     * under its own name, isUpdate.
     */
    private boolean isUpdate;
    /**
     * There is a getter but no setter, so the value comes only from stored JSON and is false by
     * default.
     */
    private boolean isLocal;
    /**
     * The shelf is sorted by comparing this value as a string, newest first, with null counted as
     * empty. Its text must therefore sort in the same order as time.
     */
    private String lastRead;
    /**
     * The chapter list is stored inside the record, so every shelf save writes all of the chapters
     * to coll_books.json.
     */
    private List<HChapterInfo> bookChapters;

    public String get_id() {
        return _id;
    }

    public String getAuthor() {
        return author;
    }

    public List<HChapterInfo> getBookChapters() {
        return bookChapters;
    }

    public int getChaptersCount() {
        return chaptersCount;
    }

    public String getCover() {
        return cover;
    }

    public String getIntro() {
        return intro;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public String getLastRead() {
        return lastRead;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdated() {
        return updated;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBookChapters(List<HChapterInfo> bookChapters) {
        this.bookChapters = bookChapters;
    }

    public void setChaptersCount(int chaptersCount) {
        this.chaptersCount = chaptersCount;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }
}
