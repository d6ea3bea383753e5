/*
 * Drives the ranking screen under Robolectric against the stub server. A launch first shows the
 * default categories. It then swaps in the server's categories for the day's source, loads a
 * category when it is chosen, and falls back to the gender's defaults when the request fails.
 * launch() rebuilds the activity and rebinds root and categories, so the gender preference must be
 * stored before it runs.
 */
package com.priviren.heiheinovel;

import static com.priviren.heiheinovel.AppTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.priviren.heiheinovel.controller.HRankFragment;
import com.priviren.heiheinovel.controller.HRankingActivity;
import com.priviren.heiheinovel.stub.StubServer;
import com.priviren.heiheinovel.ui.SelectableTextAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import util.PreferenceUtils;

/** Ranking. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    /**
     * Captured when the test object is built, before any test changes the default zone, so
     * tearDown can put it back; otherwise the noon zone would stay in effect for later tests in
     * the same JVM.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private HRankingActivity activity;
    private View root;
    /**
     * The category strip's item list, polled by waitFor; each launch() reassigns it from the new
     * fragment's adapter.
     */
    private List<?> categories;

    @Before
    public void setUp() {
        startServer();
        // The screen reads gender when it launches, so it is stored before launch().
        PreferenceUtils.getInstance().putString("gender", "boy");
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /**
     * Builds and sets up a fresh activity and reaches into its HRankFragment: first_list holds the
     * books and second_list holds the category strip, whose SelectableTextAdapter items are the
     * category names.
     */
    private void launch() {
        activity = Robolectric.buildActivity(HRankingActivity.class).setup().get();
        root = fragment(activity, HRankFragment.class).requireView();
        categories = ((SelectableTextAdapter) ((RecyclerView) root.findViewById(R.id.second_list)).getAdapter()).getItems();
    }

    @Test
    public void serverCategoriesOfTheDaysSourceLoadTheirBooksOrShowEmpty() {
        // the source follows the day of the month: a zone where it is now noon keeps the day while the test runs
        TimeZone.setDefault(new SimpleTimeZone((int) (43200000 - System.currentTimeMillis() % 86400000), "noon"));
        // The offset is noon minus the current UTC time of day. At 03:00 UTC that is +9 h and at
        // 18:00 UTC it is -6 h, so local time is 12:00 and the date cannot roll over for twelve
        // hours. Odd local days select the cread source.
        boolean cread = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) % 2 == 1;
        launch();
        RecyclerView books = root.findViewById(R.id.first_list);
        // the first default category loads at once
        waitFor(() -> books.getAdapter().getItemCount() == 22);
        assertEquals("剑起青云", text(item(books, 0), R.id.title));
        // the server's list for the day's source replaces the nine defaults
        waitFor(() -> categories.size() == (cread ? 5 : 7));
        assertEquals(cread ? "周榜" : "热搜榜", categories.get(0));

        RecyclerView strip = root.findViewById(R.id.second_list);
        // The finished category has a different name under each source, so its position is looked
        // up rather than fixed.
        int finished = categories.indexOf(cread ? "完本榜" : "完结");
        item(strip, finished).performClick();
        waitFor(() -> books.getAdapter().getItemCount() == 2 && state(root.findViewById(R.id.refresh_layout)).isEmpty());
        assertEquals("星海归途", text(item(books, 0), R.id.title));
        // the same category again asks nothing
        item(strip, finished).performClick();
        assertEquals("", state(root.findViewById(R.id.refresh_layout)));

        // The second book of the finished list opens its detail screen, and opened() reports that
        // activity with the book id.
        item(books, 1).performClick();
        assertEquals("HBookInfoActivity 1003", opened(activity));

        // no female book is finished: that rank shows the empty text over the previous list
        PreferenceUtils.getInstance().putString("gender", "girl");
        launch();
        // Waiting for a visible, non-empty list first makes sure the empty text later appears over
        // an existing list. For girl, the strip has 6 or 7 categories depending on the source.
        waitFor(() -> categories.size() == (cread ? 6 : 7) && root.findViewById(R.id.first_list).isShown()
                && ((RecyclerView) root.findViewById(R.id.first_list)).getAdapter().getItemCount() > 0);
        item(root.findViewById(R.id.second_list), categories.indexOf(cread ? "完本榜" : "完结")).performClick();
        waitFor(() -> state(root.findViewById(R.id.refresh_layout)).equals(activity.getString(R.string.refresh_empty)));
    }

    @Test
    public void failedLoadKeepsTheGendersDefaultsAndShowsTheError() {
        PreferenceUtils.getInstance().putString("gender", "girl");
        // Stopping the server before launch makes the category request fail, so the strip keeps
        // the girl defaults: ten entries, the last being rankingThanks.
        StubServer.stop();
        launch();
        View refresh = root.findViewById(R.id.refresh_layout);
        waitFor(() -> state(refresh).equals(activity.getString(R.string.refresh_error)));
        assertEquals(10, categories.size());
        assertEquals(activity.getString(R.string.rankingThanks), categories.get(9));
    }
}
