/*
 * Robolectric test of the category screens against the stub server. A cell in a gender grid starts
 * a category list, and the list's fragment pages books 20 at a time. The list restarts on a sort
 * event, skips books already shown, and shows the empty text for a category with no books. Each
 * step waits on the adapter size or the list footer, because pages arrive from background
 * requests.
 */
package com.priviren.heiheinovel;

import static com.priviren.heiheinovel.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.priviren.heiheinovel.controller.HCategoryActivity;
import com.priviren.heiheinovel.controller.HCategoryFragment;
import com.priviren.heiheinovel.controller.HCategoryListActivity;
import com.priviren.heiheinovel.model.HBookSubSortEvent;
import com.priviren.heiheinovel.model.HCategoryList;
import com.priviren.heiheinovel.ui.CategoryBookAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.fragment.BookListFragment;
import util.EventBus;

/** Categories. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Before
    public void setUp() {
        startServer();
    }

    private static Set<String> bids(CategoryBookAdapter adapter) {
        // A set, so any duplicate bid in the adapter makes its size smaller than adapter.size().
        Set<String> bids = new HashSet<>();
        for (Object book : adapter.getItems()) bids.add(((HCategoryList.Book) book).getBid());
        return bids;
    }

    /** Whether the load-more footer, scrolled to, shows the end of the list. */
    private static boolean atEnd(RecyclerView list) {
        // The last item is the load-more footer. Scrolling to it on every waitFor pass is what
        // lets the list ask for its next page.
        return shows(item(list, list.getAdapter().getItemCount() - 1), list.getContext().getString(R.string.load_more_end));
    }

    @Test
    public void gridsOpenAPagedListThatLoadsMoreRestartsOnSortOrShowsEmpty() {
        HCategoryActivity activity = Robolectric.buildActivity(HCategoryActivity.class).setup().get();
        View root = fragment(activity, HCategoryFragment.class).requireView();
        RecyclerView male = root.findViewById(R.id.top_list);
        RecyclerView female = root.findViewById(R.id.bottom_list);
        waitFor(() -> male.getAdapter().getItemCount() == 3 && female.getAdapter().getItemCount() == 3);
        assertEquals("言情", text(item(female, 0), R.id.name));
        item(male, 2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The grid cell puts gender, site and category into the intent as string extras, and that
        // same intent then starts the list screen.
        assertEquals("male cread 历史", intent.getStringExtra("extra_gender") + " "
                + intent.getStringExtra("extra_site") + " " + intent.getStringExtra("extra_cate"));

        HCategoryListActivity screen = Robolectric.buildActivity(HCategoryListActivity.class, intent).setup().get();
        BookListFragment fragment = fragment(screen, BookListFragment.class);
        RecyclerView books = fragment.requireView().findViewById(R.id.first_list);
        CategoryBookAdapter adapter = (CategoryBookAdapter) books.getAdapter();
        // a full first page; at its end load-more asks for offset 20, where this category has none
        waitFor(() -> adapter.size() == 20);
        assertEquals("长安夜行录", text(item(books, 0), R.id.book_title));
        waitFor(() -> atEnd(books));
        // Still 20 once the footer shows the end: the request at offset 20 added nothing.
        assertEquals(20, adapter.size());

        // the sort event restarts at offset 0 with every category of the site; load-more adds the rest
        EventBus.getDefault().post(new HBookSubSortEvent(""));
        waitFor(() -> adapter.size() == 21 && bids(adapter).contains("1001") && atEnd(books));
        // 21 distinct bids for 21 items shows the restart replaced the old page instead of
        // stacking onto it.
        assertEquals(21, bids(adapter).size());
        // Position 20 is the 21st book, the last one before the footer.
        item(books, 20).performClick();
        assertEquals("HBookInfoActivity 1119", opened(screen));

        // a page adds only the books not shown yet
        fragment.appendBooks(new Gson().fromJson("[{bid: 1001}, {bid: 9}]", new TypeToken<List<HCategoryList.Book>>() {}.getType()));
        // Of bids 1001 and 9, only 9 is new, so 21 becomes 22.
        assertEquals(22, adapter.size());

        // a category without books (cread has no 古言) shows the empty text over the list
        intent.putExtra("extra_gender", "female").putExtra("extra_cate", "古言");
        // Reuses the first intent, so the site stays cread and only the gender and the category
        // change.
        HCategoryListActivity empty = Robolectric.buildActivity(HCategoryListActivity.class, intent).setup().get();
        View frame = fragment(empty, BookListFragment.class).requireView();
        waitFor(() -> state(frame).equals(empty.getString(R.string.refresh_empty)));
    }
}
