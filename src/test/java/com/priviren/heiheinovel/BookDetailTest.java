package com.priviren.heiheinovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.priviren.heiheinovel.controller.HBookInfoActivity;
import com.priviren.heiheinovel.controller.HReadActivity;
import com.priviren.heiheinovel.model.HAuthorBooks;
import com.priviren.heiheinovel.model.HBookInfo;
import com.priviren.heiheinovel.model.HBookRepository;
import com.priviren.heiheinovel.model.HDownloadInfo;
import com.priviren.heiheinovel.ui.BaseRecyclerAdapter;

import io.reactivex.rxjava3.disposables.Disposable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import util.EventBus;
import util.TextUtil;

@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {

    private ActivityController<HBookInfoActivity> controller;
    private final List<HDownloadInfo> queued = new ArrayList<>();
    private Disposable downloads;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        downloads = EventBus.getDefault().toObservable(HDownloadInfo.class).subscribe(queued::add);
    }

    @After
    public void tearDown() {
        downloads.dispose();
        controller.pause().stop().destroy();
    }

    private HBookInfoActivity open(String bookId) {
        controller = Robolectric.buildActivity(HBookInfoActivity.class,
                new Intent().putExtra("h_extra_book_id", bookId)).setup();
        return controller.get();
    }

    private HBookInfoActivity openLoaded(String bookId) {
        HBookInfoActivity activity = open(bookId);
        AppTestSupport.waitFor(() -> adapter(R.id.second_list) != null && adapter(R.id.first_list) != null);
        return activity;
    }

    private BaseRecyclerAdapter adapter(int id) {
        return (BaseRecyclerAdapter) ((RecyclerView) controller.get().findViewById(id)).getAdapter();
    }

    private String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    @Test
    public void showsBookWithAuthorsOtherBooksAndFullRowsOfRecommendations() throws Exception {
        int books;
        try (Reader reader = new FileReader("stubs/stubserver-data.json")) {
            books = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("books").size();
        }
        openLoaded("1001");
        assertEquals("剑起青云", text(R.id.date_text));
        assertEquals("林远舟", text(R.id.count_text));
        assertEquals("连载 · ", text(R.id.info_text));
        assertEquals("仙侠", text(R.id.hint_text));
        assertEquals("最后更新 " + TextUtil.formatTime(1715580000000L, "yyyy-MM-dd HH:mm:ss"), text(R.id.tag_text));
        assertEquals("23.5万", text(R.id.desc_text));
        assertEquals("9.2分", text(R.id.price_text));
        assertEquals("3", text(R.id.author_text));
        assertTrue(text(R.id.time_text).startsWith("砍柴少年"));

        List<String> others = new ArrayList<>();
        for (Object book : adapter(R.id.first_list).getItems()) others.add(((HAuthorBooks.Book) book).getBid());
        assertEquals(List.of("1003"), others);
        AppTestSupport.waitFor(() -> adapter(R.id.second_list).size() == books / 4 * 4);
    }

    @Test
    public void addToShelfSavesChaptersAndQueuesDownloadWhileCollectOnlySaves() {
        HBookInfoActivity activity = openLoaded("1001");
        // The rows of the lists have titles too: the add button is the one in the bottom bar.
        ((View) activity.findViewById(R.id.status_text).getParent()).findViewById(R.id.title).performClick();
        AppTestSupport.waitFor(() -> !queued.isEmpty() && HBookRepository.getInstance().getCollBook("1001") != null);
        assertEquals(3, HBookRepository.getInstance().getCollBook("1001").getBookChapters().size());
        assertEquals("1001", queued.get(0).getBookId());
        assertEquals(3, queued.get(0).getLastChapter());
        assertEquals(activity.getString(R.string.bookcase_reader), text(R.id.action_text));
        controller.pause().stop().destroy();

        queued.clear();
        activity = openLoaded("2001");
        activity.findViewById(R.id.action_text).performClick();
        AppTestSupport.waitFor(() -> HBookRepository.getInstance().getCollBook("2001") != null);
        assertEquals(3, HBookRepository.getInstance().getCollBook("2001").getBookChapters().size());
        assertTrue(queued.isEmpty());
    }

    @Test
    public void shareAndStartReadingHonourTheReadersAnswer() {
        HBookInfoActivity activity = openLoaded("1001");
        activity.findViewById(R.id.icon).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("《剑起青云》"));

        activity.findViewById(R.id.status_text).performClick();
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(HReadActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("1001", ((HBookInfo) reader.getSerializableExtra("extra_coll_book")).get_id());
        shadowOf(activity).receiveResult(reader, Activity.RESULT_OK, new Intent().putExtra("result_is_collected", true));
        assertEquals(activity.getString(R.string.bookcase_reader), text(R.id.action_text));
        assertEquals(activity.getString(R.string.bookcase_text_start), text(R.id.status_text));
    }

    @Test
    public void unknownBookShowsErrorState() {
        HBookInfoActivity activity = open("9999");
        AppTestSupport.waitFor(() -> activity.findViewById(R.id.row2).getVisibility() == View.GONE);
        // RefreshLayout's state cover is its last child, with the tip text second.
        ViewGroup layout = activity.findViewById(R.id.refresh_layout);
        ViewGroup cover = (ViewGroup) layout.getChildAt(layout.getChildCount() - 1);
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals(activity.getString(R.string.refresh_error), ((TextView) cover.getChildAt(1)).getText().toString());
    }
}
