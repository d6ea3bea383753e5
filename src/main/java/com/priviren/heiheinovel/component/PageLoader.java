/*
 * Turns a book's chapter text into screen pages and tracks which chapter and page are shown. A
 * chapter is loaded through the subclass's getChapterReader, joined line by line, then split by
 * splitPages at the current text size and display size; next and prev walk the pages and cross
 * into neighbouring chapters. A chapter whose text is missing is requested through
 * OnChapterListener and opened later by onChapterSaved. Every position change ends in notifyPage,
 * which reports the chapter, page and page count and redraws the PageView.
 */
package com.priviren.heiheinovel.component;

import android.graphics.Paint;
import android.text.TextPaint;

import com.priviren.heiheinovel.model.HBookInfo;
import com.priviren.heiheinovel.model.HBookRepository;
import com.priviren.heiheinovel.model.HReadRecordDetail;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import util.TextUtil;

/**
 * Holds a book's chapters, the current chapter split into pages and the page shown in its
 * PageView. Subclasses say where a chapter's text comes from.
 */
public abstract class PageLoader {

    /** Line height as a multiple of the text size. */
    public static final float LINE_SPACING = 1.5f;

    /**
     * The screen's side: the chapter list, chapters to fetch, and the page shown.
     */
    public interface OnChapterListener {
        void onChapterListReady(List chapters);

        void requestChapters(List chapters);

        void onPageChange(int chapterPos, int pagePos, int pageCount);
    }

    PageView pageView;
    HBookInfo book;
    OnChapterListener chapterListener;
    /**
     * A raw list of ChapterItem, cast on every access; chapterPos indexes it and must be in range
     * whenever a chapter is opened.
     */
    List chapterList = new ArrayList<>();
    // Set by the subclass once chapterList holds the book's chapters.
    boolean chapterListReady;
    int chapterPos;
    int pageMode;

    /**
     * Index into pages; it may exceed the page count until paginate clamps it, as happens after a
     * saved record is restored.
     */
    private int pagePos;
    private boolean chapterOpen;
    private String chapterText;
    /**
     * Each page is a list of its lines; the list is empty while no chapter is open or the display
     * size is unknown.
     */
    private List<List<String>> pages = new ArrayList<>();
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private int width;
    private int height;

    PageLoader(PageView pageView, HBookInfo book) {
        this.pageView = pageView;
        this.book = book;
        // Reopening a book starts at its saved chapter and page.
        HReadRecordDetail record = HBookRepository.getInstance().getReadBookRecord(book.get_id());
        if (record != null) {
            chapterPos = record.getChapter();
            pagePos = record.getPagePos();
        }
    }

    /**
     * Splits text into pages of lines that fit width and height at the paint's text size. Blank
     * lines are dropped; each paragraph starts a new line. There is always at least one page.
     */
    static List<List<String>> splitPages(String text, TextPaint paint, int width, int height) {
        List<List<String>> pages = new ArrayList<>();
        // Lines per page is the height divided by the line height: at height 900 and text size 40
        // the line height is 60, so a page holds 15 lines.
        int linesPerPage = Math.max(1, (int) (height / (paint.getTextSize() * LINE_SPACING)));
        List<String> page = new ArrayList<>();
        for (String paragraph : text.split("\n")) {
            paragraph = paragraph.trim();
            while (!paragraph.isEmpty()) {
                // At least one character goes on each line, so a glyph wider than width cannot
                // stall the loop.
                int count = Math.max(1, paint.breakText(paragraph, true, width, null));
                page.add(paragraph.substring(0, count));
                paragraph = paragraph.substring(count);
                if (page.size() == linesPerPage) {
                    pages.add(page);
                    page = new ArrayList<>();
                }
            }
        }
        // A trailing partial page is kept: 20 lines at 15 per page give pages of 15 and 5, while
        // empty text yields one empty page.
        if (!page.isEmpty() || pages.isEmpty()) {
            pages.add(page);
        }
        return pages;
    }

    public abstract void refreshChapterList();

    protected abstract BufferedReader getChapterReader(ChapterItem item) throws Exception;

    protected abstract boolean hasChapterData(ChapterItem chapter);

    public void setChapterListener(OnChapterListener listener) {
        this.chapterListener = listener;
    }

    public void setPageMode(int pageMode) {
        this.pageMode = pageMode;
    }

    public void setTextSize(float px) {
        textPaint.setTextSize(px);
        // Text size changes the page split, so the pages are recomputed and the new count is
        // reported.
        paginate();
        notifyPage();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        pageView.invalidate();
    }

    TextPaint getTextPaint() {
        return textPaint;
    }

    void setDisplaySize(int width, int height) {
        this.width = width;
        this.height = height;
        paginate();
        notifyPage();
    }

    /** Lines of the page shown, or null while the chapter is not open. */
    List<String> getCurPage() {
        // The bound check also covers pages that are still empty because the display size is not
        // yet set.
        return chapterOpen && pagePos < pages.size() ? pages.get(pagePos) : null;
    }

    boolean isChapterOpen() {
        return chapterOpen;
    }

    boolean parseCurChapter() {
        // All three parse methods load the chapter at chapterPos; callers move chapterPos before
        // calling them.
        return loadChapter();
    }

    boolean parseNextChapter() {
        return loadChapter();
    }

    boolean parsePrevChapter() {
        return loadChapter();
    }

    /** Opens the current chapter at the current page. */
    void openChapter() {
        if (chapterList.isEmpty()) {
            return;
        }
        opened(parseCurChapter());
    }

    /** Opens the current chapter once its text has been saved, when it is still awaited. */
    public void onChapterSaved() {
        if (!chapterOpen && hasChapterData((ChapterItem) chapterList.get(chapterPos))) {
            openChapter();
        }
    }

    public void skipToChapter(int pos) {
        chapterPos = pos;
        pagePos = 0;
        opened(parseCurChapter());
    }

    public void skipNextChapter() {
        if (chapterPos + 1 >= chapterList.size()) {
            return;
        }
        chapterPos++;
        pagePos = 0;
        opened(parseNextChapter());
    }

    public void skipPreChapter() {
        if (chapterPos <= 0) {
            return;
        }
        chapterPos--;
        pagePos = 0;
        opened(parsePrevChapter());
    }

    public void skipToPage(int pos) {
        pagePos = pos;
        notifyPage();
    }

    /** Next page; past the last page the next chapter opens. */
    public void next() {
        // While the chapter is not open, next moves to the following chapter instead of paging: on
        // the last page of chapter 3, it opens chapter 4 at page 0.
        if (isChapterOpen() && pagePos + 1 < pages.size()) {
            skipToPage(pagePos + 1);
        } else {
            skipNextChapter();
        }
    }

    /** Previous page; before the first page the previous chapter opens at its first page. */
    public void prev() {
        if (isChapterOpen() && pagePos > 0) {
            skipToPage(pagePos - 1);
        } else {
            skipPreChapter();
        }
    }

    /** Keeps the chapter and page, so that reopening the book returns there. */
    public void saveRecord() {
        if (!chapterListReady) {
            return;
        }
        HReadRecordDetail record = new HReadRecordDetail();
        record.setBookId(book.get_id());
        record.setTitle(book.getTitle());
        record.setAuthor(book.getAuthor());
        record.setCover(book.getCover());
        record.setIntroduction(book.getIntro());
        record.setChapter(chapterPos);
        record.setPagePos(pagePos);
        HBookRepository.getInstance().saveReadBookRecord(record);
    }

    /** A chapter that is not there yet is asked for; it opens when onChapterSaved finds it. */
    private void opened(boolean open) {
        if (!open) {
            // Only the current chapter is requested; notifyPage still runs, so the view redraws
            // with no page while it waits. chapterListener must be set before any open or skip
            // call.
            chapterListener.requestChapters(Collections.singletonList(chapterList.get(chapterPos)));
        }
        notifyPage();
    }

    private boolean loadChapter() {
        // State is reset before reading, so a failed load leaves the chapter closed with no stale
        // pages or text.
        pages = new ArrayList<>();
        chapterText = null;
        chapterOpen = false;
        try (BufferedReader reader = getChapterReader((ChapterItem) chapterList.get(chapterPos))) {
            if (reader == null) {
                return false;
            }
            StringBuilder text = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line passes through TextUtil.convert and is rejoined with newlines, which
                // splitPages splits on again.
                text.append(TextUtil.convert(line)).append('\n');
            }
            chapterText = text.toString();
        } catch (Exception e) {
            return false;
        }
        chapterOpen = true;
        paginate();
        return true;
    }

    private void paginate() {
        // Without text or a display size there is nothing to split; setDisplaySize runs paginate
        // again once the sizes arrive.
        if (chapterText == null || width <= 0 || height <= 0) {
            return;
        }
        pages = splitPages(chapterText, textPaint, width, height);
        // Clamps to the last page: a saved pagePos of 12 over 8 pages becomes 7.
        if (pagePos >= pages.size()) {
            pagePos = pages.size() - 1;
        }
    }

    private void notifyPage() {
        if (!chapterList.isEmpty()) {
            // The page count is 0 while no chapter is open, and the call is skipped until chapters
            // are listed.
            chapterListener.onPageChange(chapterPos, pagePos, pages.size());
        }
        pageView.invalidate();
    }
}
