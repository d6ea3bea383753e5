/*
 * Robolectric test of when interstitial ads show: on a return to the foreground, after a share,
 * and when opening shelf books. Each check reads InterstitialAd's shown counter before and after
 * the action.
 */
package com.priviren.heiheinovel;

import static com.priviren.heiheinovel.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import app.fragment.SettingsFragment;
import app.fragment.ShelfFragment;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.priviren.heiheinovel.controller.HMainActivity;
import com.priviren.heiheinovel.model.HBookInfo;
import com.priviren.heiheinovel.model.HBookRepository;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import util.PreferenceUtils;

/**
 * The interstitial on each return to the foreground, loaded again after a load that found none,
 * held back once after a share, and on every AdsNum-th book opened from the shelf.
 * ProcessLifecycleOwner is process-wide: the graphics mode gives this class a sandbox of its own,
 * where no other test's application observes it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InterstitialTest {

    @Test
    public void adOnEachReturnExceptTheFirstAfterAShareAndOnEveryAdsNumthShelfBook() {
        startServer();
        PreferenceUtils.getInstance().putString("gender", "girl");
        // One collected book with three chapters, so the shelf has exactly one row to click.
        HBookInfo book = new HBookInfo();
        book.set_id("1001");
        book.setChaptersCount(3);
        HBookRepository.getInstance().saveCollBooks(List.of(book));
        // what Android does at process start: androidx-startup's provider attaches ProcessLifecycleOwner
        Robolectric.setupContentProvider(InitializationProvider.class);
        ActivityController<HMainActivity> main = Robolectric.buildActivity(HMainActivity.class).setup();
        // A second of looper time lets the first ad load, so the first return has one to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // the next ad finds no fill; the load is tried again later
        InterstitialAd.setNoFill(true);
        // The ad loaded at start still shows here; only the load after it finds no fill. The 30 s
        // idle gives the retry time to succeed, which the 1 after the share depends on.
        assertEquals(1, leaveAndReturn(main));
        InterstitialAd.setNoFill(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        fragment(main.get(), SettingsFragment.class).requireView().findViewById(R.id.share_button).performClick();
        assertEquals(0, leaveAndReturn(main));
        assertEquals(1, leaveAndReturn(main));

        PreferenceUtils.getInstance().putInt("AdsNum", 2);
        // The shelf's RecyclerView is the first child of the view with id scroll_list, not that
        // view itself.
        RecyclerView shelf = (RecyclerView) ((ViewGroup) fragment(main.get(), ShelfFragment.class)
                .requireView().findViewById(R.id.scroll_list)).getChildAt(0);
        waitFor(() -> shelf.getAdapter().getItemCount() == 1);
        String ads = "";
        for (int i = 0; i < 2; i++) {
            int shown = InterstitialAd.getShownCount();
            item(shelf, 0).performClick();
            // Appends each click's count as a digit: no ad on the first open and one on the second
            // gives "01" with AdsNum 2.
            ads += InterstitialAd.getShownCount() - shown;
        }
        assertEquals("01", ads);
    }
}
