/*
 * Drives the splash and intro screens with RxJava's computation and io schedulers swapped for
 * TestSchedulers. The countdown therefore moves only with clock.advanceTimeBy, and the config
 * request runs only on io.triggerActions. The splash stores the served config in preferences,
 * counts down and opens main. Skipping waits for the config, a failed request still leaves, and a
 * stored intro flag sends the splash to the intro instead. The handlers are global, so tearDown
 * resets them.
 */
package com.priviren.heiheinovel;

import static com.priviren.heiheinovel.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.priviren.heiheinovel.controller.HIntroActivity;
import com.priviren.heiheinovel.controller.HSplashActivity;
import com.priviren.heiheinovel.stub.StubServer;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import util.PreferenceUtils;

/** Splash and intro; test schedulers hold the countdown and the config request. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Virtual time for the countdown; nothing moves until it is advanced.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Holds the config request until triggerActions runs it.
     */
    private final TestScheduler io = new TestScheduler();
    private final PreferenceUtils prefs = PreferenceUtils.getInstance();

    @Before
    public void setUp() {
        startServer();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void storesConfigThenCountsDownToMain() {
        HSplashActivity activity = Robolectric.buildActivity(HSplashActivity.class).setup().get();
        // Running the queued io work sends the config request, and waitFor covers any delivery
        // still pending afterwards.
        io.triggerActions();
        waitFor(() -> prefs.getInt("HAppConfig_maxVc", 0) == 33);
        // Each served value lands under its own preference key, AdsNum among them.
        assertEquals(4, prefs.getInt("AdsNum", 0));
        assertTrue(prefs.getBoolean("HHAppConfig_hasV", false));
        assertTrue(prefs.getString("HAppConfig_vUrl").endsWith("/v-202403291059.json"));
        assertEquals(3, prefs.getInt("HAppConfig_vAds", 0));
        assertEquals(1, prefs.getInt("HAppConfig_update", 0));
        assertEquals("发现新版本", prefs.getString("HAppConfig_title"));
        assertEquals("com.priviren.heiheinovel", prefs.getString("HAppConfig_pn"));
        TextView skip = activity.findViewById(R.id.shape_button);
        // At n = 3 nothing is advanced and the first label is checked; n = 2 and n = 1 each
        // advance one second. The tick that shows 1 also leaves, so main opens two virtual seconds
        // in.
        for (int n = 3; n >= 1; n--) {
            assertFalse(activity.isFinishing());
            clock.advanceTimeBy(n == 3 ? 0 : 1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(activity.getString(R.string.skip, n), skip.getText().toString());
        }
        assertTrue(activity.isFinishing());
        assertEquals("HMainActivity", opened(activity));
    }

    @Test
    public void skipLeavesOnlyOnceConfigIsIn() {
        HSplashActivity activity = Robolectric.buildActivity(HSplashActivity.class).setup().get();
        // Skipping before the config has arrived does not leave.
        activity.findViewById(R.id.shape_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // Once the request completes, the pending skip leaves for main.
        io.triggerActions();
        waitFor(activity::isFinishing);
        assertEquals("HMainActivity", opened(activity));
    }

    @Test
    public void failedConfigStillLeaves() {
        StubServer.stop();
        HSplashActivity activity = Robolectric.buildActivity(HSplashActivity.class).setup().get();
        io.triggerActions();
        // Two virtual seconds end the countdown. With the request failed, AdsNum stays at its
        // default of 0.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        waitFor(activity::isFinishing);
        assertEquals("HMainActivity", opened(activity));
        assertEquals(0, prefs.getInt("AdsNum", 0));
    }

    @Test
    public void introFlagOpensIntroWhoseDoneAndSkipOpenMain() {
        // With this flag set, the splash finishes into the intro right after setup, before any io
        // work or time has run.
        prefs.putBoolean("AppIntroVersion_2.2.3", true);
        HSplashActivity splash = Robolectric.buildActivity(HSplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        assertEquals("HIntroActivity", opened(splash));
        for (String button : new String[] {"done", "skip"}) {
            HIntroActivity intro = Robolectric.buildActivity(HIntroActivity.class).setup().get();
            // The intro buttons are found by view tag, and both done and skip open main.
            intro.getWindow().getDecorView().findViewWithTag(button).performClick();
            assertTrue(intro.isFinishing());
            assertEquals("HMainActivity", opened(intro));
        }
    }
}
