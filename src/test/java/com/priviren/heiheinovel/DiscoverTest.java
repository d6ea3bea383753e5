/*
 * Robolectric tests of the Discover tab in the main screen. With the stored gender set to girl,
 * the stub's answer fills a header and three sections. Every entry point and book is clicked and
 * checked through the activity it starts. The second test stops the stub server to reach the error
 * state, then calls the fragment's list and complete methods directly to reach the empty state.
 */
package com.priviren.heiheinovel;

import static com.priviren.heiheinovel.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.priviren.heiheinovel.controller.HMainActivity;
import com.priviren.heiheinovel.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.fragment.DiscoverFragment;
import util.PreferenceUtils;

/** Discover. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    @Before
    public void setUp() {
        startServer();
        // Stored before the activity starts, so Discover loads the girl sections this test
        // expects.
        PreferenceUtils.getInstance().putString("gender", "girl");
    }

    @Test
    public void sectionsOfTheStoredGenderShowAndEveryBookOpensItsDetail() {
        HMainActivity activity = Robolectric.buildActivity(HMainActivity.class).setup().get();
        View root = fragment(activity, DiscoverFragment.class).requireView();
        RecyclerView list = root.findViewById(R.id.discover_list);
        // Four items: the header at 0 and the three sections at 1 to 3.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // An empty state means the refresh cover is hidden once the list has loaded.
        assertEquals("", state(root.findViewById(R.id.discover_refresh)));

        // the header: the ways into search, categories and ranking, and the first section's books
        View header = item(list, 0);
        header.findViewById(R.id.search_text).performClick();
        // Each opened call removes one started intent, so every click is checked against its own
        // start.
        assertEquals("HSearchActivity", opened(activity));
        header.findViewById(R.id.category_text).performClick();
        assertEquals("HCategoryActivity", opened(activity));
        header.findViewById(R.id.rank_text).performClick();
        assertEquals("HRankingActivity", opened(activity));
        ViewPager pager = header.findViewById(R.id.book_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("春深似海", text(pager, R.id.text_book_title));
        pager.findViewById(R.id.layout_item).performClick();
        assertEquals("HBookInfoActivity 2001", opened(activity));

        // the first mix section: one large book and four small ones
        View firstSection = item(list, 1);
        assertEquals("主编力荐", text(firstSection, R.id.section_title));
        assertEquals("春深似海", text(firstSection, R.id.first_title));
        assertEquals("长安夜行录", text(firstSection, R.id.title4));
        firstSection.findViewById(R.id.book4).performClick();
        assertEquals("HBookInfoActivity 1003", opened(activity));

        // a middle section with four books fills four of its eight slots
        View middleSection = item(list, 2);
        assertEquals("女生精选", text(middleSection, R.id.section_title));
        assertEquals("凤栖梧桐", text(middleSection, R.id.book_title1));
        assertEquals(View.VISIBLE, middleSection.findViewById(R.id.book_layout4).getVisibility());
        // Four books fill slots 1 to 4, and slot 5 stays GONE.
        assertEquals(View.GONE, middleSection.findViewById(R.id.book_layout5).getVisibility());
        middleSection.findViewById(R.id.book_layout2).performClick();
        assertEquals("HBookInfoActivity 2001", opened(activity));

        // the last section lists its books
        RecyclerView books = item(list, 3).findViewById(R.id.book_list);
        // The nested list lays out only after another idle of the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, books.getAdapter().getItemCount());
        View row = item(books, 0);
        assertEquals("药香满园", text(row, R.id.book_title));
        row.performClick();
        assertEquals("HBookInfoActivity 2002", opened(activity));
    }

    @Test
    public void failedOrEmptyAnswerShowsItsState() {
        // Stopped before launch, so the first Discover request finds no server and ends in the
        // error tip.
        StubServer.stop();
        HMainActivity activity = Robolectric.buildActivity(HMainActivity.class).setup().get();
        DiscoverFragment fragment = fragment(activity, DiscoverFragment.class);
        View refresh = fragment.requireView().findViewById(R.id.discover_refresh);
        waitFor(() -> state(refresh).equals(activity.getString(R.string.refresh_error)));

        // an empty answer, shown and completed as DiscoverPresenter does
        fragment.showList(new ArrayList());
        fragment.complete();
        assertEquals(activity.getString(R.string.refresh_empty), state(refresh));
    }
}
