/*
 * Mutable task record: every field has a getter and a setter, and nothing here checks the values.
 * status accepts any int, and currentChapter and lastChapter are not tied to the size of
 * bookChapters.
 */
package com.priviren.heiheinovel.model;

import java.util.List;

/**
 * One download task: the book, its chapters and how far the download got. status 1 to 3 are the
 * active states, 4 and 5 the ended ones (DownloadItemHolder shows each).
 */
public class HDownloadInfo {
    /**
     * taskName is stored separately from bookId; nothing here derives one from the other.
     */
    private String taskName;
    private String bookId;
    private List<HChapterInfo> bookChapters;
    /**
     * lastChapter and currentChapter are plain ints rather than HChapterInfo entries.
     */
    private int lastChapter;
    private int currentChapter;
    private int status;
    private long size;

    public List<HChapterInfo> getBookChapters() {
        return bookChapters;
    }

    public String getBookId() {
        return bookId;
    }

    public int getCurrentChapter() {
        return currentChapter;
    }

    public int getLastChapter() {
        return lastChapter;
    }

    public long getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setBookChapters(List<HChapterInfo> bookChapters) {
        this.bookChapters = bookChapters;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setCurrentChapter(int currentChapter) {
        this.currentChapter = currentChapter;
    }

    public void setLastChapter(int lastChapter) {
        this.lastChapter = lastChapter;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
