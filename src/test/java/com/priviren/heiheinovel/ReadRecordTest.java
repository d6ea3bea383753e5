package com.priviren.heiheinovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.priviren.heiheinovel.controller.HBookInfoActivity;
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

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ReadRecordTest {

    private ActivityController<HReadRecordActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static void read(String bookId) {
        HReadRecordDetail record = new HReadRecordDetail();
        record.setBookId(bookId);
        record.setTitle("T" + bookId);
        HBookRepository.getInstance().saveReadBookRecord(record);
    }

    private HReadRecordActivity open() {
        controller = Robolectric.buildActivity(HReadRecordActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return controller.get();
    }

    private MenuItem clearItem() {
        return shadowOf(controller.get()).getOptionsMenu().findItem(R.id.clear);
    }

    /** The tip of RefreshLayout's state cover (its last child), or null while the content shows. */
    private String stateTip() {
        ViewGroup layout = controller.get().findViewById(R.id.refresh_layout);
        ViewGroup cover = (ViewGroup) layout.getChildAt(layout.getChildCount() - 1);
        return cover.getVisibility() == View.VISIBLE ? ((TextView) cover.getChildAt(1)).getText().toString() : null;
    }

    private void answerClear(int button) {
        shadowOf(controller.get()).clickMenuItem(R.id.clear);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsNewestFirstOpensDetailAndClearsAfterConfirmation() {
        read("1001");
        read("2001");
        read("1003");
        read("1001");
        HReadRecordActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) list.getAdapter();
        assertEquals(3, adapter.size());
        String[] order = {"1001", "1003", "2001"};
        for (int i = 0; i < order.length; i++) {
            assertEquals(order[i], ((HReadRecordDetail) adapter.getItem(i)).getBookId());
        }
        assertEquals("T1003", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title)).getText().toString());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HBookInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1003", detail.getStringExtra("h_extra_book_id"));

        assertTrue(clearItem().isVisible());
        answerClear(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, HBookRepository.getInstance().getReadBookRecordBooks().size());
        answerClear(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, adapter.size());
        assertTrue(HBookRepository.getInstance().getReadBookRecordBooks().isEmpty());
        assertFalse(clearItem().isVisible());
        assertEquals(activity.getString(R.string.refresh_empty), stateTip());
    }

    @Test
    public void emptyHistoryShowsEmptyStateWithoutClearItem() {
        HReadRecordActivity activity = open();
        assertFalse(clearItem().isVisible());
        assertEquals(activity.getString(R.string.refresh_empty), stateTip());
    }
}
