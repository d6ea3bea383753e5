/*
 * Page loader for a book whose chapter texts are stored as cache files. refreshChapterList turns
 * the book's chapter list into ChapterItem entries, and getChapterReader opens the cache file for
 * a chapter. After each chapter parse, a window of nearby chapters is chosen from pageMode and
 * chapterPos, and the chapters in it that are not yet cached are asked of chapterListener in one
 * request. Saving a record also marks the book as read, stamps its last-read time and stores it
 * through HBookRepository.
 */
package com.priviren.heiheinovel.component;

import com.priviren.heiheinovel.model.HBookInfo;
import com.priviren.heiheinovel.model.HBookRepository;
import com.priviren.heiheinovel.model.HChapterInfo;

import utils.BookCache;
import utils.Constants;
import util.TextUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 章节页面加载器
 */
public class ChapterPageLoader extends PageLoader {

    ChapterPageLoader(PageView pageView, HBookInfo collBook) {
        super(pageView, collBook);
    }

    /**
     * 将小说章节实体类转换成页面加载器可用的章节实体类
     */
    private List toChapterItems(List chapters) {
        List items = new ArrayList<>(chapters.size());
        ChapterItem item;
        for (Object o : chapters) {
            HChapterInfo chapter = (HChapterInfo) o;
            item = new ChapterItem();
            item.setId(chapter.getId());
            item.setBookId(chapter.getBookId());
            item.setTitle(chapter.getTitle());
            item.setLink(chapter.getLink());
            items.add(item);
        }
        return items;
    }

    // preload chapters
    private void preloadAround() {
        if (chapterListener == null) {
            return;
        }
        int start = chapterPos;
        int end = chapterPos;
        if (chapterPos < chapterList.size()) {
            end = chapterPos + 1;
            if (end >= chapterList.size()) {
                end = chapterList.size() - 1;
            }
        }
        if (chapterPos != 0) {
            start = chapterPos - 1;
            if (start < 0) {
                start = 0;
            }
        }

        preloadRange(start, end);
    }

    /**
     * Asks for the two chapters after the current one. With 10 chapters at position 8, start is 9
     * and end is 10; 10 > 10 is false, so end stays 10 and preloadRange cuts it to 9. At position
     * 9, start is 10, so nothing is requested.
     */
    private void preloadNext() {
        if (chapterListener == null) {
            return;
        }

        int currentPos = chapterPos;
        int start = currentPos + 1;
        int end = currentPos + 2;
        if (start < chapterList.size()) {
            if (end > chapterList.size()) {
                end = chapterList.size() - 1;
            }
            preloadRange(start, end);
        }
    }

    /**
     * Asks for the two chapters before the current one and the current one itself. At position 1
     * this is 0..1.
     */
    private void preloadPrevious() {
        if (chapterListener == null) {
            return;
        }

        int currentPos = chapterPos;
        int start = currentPos - 2;
        int end = currentPos;
        if (start < 0) {
            start = 0;
        }
        preloadRange(start, end);
    }

    /**
     * The bounds are inclusive and are cut to the list first. Only chapters without cached data go
     * into the request, and no request is made when all of them are cached.
     */
    private void preloadRange(int start, int end) {
        if (start < 0) {
            start = 0;
        }
        if (end >= chapterList.size()) {
            end = chapterList.size() - 1;
        }
        List list = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            ChapterItem item = (ChapterItem) chapterList.get(i);

            if (!hasChapterData(item)) {
                list.add(item);
            }
        }

        if (!list.isEmpty()) {
            chapterListener.requestChapters(list);
        }
    }

    @Override
    boolean parseCurChapter() {
        boolean r = super.parseCurChapter();
        // With pageMode 1, both neighbours are preloaded after every parse. With pageMode 2, only
        // next or previous parses preload, toward the direction of reading.
        if (pageMode == 1) {
            preloadAround();
        }
        return r;
    }

    @Override
    boolean parseNextChapter() {
        boolean r = super.parseNextChapter();
        if (pageMode == 1) {
            preloadAround();
        } else if (pageMode == 2) {
            preloadNext();
        }
        return r;
    }

    @Override
    boolean parsePrevChapter() {
        boolean r = super.parsePrevChapter();
        if (pageMode == 1) {
            preloadAround();
        } else if (pageMode == 2) {
            preloadPrevious();
        }
        return r;
    }

    @Override
    public void refreshChapterList() {
        // 转换成本地的数据源
        if (book.getBookChapters() != null) {
            // If the book has no chapter list, nothing changes and chapterListReady keeps its
            // earlier value.
            chapterList = toChapterItems(book.getBookChapters());
            chapterListReady = true;
            // 如果目录回调不为空
            if (chapterListener != null) {
                // 通知目录回调加载完成
                chapterListener.onChapterListReady(chapterList);
            }
            // A chapter is opened only when none is open yet, so a refresh does not reopen the
            // current one.
            if (!isChapterOpen()) {
                openChapter();
            }
        }
    }

    @Override
    public void saveRecord() {
        super.saveRecord();
        // The book is written only once its chapter list has loaded.
        if (book != null && chapterListReady) {
            book.setUpdate(false);
            book.setLastRead(TextUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            // 直接更新
            HBookRepository.getInstance().saveCollBook(book);
        }
    }

    @Override
    protected BufferedReader getChapterReader(ChapterItem item) throws FileNotFoundException {
        if (item == null) {
            return null;
        }

        // 如果章节不存在则返回空
        File file = new File(Constants.BOOK_CACHE_PATH + book.get_id()
                + File.separator + item.getTitle() + ".hh");
        // A missing file gives null instead of an exception. FileNotFoundException can still arise
        // if the file is removed between the check and the open.
        if (!file.exists()) return null;
        FileReader fileReader = new FileReader(file);
        return new BufferedReader(fileReader);
    }

    @Override
    protected boolean hasChapterData(ChapterItem chapter) {
        if (book == null || chapter == null) {
            return false;
        }

        return BookCache.isChapterCached(book.get_id(),
                chapter.getTitle());
    }

}
