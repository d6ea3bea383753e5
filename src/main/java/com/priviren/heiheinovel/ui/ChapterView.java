/*
 * View callbacks for a chapter screen: show the list, note each saved chapter, and report a failed
 * download.
 */
package com.priviren.heiheinovel.ui;

import java.util.List;

public interface ChapterView extends LoadView {

    void showChapterList(List chapterInfoList);

    void onChapterSaved();

    void onDownloadError();
}
