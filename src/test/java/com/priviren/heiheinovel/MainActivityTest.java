/*
 * Robolectric tests of the main screen, driven through stored preferences: which tabs exist, menu
 * entries, back-to-exit, the update dialog's version window, first-run gender, and the privacy
 * prompt. Each test writes PreferenceUtils keys first and then launches a fresh HMainActivity that
 * reads them. Dialogs are counted through ShadowDialog, whose list keeps growing across launches
 * within one test.
 */
package com.priviren.heiheinovel;

import static com.priviren.heiheinovel.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.priviren.heiheinovel.controller.HMainActivity;
import com.priviren.heiheinovel.model.HRecommendBookEvent;

import io.reactivex.rxjava3.disposables.Disposable;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import util.EventBus;
import util.PreferenceUtils;

/** Main screen with its privacy prompt, whose consent blocks the next interstitial. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final PreferenceUtils prefs = PreferenceUtils.getInstance();

    @Before
    public void setUp() {
        startServer();
    }

    private HMainActivity launch() {
        return Robolectric.buildActivity(HMainActivity.class).setup().get();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void tabsFollowMenuWithVideoOnlyWhenFlagSet() {
        for (boolean video : new boolean[] {false, true}) {
            // hasV false then true; each pass launches a new activity, so the flag is read at
            // start.
            prefs.putBoolean("HHAppConfig_hasV", video);
            HMainActivity activity = launch();
            BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
            ViewPager pager = activity.findViewById(R.id.view_pager);
            String tabs = "";
            // Walks the menu from last to first and puts each entry in front, so the string ends
            // up in menu order and the last selection leaves page 0 current.
            for (int i = navigation.getMenu().size() - 1; i >= 0; i--) {
                navigation.setSelectedItemId(navigation.getMenu().getItem(i).getItemId());
                tabs = navigation.getMenu().getItem(i).getTitle() + "="
                        + ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getClass().getSimpleName() + " " + tabs;
            }
            assertEquals("Shelf=ShelfFragment Discover=DiscoverFragment " + (video ? "Video=VideoListFragment " : "")
                    + "Me=SettingsFragment ", tabs);
            assertEquals(video ? 4 : 3, pager.getAdapter().getCount());
            // a fourth tab is reached only when there is one
            activity.switchTab(3);
            // With three tabs, switchTab(3) leaves the pager on page 0, where the loop left it.
            assertEquals(video ? 3 : 0, pager.getCurrentItem());
        }
    }

    @Test
    public void menuItemsOpenSearchAndDownloads() {
        HMainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.search);
        assertEquals("HSearchActivity", opened(activity));
        shadowOf(activity).clickMenuItem(R.id.action_download_manager);
        assertEquals("HDownloadActivity", opened(activity));
    }

    @Test
    public void backTwiceWithinWindowExits() {
        HMainActivity activity = launch();
        activity.onBackPressed();
        // 2200 ms is outside the exit window, so the next press counts as a first press again. The
        // 1500 ms gap after it is inside, so the third press finishes.
        idle(2200);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        idle(1500);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateDialogOnlyInsideVersionWindow() {
        prefs.putInt("HAppConfig_update", 1);
        prefs.putString("HAppConfig_content", "new version");
        for (int[] window : new int[][] {{30, 33}, {35, 40}, {34, 34}}) {
            prefs.putInt("HAppConfig_minVc", window[0]);
            prefs.putInt("HAppConfig_maxVc", window[1]);
            int shown = ShadowDialog.getShownDialogs().size();
            launch();
            // Only the window 34 to 34 adds a dialog, so the version checked against the windows
            // is 34 and both ends count as inside.
            assertEquals(window[0] == 34 ? shown + 1 : shown, ShadowDialog.getShownDialogs().size());
        }
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("new version", message.getText().toString());
    }

    @Test
    public void firstRunStoresDefaultGenderAndAsksForRecommendations() {
        List<String> events = new ArrayList<>();
        Disposable subscription = EventBus.getDefault().toObservable(HRecommendBookEvent.class).subscribe(e -> events.add(e.sex));
        prefs.putString("gender", "boy");
        launch();
        idle(600);
        // With a gender already stored, no recommendation event is posted within 600 ms.
        assertEquals(List.of(), events);
        prefs.putString("gender", "");
        launch();
        idle(600);
        subscription.dispose();
        assertEquals("girl", prefs.getString("gender"));
        // An empty gender is replaced by girl, and one recommendation event carries female.
        assertEquals(List.of("female"), events);
    }

    @Test
    public void privacyPromptFromSixthLaunchAgainAfterRepeatDaysUntilAcceptedWhichBlocksTheNextAd() {
        // Starting from 4, this launch makes 5 with no prompt, and the next makes 6 with one.
        prefs.putInt("privacy_launch_count", 4);
        launch();
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        launch();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        launch();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Two days back is past the repeat gap, so the prompt comes back.
        prefs.putLong("privacy_last_prompt", System.currentTimeMillis() - Duration.ofDays(2).toMillis());
        launch();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle(100);
        int ads = InterstitialAd.getShownCount();
        // Consent holds back exactly one ad: the first showAdIfReady shows nothing, and the second
        // shows one.
        HApp.getInstance().showAdIfReady();
        assertEquals(ads, InterstitialAd.getShownCount());
        HApp.getInstance().showAdIfReady();
        assertEquals(ads + 1, InterstitialAd.getShownCount());
        // 1 ms after the epoch is far past any gap, yet once accepted the prompt does not come
        // back.
        prefs.putLong("privacy_last_prompt", 1);
        launch();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
