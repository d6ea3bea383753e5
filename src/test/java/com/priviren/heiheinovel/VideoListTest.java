/*
 * Exercises VideoListFragment inside the main activity: tabs are chosen by clicking the tv_typeN
 * views, the ranking tab fills rank_recycler and the others share grid_recycler. Lists are cached
 * in preferences under v_list_cacheN, which the first test seeds before building the activity and
 * reads back afterwards. The second test puts a slow HTTP proxy between the app and the stub
 * server, stalling one tab's list midway so that a newer tab's list arrives first, and checks the
 * late one is dropped.
 */
package com.priviren.heiheinovel;

import static com.priviren.heiheinovel.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.priviren.heiheinovel.controller.HMainActivity;
import com.priviren.heiheinovel.controller.HVideoPlayerActivity;
import com.priviren.heiheinovel.model.HVideoInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import app.fragment.VideoListFragment;
import util.PreferenceUtils;

/** Video list. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    /**
     * Preferences written through this instance are what the app reads at setup, and what the app
     * caches is read back through it.
     */
    private final PreferenceUtils prefs = PreferenceUtils.getInstance();

    @Before
    public void setUp() {
        startServer();
        // Written before any activity is built, so the fragment sees them from its first load.
        prefs.putBoolean("HHAppConfig_hasV", true);
        prefs.putString("gender", "boy");
    }

    @Test
    public void tabsShowCachedThenServerListsAndOpenThePlayer() {
        // The tab-2 cache holds one item, so the grid shows exactly one row before the server
        // answers.
        prefs.putString("v_list_cache2", "{\"data\":[{\"id\":\"9\",\"title\":\"cached\",\"num\":1}]}");
        // List.toString wraps the item's own toString in brackets, giving the JSON array the
        // recent tab reads as long as HVideoInfo.toString yields a JSON object.
        prefs.putString("v_list_cache1", Collections.singletonList(new HVideoInfo("104", "星夜奔赴", 6, 0)).toString());
        HMainActivity activity = Robolectric.buildActivity(HMainActivity.class).setup().get();
        View root = fragment(activity, VideoListFragment.class).requireView();
        RecyclerView rank = root.findViewById(R.id.rank_recycler);
        RecyclerView grid = root.findViewById(R.id.grid_recycler);

        // the ranking tab opens first, with the server's sections
        waitFor(() -> rank.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, grid.getVisibility());
        // The ranking's answer is cached under the key for tab 6, the tab clicked again at the
        // end.
        assertTrue(prefs.getString("v_list_cache6").contains("热播榜"));

        // a grid tab shows its cached list at once, then the server's, which it caches
        root.findViewById(R.id.tv_type2).performClick();
        assertEquals(View.GONE, rank.getVisibility());
        // Checked right after the click, before the load thread can answer: the count comes from
        // the cache.
        assertEquals(1, grid.getAdapter().getItemCount());
        waitFor(() -> grid.getAdapter().getItemCount() == 6
                && root.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertEquals("山海之间", text(item(grid, 0), R.id.title));
        assertTrue(prefs.getString("v_list_cache2").contains("逆光而行"));

        // the recent tab shows the player's list; a tap opens the player
        root.findViewById(R.id.tv_type1).performClick();
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("星夜奔赴", text(item(grid, 0), R.id.title));
        item(grid, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HVideoPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("104", next.<HVideoInfo>getParcelableExtra("extra_video_info").getId());

        // the ranking again: its sections are bound anew, each grid keeps one divider
        root.findViewById(R.id.tv_type6).performClick();
        waitFor(() -> root.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        // Rebinding the sections on the second visit must not stack another decoration on a
        // section's grid.
        RecyclerView section = item(rank, 0).findViewById(R.id.recycler_hot_books);
        assertEquals(1, section.getItemDecorationCount());
    }

    @Test
    public void aListArrivingAfterAnotherTabWasChosenIsNotShown() throws Exception {
        HMainActivity activity = Robolectric.buildActivity(HMainActivity.class).setup().get();
        VideoListFragment fragment = fragment(activity, VideoListFragment.class);
        View root = fragment.requireView();
        RecyclerView grid = root.findViewById(R.id.grid_recycler);
        // Waiting for the first load keeps it out of the way, so the only thread held later is the
        // one tab 2 starts.
        waitFor(() -> root.findViewById(R.id.progress_bar).getVisibility() == View.GONE);

        // a proxy that passes the stub's answers on, holding a list back after its first byte
        int stubPort = Integer.parseInt(System.getProperty("http.proxyPort"));
        CountDownLatch release = new CountDownLatch(1);
        // Port 0 picks any free port on the loopback address.
        HttpServer slow = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        slow.createContext("/", exchange -> {
            HttpURLConnection stub = (HttpURLConnection) new URL("http", "127.0.0.1", stubPort,
                    exchange.getRequestURI().getPath()).openConnection(Proxy.NO_PROXY);
            // Redirects are not followed here, so a Location header is passed on and the app
            // follows it itself.
            stub.setInstanceFollowRedirects(false);
            int status = stub.getResponseCode();
            // Only a 200 answer has its body copied; for other statuses the length -1 tells
            // HttpServer to send no body.
            byte[] body = status == 200 ? stub.getInputStream().readAllBytes() : new byte[0];
            if (stub.getHeaderField("Location") != null) exchange.getResponseHeaders().set("Location", stub.getHeaderField("Location"));
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                // One byte is sent and flushed, so the app's loader is left blocked in a read
                // until release is counted down.
                exchange.getResponseBody().write(body, 0, 1);
                exchange.getResponseBody().flush();
                try {
                    release.await();
                } catch (InterruptedException e) {
                    // HttpHandler.handle may only throw IOException, so the interruption is
                    // wrapped.
                    throw new IOException(e);
                }
                exchange.getResponseBody().write(body, 1, body.length - 1);
            }
            exchange.close();
        });
        // HttpServer runs handlers on its dispatcher thread by default, where one held exchange
        // would stall every other request through the proxy.
        slow.setExecutor(Executors.newCachedThreadPool());
        slow.start();
        // Only the tab-2 load below goes through the slow proxy; the property is set back before
        // the next click.
        System.setProperty("http.proxyPort", String.valueOf(slow.getAddress().getPort()));
        root.findViewById(R.id.tv_type2).performClick();
        // The private field is read right after the click, so it holds the thread that click
        // started.
        Thread allTime = ReflectionHelpers.getField(fragment, "loadThread");
        // the all-time list is being read when the monthly one is chosen
        waitFor(() -> {
            // Frame 0 is the innermost, so stack[i - 1] is what the loader called; the check
            // passes once the loader sits in a method named read, blocked on the held body.
            StackTraceElement[] stack = allTime.getStackTrace();
            for (int i = 1; i < stack.length; i++) {
                if (stack[i].getClassName().endsWith("VideoListLoader")) return stack[i - 1].getMethodName().equals("read");
            }
            return false;
        });
        System.setProperty("http.proxyPort", String.valueOf(stubPort));
        // The monthly tab is chosen while the all-time list is still stalled midway, and its own
        // list comes straight from the stub server.
        root.findViewById(R.id.tv_type3).performClick();
        waitFor(() -> root.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertEquals("长河落日", text(item(grid, 0), R.id.title));

        // Releasing the body lets the old thread finish; after join, idle runs whatever it posted
        // to the main thread, and the unchanged title shows its list was not shown.
        release.countDown();
        allTime.join();
        shadowOf(Looper.getMainLooper()).idle();
        slow.stop(0);
        assertEquals("长河落日", text(item(grid, 0), R.id.title));
    }
}
