/*
 * Drives the search screen against the stub server: the hot tags and their alternate set, typed
 * suggestions, and searches started from a suggestion, the enter key, the search icon and a tag. A
 * single RecyclerView in the panel shows suggestions through a PlainTextAdapter and then results
 * through a BookResultAdapter, so the waits key on the adapter type. The second test checks that
 * the panel hides when nothing is suggested and that a failed request never reaches RxJava's
 * global error handler.
 */
package com.priviren.heiheinovel;

import static com.priviren.heiheinovel.AppTestSupport.*;
import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.priviren.heiheinovel.controller.HSearchActivity;
import com.priviren.heiheinovel.stub.StubServer;
import com.priviren.heiheinovel.ui.BookResultAdapter;
import com.priviren.heiheinovel.ui.PlainTextAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

/** Search. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private HSearchActivity activity;
    private RecyclerView panelList;

    @Before
    public void setUp() {
        startServer();
        activity = Robolectric.buildActivity(HSearchActivity.class).setup().get();
        // first_list inside the included panel carries both suggestions and results, and its
        // parent reports the load state.
        panelList = activity.findViewById(R.id.first_list);
    }

    /** Waits for the panel to list the results of a search, then opens the first. */
    private void firstResultOpens(String expected) {
        // Results are ready once the adapter has switched and the parent shows no status text.
        // opened() appends the book id, so only the class name before the space is compared.
        waitFor(() -> panelList.getAdapter() instanceof BookResultAdapter
                && state((View) panelList.getParent()).isEmpty());
        assertEquals(expected, text(item(panelList, 0), R.id.book_title));
        item(panelList, 0).performClick();
        assertEquals("HBookInfoActivity", opened(activity).split(" ")[0]);
    }

    @Test
    public void hotTagsSuggestionsAndEveryWayToSearch() {
        TagGroup tags = activity.findViewById(R.id.tag_group);
        waitFor(() -> tags.getTags().length == 4);
        assertArrayEquals(new String[]{"剑起青云", "林远舟", "星海", "长安"}, tags.getTags());
        // title_view switches the tags to a second set of four, and a second click switches them
        // back.
        activity.findViewById(R.id.title_view).performClick();
        assertArrayEquals(new String[]{"春深似海", "药香", "苏晚晴", "凤栖梧桐"}, tags.getTags());
        activity.findViewById(R.id.title_view).performClick();
        assertEquals("剑起青云", tags.getTags()[0]);

        // typing shows suggestions; choosing one searches for it
        EditText input = activity.findViewById(R.id.input_view);
        input.setText("林");
        View panel = activity.findViewById(R.id.included_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // One letter yields exactly one suggestion from the stub data, and clicking it searches
        // for that name.
        waitFor(() -> panelList.getAdapter() instanceof PlainTextAdapter
                && panelList.getAdapter().getItemCount() == 1);
        assertEquals("林远舟", text(item(panelList, 0), R.id.text));
        item(panelList, 0).performClick();
        firstResultOpens("剑起青云");

        // enter and the search icon search for the typed text
        input.setText("星海");
        // Waiting for the suggestion adapter first makes sure the panel has left the previous
        // results. The next wait for a BookResultAdapter then sees the new search rather than the
        // old one.
        waitFor(() -> panelList.getAdapter() instanceof PlainTextAdapter);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        firstResultOpens("星海归途");
        input.setText("苏晚晴");
        // Same wait as before: it lets the panel return to suggestions before the search icon is
        // pressed.
        waitFor(() -> panelList.getAdapter() instanceof PlainTextAdapter);
        activity.findViewById(R.id.third_icon).performClick();
        firstResultOpens("春深似海");

        // clearing closes the panel; a tag searches at once
        activity.findViewById(R.id.second_icon).performClick();
        // second_icon clears the text and closes the panel.
        assertTrue(input.getText().length() == 0 && panel.getVisibility() != View.VISIBLE);
        // The fourth tag fills the input and searches at once.
        tags.getChildAt(3).performClick();
        assertEquals("长安", input.getText().toString());
        firstResultOpens("长安夜行录");

        // a search that finds nothing shows the empty state
        input.setText("无此书");
        // Waiting for suggestions first means the empty state checked next belongs to this search.
        waitFor(() -> panelList.getAdapter() instanceof PlainTextAdapter);
        activity.findViewById(R.id.third_icon).performClick();
        waitFor(() -> state((View) panelList.getParent()).equals(activity.getString(R.string.refresh_empty)));
    }

    @Test
    public void suggestionsShowAgainAfterNoneAndAFailedRequestIsOnlyLogged() {
        EditText input = activity.findViewById(R.id.input_view);
        View panel = activity.findViewById(R.id.included_panel);
        input.setText("无此书");
        // When there are no suggestions, the panel becomes INVISIBLE rather than GONE.
        waitFor(() -> panel.getVisibility() == View.INVISIBLE);
        input.setText("林");
        waitFor(() -> panelList.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, panel.getVisibility());

        // on Android an error that reaches RxJava's global handler ends the app
        List<Throwable> unhandled = new ArrayList<>();
        // Collecting errors into a list turns an escaped error into an assertion failure instead
        // of a rethrow.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        StubServer.stop();
        try {
            int logged = ShadowLog.getLogsForTag("HeiHeiNovel").size();
            input.setText("星");
            // Either outcome ends the wait: a new log line under the app's tag, or an error that
            // reached the handler. Only the first may have happened.
            waitFor(() -> ShadowLog.getLogsForTag("HeiHeiNovel").size() > logged || !unhandled.isEmpty());
            assertEquals(List.of(), unhandled);
        } finally {
            // Restoring RxJava's default handler and the server keeps this failure from affecting
            // later tests.
            RxJavaPlugins.reset();
            startServer();
        }
    }
}
