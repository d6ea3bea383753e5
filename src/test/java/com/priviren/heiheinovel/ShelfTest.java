/*
 * Covers the bookshelf tab of main: stored books get a badge when the server has more chapters,
 * and a pull refreshes the list. Other tests fill an empty shelf from a recommendation event, open
 * the reader with an interstitial every AdsNum-th time, select and delete in edit mode, and check
 * that a destroyed shelf stops reacting to edit events. Books are saved in HBookRepository before
 * launch() so the shelf loads them; launch() replaces controller, which tearDown destroys.
 */
package com.priviren.heiheinovel;

import static com.priviren.heiheinovel.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.fragment.ShelfFragment;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.gson.JsonElement;
import com.priviren.heiheinovel.component.ScrollRefreshRecyclerView;
import com.priviren.heiheinovel.controller.HMainActivity;
import com.priviren.heiheinovel.controller.HReadActivity;
import com.priviren.heiheinovel.model.HBookInfo;
import com.priviren.heiheinovel.model.HBookRepository;
import com.priviren.heiheinovel.model.HRecommendBookEvent;
import com.priviren.heiheinovel.model.HShelfEditStatusEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import util.EventBus;
import util.PreferenceUtils;

/** Shelf and the interstitial every AdsNum-th book opened from it. */
@RunWith(RobolectricTestRunner.class)
public class ShelfTest {

    private final HBookRepository repository = HBookRepository.getInstance();
    private ActivityController<HMainActivity> controller;
    private View shelf;

    @Before
    public void setUp() {
        startServer();
        // a stored gender keeps main from posting its own first-run recommendation
        PreferenceUtils.getInstance().putString("gender", "girl");
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * Builds a stored book with title T plus id and author A plus id, so rows can be matched.
     * chapters is the count the shelf compares with the server's.
     */
    private static HBookInfo book(String id, int chapters, String lastRead) {
        HBookInfo book = new HBookInfo();
        book.set_id(id);
        book.setTitle("T" + id);
        book.setAuthor("A" + id);
        book.setChaptersCount(chapters);
        book.setLastRead(lastRead);
        return book;
    }

    private HMainActivity launch() {
        controller = Robolectric.buildActivity(HMainActivity.class).setup();
        shelf = fragment(controller.get(), ShelfFragment.class).requireView();
        return controller.get();
    }

    private RecyclerView list() {
        // The list is the first child of ScrollRefreshRecyclerView, which wraps it to add pull to
        // refresh.
        return (RecyclerView) ((ScrollRefreshRecyclerView) shelf.findViewById(R.id.scroll_list)).getChildAt(0);
    }

    private View row(int position) {
        // Idling 50 ms of main-looper time lets layout and binding run. Without it,
        // findViewHolderForAdapterPosition can return null for a row not yet laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void showsShelfAndRefreshMarksBooksWithNewChapters() {
        // the server has 3 chapters for each; 2001 is stored with 1
        repository.saveCollBooks(List.of(book("1001", 3, "2024-01-02"), book("2001", 1, "2024-01-01")));
        launch();
        // 2001 is stored with 1 chapter against the server's 3, so refresh marks it updated and
        // saves the new count. 1001 already has 3 and stays unmarked.
        waitFor(() -> repository.getCollBook("2001").isUpdate());
        assertEquals(2, list().getAdapter().getItemCount());
        assertFalse(repository.getCollBook("1001").isUpdate());
        assertEquals(3, repository.getCollBook("2001").getChaptersCount());
        waitFor(() -> row(1).findViewById(R.id.update_badge).getVisibility() == View.VISIBLE);
        assertEquals("T2001", text(row(1), R.id.title));
        assertEquals("A2001", text(row(1), R.id.author));
        // The subtitle is the book's updated value followed by a colon.
        assertEquals(repository.getCollBook("2001").getUpdated() + ":", text(row(1), R.id.subtitle));
        assertEquals(View.GONE, row(0).findViewById(R.id.update_badge).getVisibility());

        // a pull at the top of the list refreshes until the server has answered
        ScrollRefreshRecyclerView pull = shelf.findViewById(R.id.scroll_list);
        // Each step is an action and a y: down at the top, a 300 px drag, then release. obtain
        // takes down time, event time, action, x, y and meta state.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], 10, step[1], 0));
        }
        // The refresh starts on release and stays on until the server answers.
        assertTrue(pull.isRefreshing());
        waitFor(() -> !pull.isRefreshing());
    }

    @Test
    public void recommendationFillsEmptyShelfForTheGender() throws Exception {
        Set<String> female = new TreeSet<>();
        // data() is the stub server's JSON. TreeSets make the comparison ignore order and repeats.
        for (JsonElement b : data().getAsJsonArray("books")) {
            if (b.getAsJsonObject().get("gender").getAsString().equals("female")) female.add(b.getAsJsonObject().get("bid").getAsString());
        }
        launch();
        EventBus.getDefault().post(new HRecommendBookEvent("female"));
        // Both counts are awaited because the adapter and the repository are filled separately.
        waitFor(() -> list().getAdapter().getItemCount() == female.size() && repository.getCollBooks().size() == female.size());
        Set<String> stored = new TreeSet<>();
        for (HBookInfo book : repository.getCollBooks()) {
            stored.add(book.get_id());
            // Every recommended book is stored with its chapter list.
            assertFalse(book.getBookChapters().isEmpty());
        }
        assertEquals(female, stored);
    }

    @Test
    public void tapOpensReaderWithEveryAdsNumthAdAndEditModeSelectsAndDeletes() {
        repository.saveCollBooks(List.of(book("1001", 3, "2024-01-02"), book("2001", 3, "2024-01-01")));
        PreferenceUtils.getInstance().putInt("AdsNum", 2);
        HMainActivity activity = launch();
        waitFor(() -> list().getAdapter().getItemCount() == 2);
        String ads = "";
        // With AdsNum at 2, each of the four taps records how many interstitials it showed. That
        // gives 0, 1, 0, 1, so the ad appears on the second and fourth opens.
        for (int i = 0; i < 4; i++) {
            int shown = InterstitialAd.getShownCount();
            row(0).performClick();
            ads += InterstitialAd.getShownCount() - shown;
        }
        assertEquals("0101", ads);
        // The first queued intent is the reader from the first tap, carrying the book as
        // extra_coll_book.
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(HReadActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("1001", ((HBookInfo) reader.getSerializableExtra("extra_coll_book")).get_id());

        // A long press enters edit mode, after which taps toggle selection instead of opening the
        // reader.
        row(0).performLongClick();
        assertEquals(View.VISIBLE, shelf.findViewById(R.id.header_layout).getVisibility());
        row(0).performClick();
        assertEquals("1 selected", text(shelf, R.id.selected_count_text));
        row(0).performClick();
        assertEquals("0 selected", text(shelf, R.id.selected_count_text));
        // Select all selects both books and flips its label; a second tap deselects them all.
        shelf.findViewById(R.id.select_all_text).performClick();
        assertEquals("2 selected", text(shelf, R.id.selected_count_text));
        assertEquals("Deselect all", text(shelf, R.id.select_all_text));
        shelf.findViewById(R.id.select_all_text).performClick();
        assertEquals("0 selected", text(shelf, R.id.selected_count_text));

        // Only 2001 is selected, so confirming the delete leaves 1001 and ends edit mode.
        row(1).performClick();
        shelf.findViewById(R.id.delete_text).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list().getAdapter().getItemCount() == 1);
        assertEquals(1, repository.getCollBooks().size());
        assertEquals("1001", repository.getCollBooks().get(0).get_id());
        assertEquals(View.GONE, shelf.findViewById(R.id.header_layout).getVisibility());
        assertEquals(View.VISIBLE, shelf.findViewById(R.id.left_icon).getVisibility());
        // right_icon enters edit mode again, and cancel_text leaves it.
        shelf.findViewById(R.id.right_icon).performClick();
        assertEquals(View.VISIBLE, shelf.findViewById(R.id.header_layout).getVisibility());
        shelf.findViewById(R.id.cancel_text).performClick();
        assertEquals(View.GONE, shelf.findViewById(R.id.header_layout).getVisibility());
        // leaving edit mode brings back no badge for a book without new chapters
        assertEquals(View.GONE, row(0).findViewById(R.id.update_badge).getVisibility());
    }

    @Test
    public void rowsOfAClosedShelfNoLongerFollowEditMode() {
        repository.saveCollBooks(List.of(book("1001", 3, "2024-01-02")));
        launch();
        waitFor(() -> list().getAdapter().getItemCount() == 1);
        // Keeps a row view of the first shelf so it can be checked after that shelf is gone.
        View old = row(0);
        // main closes and opens again, as after a change of gender
        controller.pause().stop().destroy();
        launch();
        waitFor(() -> list().getAdapter().getItemCount() == 1);
        // The edit event after the relaunch must reach only the live shelf: its row shows the
        // select dot while the old row keeps it hidden.
        EventBus.getDefault().post(new HShelfEditStatusEvent(true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.iv_select_dot).getVisibility());
        assertEquals(View.GONE, old.findViewById(R.id.iv_select_dot).getVisibility());
    }

    @Test
    public void emptyShelfLinksToBookstoreAndFlutter() {
        HMainActivity activity = launch();
        // With nothing on the shelf, edit is refused with a toast and the header stays hidden.
        shelf.findViewById(R.id.right_icon).performClick();
        assertEquals(activity.getString(R.string.bookshelf_edit_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, shelf.findViewById(R.id.header_layout).getVisibility());

        shelf.findViewById(R.id.bookstore_tag_view).performClick();
        // The bookstore link moves the main pager to page 1.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());

        shelf.findViewById(R.id.left_icon).performClick();
        assertEquals("FlutterActivity", opened(activity));
    }
}
