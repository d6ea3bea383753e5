/*
 * Tests the reader, HReadActivity, against the stub server and its PageLoader directly. setUp
 * clears cached chapter files so every test fetches its chapters from the server. openShelfBook
 * fetches the first recommended book and its chapter list, saves the book to the repository and
 * opens the reader as the shelf does; the tests then read state through loader(), the page and
 * chapter labels, and tapRight, which turns a page. body(n) takes 1-based chapter numbers, so
 * body(1) is the text of chapters.get(0). The last two tests call splitPages and ChapterPageLoader
 * without an activity.
 */
package com.priviren.heiheinovel.component;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.github.houbb.opencc4j.util.ZhConverterUtil;
import com.google.gson.Gson;
import com.priviren.heiheinovel.AppTestSupport;
import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.controller.HReadActivity;
import com.priviren.heiheinovel.model.HBookInfo;
import com.priviren.heiheinovel.model.HBookRepository;
import com.priviren.heiheinovel.model.HChapterInfo;
import com.priviren.heiheinovel.model.HNetManager;
import com.priviren.heiheinovel.model.HReadSettingManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import utils.Constants;

/**
 * The reader against the stub server. The legacy graphics mode breaks no line by width (a paragraph
 * is one line), so a low screen makes the pages: at 416dp the page between the bars is 94px high,
 * three lines at 18sp, two at 24sp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h416dp")
public class ReaderTest {

    private ActivityController<HReadActivity> controller;
    private HBookInfo book;
    private List<HChapterInfo> chapters;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        // listFiles gives null when the cache directory is missing, hence the empty array; only
        // the chapter files are deleted, not the book directories.
        File[] dirs = new File(Constants.BOOK_CACHE_PATH).listFiles();
        for (File dir : dirs != null ? dirs : new File[0]) {
            for (File chapter : dir.listFiles()) chapter.delete();
        }
    }

    /** A recommended book put on the shelf as the first run does, opened as the shelf opens it. */
    private HReadActivity openShelfBook() {
        // blockingGet holds the test thread until the stub's answer is in.
        book = HNetManager.getInstance().getRecommendBooks().blockingGet().get(0);
        chapters = HNetManager.getInstance().getChapterList(book.get_id()).blockingGet();
        // The book is saved before opening, so the reader finds it on the shelf as the
        // extra_is_collected extra says.
        HBookRepository.getInstance().saveCollBook(book);
        return open(book);
    }

    private HReadActivity open(HBookInfo book) {
        Intent intent = new Intent().putExtra("extra_is_collected", true).putExtra("extra_coll_book", book);
        controller = Robolectric.buildActivity(HReadActivity.class, intent).setup();
        // getCurPage stays null until the chapter has been loaded and split into pages.
        AppTestSupport.waitFor(() -> loader().getCurPage() != null);
        return controller.get();
    }

    private PageLoader loader() {
        return ((PageView) controller.get().findViewById(R.id.page_view)).getPageLoader(null);
    }

    private String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    private int pageCount() {
        // The page label reads like 2/5, so the part after the slash, 5, is the page count.
        return Integer.parseInt(text(R.id.page_text).split("/")[1]);
    }

    private String body(int chapter) {
        // The chapter number goes as a string and counts from 1.
        return HNetManager.getInstance().getChapterContent(book.get_id(), String.valueOf(chapter), null).blockingGet().getBody();
    }

    private void tapRight() {
        PageView view = controller.get().findViewById(R.id.page_view);
        long t = SystemClock.uptimeMillis();
        // A point three quarters across is on the right, which turns forward; down and up share
        // one timestamp so the gesture is a tap.
        float x = view.getWidth() * 0.75f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 50, 0));
    }

    @Test
    public void showsChapterTextPageByPageThenTheNextChapter() {
        openShelfBook();
        assertEquals(chapters.get(0).getTitle(), text(R.id.chapter_text));
        int pages = pageCount();
        assertTrue(pages > 1);
        StringBuilder read = new StringBuilder();
        // Since a paragraph is one line here, joining every page's lines with newlines rebuilds
        // the chapter body plus a final newline; the tap on the last page opens the next chapter.
        for (int i = 1; i <= pages; i++) {
            assertEquals(i + "/" + pages, text(R.id.page_text));
            read.append(String.join("\n", loader().getCurPage())).append('\n');
            tapRight();
        }
        assertEquals(body(1) + "\n", read.toString());
        // The next chapter loads in the background, so the page must be waited for.
        AppTestSupport.waitFor(() -> loader().getCurPage() != null);
        assertEquals(chapters.get(1).getTitle(), text(R.id.chapter_text));
        assertTrue(text(R.id.page_text).startsWith("1/"));
        assertTrue(body(2).startsWith(loader().getCurPage().get(0)));
    }

    @Test
    public void pageTextAndTitleFollowTraditionalChinese() {
        // Set before the reader is built, so it lays the first chapter out in traditional script
        // from the start.
        HReadSettingManager.getInstance().setSimpleChinese(false);
        openShelfBook();
        assertEquals(ZhConverterUtil.toTraditional(chapters.get(0).getTitle()), text(R.id.chapter_text));
        assertEquals(ZhConverterUtil.toTraditional(body(1).split("\n")[0]), loader().getCurPage().get(0));
    }

    @Test
    public void drawerOpensChapterAndReopeningReturnsToSavedPage() {
        HReadActivity activity = openShelfBook();
        ((ListView) activity.findViewById(R.id.chapter_list)).performItemClick(null, 2, 2);
        AppTestSupport.waitFor(() -> loader().getCurPage() != null);
        assertEquals(chapters.get(2).getTitle(), text(R.id.chapter_text));
        assertTrue(body(3).startsWith(loader().getCurPage().get(0)));
        // One tap leaves the reader on page 2, where the reopened reader must return.
        tapRight();
        List<String> page = loader().getCurPage();
        activity.finish();
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("result_is_collected", false));
        controller.pause().stop().destroy();

        // The book is read back from the repository, which holds the position saved when the
        // reader was left.
        open(HBookRepository.getInstance().getCollBook(book.get_id()));
        assertEquals(chapters.get(2).getTitle(), text(R.id.chapter_text));
        assertTrue(text(R.id.page_text).startsWith("2/"));
        assertEquals(page, loader().getCurPage());
    }

    @Test
    public void largerTextSizeGivesMorePages() {
        HReadActivity activity = openShelfBook();
        int pages = pageCount();
        activity.findViewById(R.id.font_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Six presses take the size from 18 to 24, one step per press.
        for (int i = 0; i < 6; i++) {
            dialog.findViewById(R.id.font_plus).performClick();
        }
        assertEquals(24, HReadSettingManager.getInstance().getTextSize());
        // At 24sp a page holds two lines instead of three, so the chapter needs more pages.
        assertTrue(pageCount() > pages);
    }

    @Test
    public void splitsParagraphsIntoLinesAndPages() {
        // One pixel per character, so the width counts characters.
        TextPaint paint = new TextPaint() {
            @Override
            public int breakText(String text, boolean forwards, float maxWidth, float[] measured) {
                // The number of characters that fit is the width in pixels, capped by the text's
                // length.
                return Math.min(text.length(), (int) maxWidth);
            }
        };
        paint.setTextSize(20);
        // At width 4 the ten a's wrap into aaaa, aaaa and aa; the empty paragraph gives no line
        // and the spaces around bb are dropped, so five lines are split two per page at 89px and
        // three per page at 90px.
        String text = "aaaaaaaaaa\n\n  bb  \nc";
        // A line is 1.5 text sizes high: 89px hold two lines, 90px three.
        assertEquals(Arrays.asList(Arrays.asList("aaaa", "aaaa"), Arrays.asList("aa", "bb"), Arrays.asList("c")),
                PageLoader.splitPages(text, paint, 4, 89));
        assertEquals(Arrays.asList(Arrays.asList("aaaa", "aaaa", "aa"), Arrays.asList("bb", "c")),
                PageLoader.splitPages(text, paint, 4, 90));
        // Text with no content still gives one empty page rather than none.
        assertEquals(Arrays.asList(Arrays.asList()), PageLoader.splitPages("\n", paint, 4, 90));
    }

    @Test
    public void preloadsChaptersAroundOrAheadByPageMode() {
        List<HChapterInfo> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(new Gson().fromJson("{title: c" + i + "}", HChapterInfo.class));
        }
        HBookInfo book = new HBookInfo();
        book.set_id("p");
        book.setBookChapters(list);
        // c7 is stored first, so it never appears among the requests, not even after the jump to
        // chapter 7.
        HBookRepository.getInstance().saveChapterInfo("p", "c7", "cached");
        StringBuilder asked = new StringBuilder();
        // The PageView is never attached to a window; the loader is driven only through its own
        // calls.
        ChapterPageLoader loader = new ChapterPageLoader(new PageView(RuntimeEnvironment.getApplication(), null), book);
        loader.setChapterListener(new PageLoader.OnChapterListener() {
            public void onChapterListReady(List chapters) {
            }

            public void requestChapters(List chapters) {
                for (Object item : chapters) asked.append(((ChapterItem) item).getTitle()).append(' ');
                asked.append("| ");
            }

            public void onPageChange(int chapterPos, int pagePos, int pageCount) {
            }
        });
        // Each move asks for the chapters to preload, then for the chapter opened when it is missing.
        loader.setPageMode(1);
        loader.refreshChapterList();
        // In page mode 1 the preload covers the chapter and the neighbours that exist: c0 c1 for
        // the first chapter, c8 c9 for the last, each followed by the opened chapter itself.
        loader.skipToChapter(9);
        loader.setPageMode(2);
        loader.skipToChapter(4);
        loader.skipNextChapter();
        loader.skipToChapter(7);
        loader.skipNextChapter();
        loader.skipNextChapter();
        loader.skipToChapter(2);
        loader.skipPreChapter();
        loader.setPageMode(0);
        loader.skipNextChapter();
        assertEquals("c0 c1 | c0 | c8 c9 | c9 | c4 | c6 | c5 | c9 | c8 | c9 | c2 | c0 c1 | c1 | c2 | ",
                asked.toString());
    }
}
