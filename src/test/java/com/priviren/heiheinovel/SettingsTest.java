/*
 * Drives the settings tab of the main screen. Switching gender or script restarts main, so
 * discover and ranking show the other content, while choosing the current option does nothing. The
 * cache size is read from the app's cache directory and cleared after confirmation, and the other
 * rows open screens or share choosers. page() builds a new HMainActivity on every call and stores
 * it in main, so assertRestarted and opened() always concern the latest instance.
 */
package com.priviren.heiheinovel;

import static com.priviren.heiheinovel.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.priviren.heiheinovel.controller.HMainActivity;
import com.priviren.heiheinovel.controller.HRankingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.fragment.DiscoverFragment;
import app.fragment.SettingsFragment;
import util.PreferenceUtils;

/** Settings tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final PreferenceUtils prefs = PreferenceUtils.getInstance();
    private HMainActivity main;

    @Before
    public void setUp() {
        startServer();
        prefs.putString("gender", "boy");
    }

    /** Starts main and returns the view of its page of this type. */
    private View page(Class<? extends Fragment> type) {
        main = Robolectric.buildActivity(HMainActivity.class).setup().get();
        return fragment(main, type).requireView();
    }

    /** Opens the dialog of a row and returns it. */
    private static AlertDialog choose(View settings, int row) {
        settings.findViewById(row).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * A restart means the current main is finishing and its started activity is a new
     * HMainActivity.
     */
    private void assertRestarted() {
        assertTrue(main.isFinishing());
        assertEquals("HMainActivity", opened(main));
    }

    @Test
    public void otherGenderRestartsMainWithItsDiscoverAndRanksSameDoesNot() {
        View settings = page(SettingsFragment.class);
        AlertDialog dialog = choose(settings, R.id.gender_button);
        // Position 0 is checked while gender is boy, and clicking it again must not restart.
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(0);
        assertFalse(main.isFinishing());

        shadowOf(choose(settings, R.id.gender_button)).clickOnItem(1);
        assertEquals("girl", prefs.getString("gender"));
        assertRestarted();
        // After the restart, a fresh main loads discover for the new gender, so the old gender's
        // book disappears.
        View discover = page(DiscoverFragment.class);
        waitFor(() -> shows(discover, "春深似海"));
        assertFalse(shows(discover, "剑起青云"));
        // Reopening settings shows the stored gender checked at position 1.
        assertEquals(1, choose(page(SettingsFragment.class), R.id.gender_button).getListView().getCheckedItemPosition());
        // Ranking reads the same preference, so it also shows the new gender's book.
        HRankingActivity ranking = Robolectric.buildActivity(HRankingActivity.class).setup().get();
        waitFor(() -> shows(ranking.getWindow().getDecorView(), "春深似海"));
    }

    @Test
    public void traditionalConvertsTheScreensTextAndSimplifiedGivesItBack() {
        // Item 1 of the language dialog switches to traditional script and restarts main, after
        // which the discover text appears converted.
        shadowOf(choose(page(SettingsFragment.class), R.id.language_button)).clickOnItem(1);
        assertRestarted();
        View discover = page(DiscoverFragment.class);
        waitFor(() -> shows(discover, "主編力薦"));
        View settings = page(SettingsFragment.class);
        assertEquals("Traditional Chinese", text(settings, R.id.language_text));

        AlertDialog dialog = choose(settings, R.id.language_button);
        assertEquals(1, dialog.getListView().getCheckedItemPosition());
        // Going back to item 0 updates the label on the current settings view before main
        // restarts.
        shadowOf(dialog).clickOnItem(0);
        assertEquals("Simplified Chinese", text(settings, R.id.language_text));
        assertRestarted();
        View simplified = page(DiscoverFragment.class);
        waitFor(() -> shows(simplified, "主编力荐"));
    }

    @Test
    public void cacheShowsTheAppCacheSizeAndClearEmptiesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The only file sits in a subdirectory of the cache dir, so the shown size must include
        // subdirectories. formatFileSize renders 3000 bytes the same way the label does.
        File dir = new File(app.getCacheDir(), "images");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.jpg"))) {
            out.write(new byte[3000]);
        }
        View settings = page(SettingsFragment.class);
        assertEquals(Formatter.formatFileSize(app, 3000), text(settings, R.id.cache_text));

        // The button only asks. The directory survives until the positive button is pressed and
        // the looper idles.
        settings.findViewById(R.id.clear_cache_button).performClick();
        assertTrue(dir.exists());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dir.exists());
        // After clearing, the label is empty rather than showing a zero size.
        assertEquals("", text(settings, R.id.cache_text));
    }

    @Test
    public void rowsOpenTheirScreensAndChoosersAndVersionIsShown() {
        View settings = page(SettingsFragment.class);
        assertEquals("v2.2.3", text(settings, R.id.version_text));
        settings.findViewById(R.id.read_record_button).performClick();
        assertEquals("HReadRecordActivity", opened(main));
        settings.findViewById(R.id.download_button).performClick();
        assertEquals("HDownloadActivity", opened(main));
        // Share and feedback each start a chooser that wraps a send intent, and the MIME type
        // tells them apart: plain text for share, an email type for feedback.
        for (int row : new int[]{R.id.share_button, R.id.feedback_button}) {
            settings.findViewById(row).performClick();
            // getNextStartedActivity takes started intents in order, so each row's chooser is read
            // right after its click.
            Intent chooser = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(row == R.id.share_button ? "text/plain" : "message/rfc822", send.getType());
        }
    }
}
