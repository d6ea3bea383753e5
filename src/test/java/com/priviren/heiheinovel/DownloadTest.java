package com.priviren.heiheinovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priviren.heiheinovel.controller.BaseController;
import com.priviren.heiheinovel.controller.DownloadController;
import com.priviren.heiheinovel.controller.HBookInfoActivity;
import com.priviren.heiheinovel.controller.HDownloadActivity;
import com.priviren.heiheinovel.model.HChapterInfo;
import com.priviren.heiheinovel.model.HDownloadInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;

import utils.BookCache;
import utils.Constants;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    private ServiceController<DownloadController> service;
    private BaseController.Listener tasks;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        File[] saved = new File(Constants.BOOK_CACHE_PATH + "2001").listFiles();
        for (int i = 0; saved != null && i < saved.length; i++) {
            saved[i].delete();
        }
        service = Robolectric.buildService(DownloadController.class).create();
        tasks = (BaseController.Listener) service.get().onBind(null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloadController.class), (IBinder) tasks);
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    private static String status(RecyclerView list) {
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        return ((TextView) row.findViewById(R.id.status_text)).getText().toString();
    }

    @Test
    public void bookAddedFromDetailDownloadsPausesResumesAndOpensDetail() throws Exception {
        HDownloadActivity screen = Robolectric.buildActivity(HDownloadActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        HBookInfoActivity detail = Robolectric.buildActivity(HBookInfoActivity.class,
                new Intent().putExtra("h_extra_book_id", "2001")).setup().get();
        TextView chapterCount = detail.findViewById(R.id.author_text);
        AppTestSupport.waitFor(() -> chapterCount.length() > 0);

        ((View) detail.findViewById(R.id.icon).getParent()).findViewById(R.id.title).performClick();
        AppTestSupport.waitFor(() -> !tasks.getTaskList().isEmpty());
        HDownloadInfo task = tasks.getTaskList().get(0);
        assertEquals(1, task.getStatus());
        int reached = task.getCurrentChapter();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(reached, task.getCurrentChapter());
        assertEquals(screen.getString(R.string.download_status_paused), status(list));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppTestSupport.waitFor(() -> task.getStatus() == 5);
        for (HChapterInfo chapter : task.getBookChapters()) {
            assertTrue(BookCache.isChapterCached("2001", chapter.getTitle()));
        }
        assertEquals(3, task.getBookChapters().size());
        assertEquals(screen.getString(R.string.download_status_finished), status(list));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HBookInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2001", next.getStringExtra("h_extra_book_id"));
    }
}
