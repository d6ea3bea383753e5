/*
 * Presenter calls for a chapter screen: fetch a book's chapter list, and download the chosen
 * chapters.
 */
package com.priviren.heiheinovel.ui;

import java.util.List;

public interface ChapterContract extends BaseView {
    void loadChapterList(String bookId);

    void downloadChapters(String bookId, List chapters);
}
