/*
 * Robolectric tests of the book detail screen for a stub book id: header fields and lists, share,
 * collect, the reader's returned result, and the error state for an unknown id. open builds the
 * activity and keeps its controller and decor view in fields that adapter, tearDown and the
 * assertions read, so each test must call open first.
 */
package com.priviren.heiheinovel;

import static com.priviren.heiheinovel.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.priviren.heiheinovel.controller.HBookInfoActivity;
import com.priviren.heiheinovel.controller.HReadActivity;
import com.priviren.heiheinovel.model.HAuthorBooks;
import com.priviren.heiheinovel.model.HBookInfo;
import com.priviren.heiheinovel.model.HBookRepository;
import com.priviren.heiheinovel.ui.BaseRecyclerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import util.TextUtil;

/** Book detail; adding to the shelf, which queues the download, is in DownloadTest. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {

    private ActivityController<HBookInfoActivity> controller;
    private View root;

    @Before
    public void setUp() {
        startServer();
    }

    @After
    public void tearDown() {
        // controller is set only by open, so a test that never opens a screen fails here with a
        // NullPointerException.
        controller.pause().stop().destroy();
    }

    private HBookInfoActivity open(String bookId) {
        controller = Robolectric.buildActivity(HBookInfoActivity.class,
                new Intent().putExtra("h_extra_book_id", bookId)).setup();
        root = controller.get().getWindow().getDecorView();
        return controller.get();
    }

    private BaseRecyclerAdapter adapter(int id) {
        // getAdapter is null until the list is set up, which is what the first waitFor watches
        // for.
        return (BaseRecyclerAdapter) ((RecyclerView) root.findViewById(id)).getAdapter();
    }

    @Test
    public void showsBookWithAuthorsOtherBooksAndFullRowsOfRecommendations() throws Exception {
        // Read before opening, from the same data file the stub serves.
        int books = data().getAsJsonArray("books").size();
        open("1001");
        waitFor(() -> adapter(R.id.first_list) != null);
        assertEquals("剑起青云", text(root, R.id.date_text));
        assertEquals("林远舟", text(root, R.id.count_text));
        assertEquals("连载 · ", text(root, R.id.info_text));
        assertEquals("仙侠", text(root, R.id.hint_text));
        // Formats the stub's timestamp with the app's own formatter, so the expected text uses the
        // same time zone as the screen.
        assertEquals("最后更新 " + TextUtil.formatTime(1715580000000L, "yyyy-MM-dd HH:mm:ss"), text(root, R.id.tag_text));
        assertEquals("23.5万", text(root, R.id.desc_text));
        assertEquals("9.2分", text(root, R.id.price_text));
        assertEquals("3", text(root, R.id.author_text));
        assertTrue(text(root, R.id.time_text).startsWith("砍柴少年"));

        List<String> others = new ArrayList<>();
        for (Object book : adapter(R.id.first_list).getItems()) others.add(((HAuthorBooks.Book) book).getBid());
        assertEquals(List.of("1003"), others);
        // Recommendations are cut to whole rows of four: 23 stubbed books would give 23 / 4 * 4 =
        // 20 items.
        waitFor(() -> adapter(R.id.second_list).size() == books / 4 * 4);
        // the banner strip leaves the header and the bottom bar on screen
        assertTrue(onScreen(root.findViewById(R.id.date_text)));
        assertTrue(onScreen(root.findViewById(R.id.status_text)));
    }

    @Test
    public void shareCollectAndStartReadingHonourTheReadersAnswer() {
        HBookInfoActivity activity = open("1001");
        waitFor(() -> text(root, R.id.author_text).length() > 0);
        activity.findViewById(R.id.icon).performClick();
        // The share icon starts a chooser, and the real send intent travels inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("《剑起青云》"));

        // the collect text saves the book with its chapters
        activity.findViewById(R.id.action_text).performClick();
        assertEquals(activity.getString(R.string.bookcase_reader), text(root, R.id.action_text));
        waitFor(() -> HBookRepository.getInstance().getCollBook("1001") != null);
        assertEquals(3, HBookRepository.getInstance().getCollBook("1001").getBookChapters().size());

        activity.findViewById(R.id.status_text).performClick();
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(HReadActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("1001", ((HBookInfo) reader.getSerializableExtra("extra_coll_book")).get_id());
        assertTrue(reader.getBooleanExtra("extra_is_collected", false));
        // Delivers the reader's result as if it had finished with RESULT_OK and the collected flag
        // set; the detail then shows the start-reading label.
        shadowOf(activity).receiveResult(reader, Activity.RESULT_OK, new Intent().putExtra("result_is_collected", true));
        assertEquals(activity.getString(R.string.bookcase_text_start), text(root, R.id.status_text));
    }

    @Test
    public void unknownBookShowsErrorState() {
        HBookInfoActivity activity = open("9999");
        // row2 turning GONE marks the failed load, and only then is the refresh cover read.
        waitFor(() -> activity.findViewById(R.id.row2).getVisibility() == View.GONE);
        assertEquals(activity.getString(R.string.refresh_error), state(activity.findViewById(R.id.refresh_layout)));
    }
}
