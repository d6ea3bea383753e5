/*
 * Robolectric test of a download, from adding a book on the detail screen to the finished row in
 * the download list. RxJava's io scheduler is swapped for a TestScheduler, so download work runs
 * only when the test triggers it. This lets a pause be checked with no chapter slipping through.
 * One service is created per test and its binder registered with the application, so the screens
 * and the test share one task list.
 */
package com.priviren.heiheinovel;

import static com.priviren.heiheinovel.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.priviren.heiheinovel.controller.BaseController;
import com.priviren.heiheinovel.controller.DownloadController;
import com.priviren.heiheinovel.controller.HBookInfoActivity;
import com.priviren.heiheinovel.controller.HDownloadActivity;
import com.priviren.heiheinovel.model.HBookRepository;
import com.priviren.heiheinovel.model.HChapterInfo;
import com.priviren.heiheinovel.model.HDownloadInfo;
import com.priviren.heiheinovel.stub.StubServer;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.util.function.BooleanSupplier;

import utils.BookCache;
import utils.Constants;

/** Downloads, with adding to the shelf from the detail; io work runs only when the test lets it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    private final TestScheduler io = new TestScheduler();
    private ServiceController<DownloadController> service;
    /**
     * The binder returned by the service's onBind; the test reads all task state through it.
     */
    private BaseController.TaskControl tasks;

    @Before
    public void setUp() {
        startServer();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        // Deletes chapters left by earlier runs so the cached-file checks prove this download.
        // listFiles returns null when the folder does not exist yet, which the loop guard covers.
        File[] saved = new File(Constants.BOOK_CACHE_PATH + "2001").listFiles();
        for (int i = 0; saved != null && i < saved.length; i++) {
            saved[i].delete();
        }
        service = Robolectric.buildService(DownloadController.class).create();
        tasks = (BaseController.TaskControl) service.get().onBind(null);
        Application app = RuntimeEnvironment.getApplication();
        // Any bindService to DownloadController now receives this same binder, so the screens
        // drive the service the test holds.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloadController.class), (IBinder) tasks);
    }

    @After
    public void tearDown() {
        service.destroy();
        // Restores the real schedulers for the tests that run after this one.
        RxJavaPlugins.reset();
    }

    private void runUntil(BooleanSupplier condition) {
        waitFor(() -> {
            // Runs all io work queued so far on every pass, so results it posts to the main looper
            // are seen on the next pass.
            io.triggerActions();
            return condition.getAsBoolean();
        });
    }

    @Test
    public void bookAddedFromDetailDownloadsPausesFailsResumesAndOpensDetail() {
        HDownloadActivity screen = Robolectric.buildActivity(HDownloadActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        HBookInfoActivity detail = Robolectric.buildActivity(HBookInfoActivity.class,
                new Intent().putExtra("h_extra_book_id", "2001")).setup().get();
        View page = detail.getWindow().getDecorView();
        runUntil(() -> text(page, R.id.author_text).length() > 0);

        // the add button is the title in the bottom bar, beside the share icon
        ((View) detail.findViewById(R.id.icon).getParent()).findViewById(R.id.title).performClick();
        assertEquals(detail.getString(R.string.bookcase_reader), text(page, R.id.action_text));
        runUntil(() -> !tasks.getTaskList().isEmpty());
        HDownloadInfo task = tasks.getTaskList().get(0);
        // Status 1 right after queueing. Later the test waits for 4 after the resume that fails
        // and for 5 once every chapter is saved.
        assertEquals(1, task.getStatus());
        View row = item(list, 0);
        int reached = task.getCurrentChapter();
        row.performClick();
        // One round of io work plus a main-looper idle. An unchanged current chapter shows the
        // paused task fetched nothing more.
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(reached, task.getCurrentChapter());
        assertEquals(screen.getString(R.string.download_status_paused), text(item(list, 0), R.id.status_text));

        // resumed while the server is down it fails; retried, it shows its progress again
        StubServer.stop();
        item(list, 0).performClick();
        runUntil(() -> task.getStatus() == 4);
        // Starting the server again points the proxy properties at the new port before the retry
        // click.
        startServer();
        item(list, 0).performClick();
        // Checked straight after the click, before any io work has run.
        assertEquals(1, task.getStatus());
        assertEquals(View.VISIBLE, item(list, 0).findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.VISIBLE, item(list, 0).findViewById(R.id.progress_text).getVisibility());
        runUntil(() -> task.getStatus() == 5);
        assertEquals(3, task.getBookChapters().size());
        for (HChapterInfo chapter : task.getBookChapters()) {
            assertTrue(BookCache.isChapterCached("2001", chapter.getTitle()));
        }
        assertEquals(3, HBookRepository.getInstance().getCollBook("2001").getBookChapters().size());
        assertEquals(screen.getString(R.string.download_status_finished), text(item(list, 0), R.id.status_text));
        assertEquals(View.VISIBLE, item(list, 0).findViewById(R.id.progress_text).getVisibility());
        item(list, 0).performClick();
        assertEquals("HBookInfoActivity 2001", opened(screen));
    }
}
