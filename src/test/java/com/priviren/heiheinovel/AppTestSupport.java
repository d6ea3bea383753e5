/*
 * Helpers shared by the app's Robolectric tests. startServer sends HTTP through the stub server,
 * and waitFor drives the main looper and gives background threads time until a condition holds.
 * The other helpers read fragments, rows, texts, started intents and the stub's data. Look-ups
 * that run before layout throw, and waitFor treats that as not met yet.
 */
package com.priviren.heiheinovel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.priviren.heiheinovel.stub.StubServer;

import org.robolectric.android.controller.ActivityController;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the stub server, points the JVM's HTTP proxy at it, and lets the main looper and the
 * background threads run until a condition holds (a condition that throws is not met yet);
 * with the few look-ups the tests share.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * The port comes from StubServer.start, so calling this again after StubServer.stop points the
     * proxy properties at the new port.
     */
    public static void startServer() {
        int port = StubServer.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    public static void waitFor(BooleanSupplier condition) {
        // The 10 s deadline is wall-clock time, because each pass idles the looper's own clock.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // Only the last pass's exception is kept. If the final pass returned false, the
            // AssertionError has no cause.
            RuntimeException failure = null;
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException e) {
                // views not laid out yet: try again
                failure = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s", failure);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Interstitials shown while the user leaves the app from this activity and comes back. */
    public static int leaveAndReturn(ActivityController<?> activity) {
        // Counting before and after gives only the ads shown during this round trip: 3 before and
        // 4 after returns 1.
        int shown = InterstitialAd.getShownCount();
        activity.pause().stop();
        // A second of main-looper time lets work delayed on leaving run before the activity comes
        // back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return InterstitialAd.getShownCount() - shown;
    }

    /** The stub server's data file. */
    public static JsonObject data() throws IOException {
        // The path is relative, so it resolves against the test run's working directory. The
        // reader is closed even when parsing throws.
        try (Reader reader = new FileReader("stubs/stubserver-data.json")) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** The activity's fragment of this type, once its view is made. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // A one-slot array, because the lambda can capture only effectively final locals. When
        // several fragments match, the last one with a view wins.
        Object[] found = new Object[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    public static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Without this idle the scrolled-to row is not laid out, findViewHolderForAdapterPosition
        // returns null, and the call throws.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether the view is shown with a height, wholly inside its window. */
    public static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The top must be non-negative and top plus height no more than the root's height: a top
        // of 1700 with height 100 in a root 1776 high fails.
        return view.isShown() && view.getHeight() > 0 && at[1] >= 0
                && at[1] + view.getHeight() <= view.getRootView().getHeight();
    }

    /** Whether the view or one inside it shows the text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** What a RefreshLayout lays over its content (its last child): "", "loading", or the tip it shows. */
    public static String state(View refreshLayout) {
        ViewGroup layout = (ViewGroup) refreshLayout;
        // Expects the cover's first child to be the loading view and its second a TextView; any
        // other layout throws.
        ViewGroup cover = (ViewGroup) layout.getChildAt(layout.getChildCount() - 1);
        if (cover.getVisibility() != View.VISIBLE) return "";
        if (cover.getChildAt(0).getVisibility() == View.VISIBLE) return "loading";
        return ((TextView) cover.getChildAt(1)).getText().toString();
    }

    /** The screen the activity started last, with the book id it was given: "HBookInfoActivity 2001". */
    public static String opened(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start
        // and throws when none is left.
        Intent next = shadowOf(activity).getNextStartedActivity();
        String bid = next.getStringExtra("h_extra_book_id");
        // The regex drops everything up to the last dot, so "….controller.HBookInfoActivity"
        // becomes "HBookInfoActivity".
        return next.getComponent().getClassName().replaceAll(".*\\.", "") + (bid == null ? "" : " " + bid);
    }
}
