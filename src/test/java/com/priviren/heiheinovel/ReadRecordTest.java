/*
 * Exercises the reading-history screen. Records saved through HBookRepository appear newest first,
 * and a row opens the book's detail. The clear menu item empties both the list and the repository
 * only after the dialog is confirmed. open() builds the activity and idles the main looper so the
 * history has loaded before any assertion; each open() replaces controller, which tearDown
 * destroys.
 */
package com.priviren.heiheinovel;

import static com.priviren.heiheinovel.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.priviren.heiheinovel.controller.HReadRecordActivity;
import com.priviren.heiheinovel.model.HBookRepository;
import com.priviren.heiheinovel.model.HReadRecordDetail;
import com.priviren.heiheinovel.ui.BaseRecyclerAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Reading history. */
@RunWith(RobolectricTestRunner.class)
public class ReadRecordTest {

    private ActivityController<HReadRecordActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * Saves a minimal record whose title is T plus the id, so rows can be matched by title.
     */
    private static void read(String bookId) {
        HReadRecordDetail record = new HReadRecordDetail();
        record.setBookId(bookId);
        record.setTitle("T" + bookId);
        HBookRepository.getInstance().saveReadBookRecord(record);
    }

    private HReadRecordActivity open() {
        controller = Robolectric.buildActivity(HReadRecordActivity.class).setup();
        // Idling runs the work posted to the main looper, so the list and the options menu reflect
        // the stored records.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private MenuItem clearItem() {
        return shadowOf(controller.get()).getOptionsMenu().findItem(R.id.clear);
    }

    /**
     * Clicks the clear menu item, presses the given button of the confirmation dialog, then idles
     * so the resulting update lands.
     */
    private void answerClear(int button) {
        shadowOf(controller.get()).clickMenuItem(R.id.clear);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsNewestFirstOpensDetailAndClearsAfterConfirmation() {
        HReadRecordActivity activity = open();
        String empty = activity.getString(R.string.refresh_empty);
        assertEquals(empty, state(activity.findViewById(R.id.refresh_layout)));
        assertFalse(clearItem().isVisible());
        // The first instance is destroyed here, so tearDown only has to handle the one opened
        // below.
        controller.pause().stop().destroy();

        read("1001");
        read("2001");
        read("1003");
        // These are four saves of three ids. Reading 1001 again moves it to the front instead of
        // adding a second entry, which gives the order 1001 1003 2001 and three stored records.
        read("1001");
        activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) list.getAdapter();
        String order = "";
        for (Object record : adapter.getItems()) order += ((HReadRecordDetail) record).getBookId() + " ";
        assertEquals("1001 1003 2001 ", order);
        assertEquals("T1003", text(item(list, 1), R.id.title));
        item(list, 1).performClick();
        assertEquals("HBookInfoActivity 1003", opened(activity));

        assertTrue(clearItem().isVisible());
        // Cancelling must leave all three records in the repository.
        answerClear(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, HBookRepository.getInstance().getReadBookRecordBooks().size());
        answerClear(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, adapter.size());
        assertTrue(HBookRepository.getInstance().getReadBookRecordBooks().isEmpty());
        // With no records left, the clear item hides again and the empty state returns.
        assertFalse(clearItem().isVisible());
        assertEquals(empty, state(activity.findViewById(R.id.refresh_layout)));
    }
}
