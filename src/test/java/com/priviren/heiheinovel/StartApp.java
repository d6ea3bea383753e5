/*
 * Walks the app as a user would: since Robolectric only records the activities an app starts, each
 * screen is built from the intent its predecessor recorded. start drives the flow; open turns a
 * recorded start into a set-up controller and saves its screen; settle lets the app's network
 * threads finish while moving the main looper's clock on; save renders the window into a PNG.
 * Every screen is saved after settle, so the images show loaded data rather than progress bars.
 */
package com.priviren.heiheinovel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.priviren.heiheinovel.controller.HMainActivity;
import com.priviren.heiheinovel.controller.HSplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (not in the suite): splash to main with the stub server, a book's detail, the
 * reader, a PNG of each screen in target/screens/; then it leaves the app and returns.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppTestSupport.startServer();
        // what Android does at process start: androidx-startup's provider attaches ProcessLifecycleOwner
        Robolectric.setupContentProvider(InitializationProvider.class);
        // setup() runs create, start and resume and makes the window visible, so the splash can be
        // drawn straight away.
        ActivityController<HSplashActivity> splash = Robolectric.buildActivity(HSplashActivity.class).setup();
        save(splash.get(), "splash");
        // Polls until the splash finishes itself; by then it has recorded its start of the main
        // activity, whose intent getNextStartedActivity hands over below.
        AppTestSupport.waitFor(splash.get()::isFinishing);
        ActivityController<HMainActivity> main = Robolectric.buildActivity(HMainActivity.class,
                shadowOf(splash.get()).getNextStartedActivity()).setup();
        // The splash is taken down only after the main activity is up, the order Android keeps
        // when one activity replaces another.
        splash.pause().stop().destroy();
        BottomNavigationView navigation = main.get().findViewById(R.id.bottom_navigation);
        for (int i = 0; i < navigation.getMenu().size(); i++) {
            navigation.setSelectedItemId(navigation.getMenu().getItem(i).getItemId());
            settle();
            // Each file is named by tab index and title, so tab 0 titled X gives main-0-X.png.
            save(main.get(), "main-" + i + "-" + navigation.getMenu().getItem(i).getTitle());
        }
        // the Discover tab's first book in its detail screen, then back
        navigation.setSelectedItemId(navigation.getMenu().getItem(1).getItemId());
        settle();
        AppTestSupport.item(main.get().findViewById(R.id.discover_list), 0).findViewById(R.id.layout_item).performClick();
        // Closing the detail screen and then restarting and resuming the main activity mirrors a
        // press of back.
        open(main, "detail").pause().stop().destroy();
        main.restart().resume();
        // the first book on the shelf, opened in the reader
        navigation.setSelectedItemId(navigation.getMenu().getItem(0).getItemId());
        settle();
        // The shelf's list is the first child of the scroll_list container, hence the two casts.
        RecyclerView shelf = (RecyclerView) ((ViewGroup) main.get().findViewById(R.id.scroll_list)).getChildAt(0);
        AppTestSupport.item(shelf, 0).performClick();
        ActivityController<?> reader = open(main, "reader");
        System.out.println("interstitials shown on returning to the app: " + AppTestSupport.leaveAndReturn(reader));
    }

    /** The activity that the given one started, set up over it, and its screen saved. */
    private static ActivityController<?> open(ActivityController<?> from, String name) throws Exception {
        from.pause();
        // Pausing first lets the next activity come up over a paused one; getNextStartedActivity
        // removes the recorded intent and gives null if nothing was started, so the next line
        // would then throw.
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        ActivityController<?> next = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        from.stop();
        settle();
        save(next.get(), name);
        return next;
    }

    /** Three seconds for the app's requests; the main looper's clock is Robolectric's: move it on too, so delayed posts run. */
    private static void settle() {
        long end = System.currentTimeMillis() + 3000;
        AppTestSupport.waitFor(() -> {
            // Each pass moves the looper's clock on 100 ms, while real time alone ends the loop,
            // so delayed posts run as well as background work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return System.currentTimeMillis() > end;
        });
    }

    private static void save(Activity activity, String name) throws IOException {
        View view = activity.getWindow().getDecorView();
        // The bitmap takes the laid-out size of the decor view; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // The class's native graphics mode makes this draw produce real pixels.
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect; saving under a name used
            // before overwrites that file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(file.getAbsolutePath());
    }
}
