/*
 * Tests HVideoPlayerActivity over Robolectric's ShadowMediaPlayer. setUp installs a media info
 * provider, called each time the player sets a data source, which records the address together
 * with the interstitials shown since the test began, and reports every episode as 1000 ms long
 * with no preparation delay. playUntil moves the main looper's clock on so episodes complete and
 * the next ones start, while episode builds the entries the assertions expect. Preferences such as
 * v_102 and HAppConfig_vAds must be written before open, which launches the player and returns
 * once the first episode has started.
 */
package com.priviren.heiheinovel;

import static com.priviren.heiheinovel.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.priviren.heiheinovel.controller.HVideoPlayerActivity;
import com.priviren.heiheinovel.model.HVideoInfo;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import util.PreferenceUtils;
import xyz.doikki.videoplayer.player.VideoView;

/** Video player. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    /**
     * The third argument, 8, is the episode count; the completion test relies on it when playback
     * wraps from episode 8 to 1.
     */
    private static final HVideoInfo VIDEO = new HVideoInfo("102", "长河落日", 8, 0);

    private final PreferenceUtils prefs = PreferenceUtils.getInstance();
    /** Each episode's address as the player opened it, with the interstitials this test has shown until then. */
    private final List<String> played = new ArrayList<>();

    @Before
    public void setUp() {
        startServer();
        // The shown count is static, so it is taken as a baseline and each entry records only this
        // test's interstitials.
        int shown = InterstitialAd.getShownCount();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // The address is read from the data source by reflection and joined to the count with
            // @, the same form episode builds.
            played.add(ReflectionHelpers.getField(source, "dataSource") + "@" + (InterstitialAd.getShownCount() - shown));
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    private static String episode(int n, int shown) {
        return "https://sgp1.vultrobjects.com/blgl/v/长河落日/" + n + ".mp4@" + shown;
    }

    private HVideoPlayerActivity open() {
        // A bare activity only serves as the caller of launch; the intent it records is replayed
        // to build the player.
        Activity host = Robolectric.buildActivity(Activity.class).get();
        HVideoPlayerActivity.launch(host, VIDEO);
        HVideoPlayerActivity activity = Robolectric.buildActivity(HVideoPlayerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> !played.isEmpty());
        return activity;
    }

    /** Lets the player's clock run until this many episodes have been opened. */
    private void playUntil(int episodes) {
        waitFor(() -> {
            // Each pass moves the clock 500 ms, so every 1000 ms episode takes at least two passes
            // to complete.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return played.size() >= episodes;
        });
    }

    private static boolean marked(RecyclerView episodes, int index) {
        // The holder must be bound at that position, or this throws; the tests wait for binding
        // before calling it.
        return episodes.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.indicator)
                .getVisibility() == View.VISIBLE;
    }

    @Test
    public void opensTheRememberedEpisodePlaysATappedOneAndPutsTheVideoFirstInTheRecentList() throws Exception {
        // v_102 holds a 0-based index: 2 opens the third episode, as the address and the episode
        // label confirm.
        prefs.putInt("v_102", 2);
        prefs.putString("v_list_cache1", Arrays.asList(new HVideoInfo("101", "逆光而行", 12, 0), VIDEO,
                new HVideoInfo("103", "城南旧梦", 10, 0)).toString());
        HVideoPlayerActivity activity = open();
        RecyclerView episodes = activity.findViewById(R.id.v_recycle);
        waitFor(() -> episodes.findViewHolderForAdapterPosition(4) != null);
        assertTrue(onScreen(activity.findViewById(R.id.v_list_toggle)));
        assertEquals(Arrays.asList(episode(3, 0)), played);
        assertEquals("第3集", text(activity.getWindow().getDecorView(), R.id.v_tv_episode_id));
        assertTrue(marked(episodes, 2));

        // a tap on the picture pauses it
        VideoView player = activity.findViewById(R.id.v_player);
        waitFor(player::isPlaying);
        // A down and an up at the same point make a tap, which the player answers by pausing.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            player.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 20, 20, 0));
        }
        assertFalse(player.isPlaying());

        episodes.findViewHolderForAdapterPosition(4).itemView.performClick();
        waitFor(() -> marked(episodes, 4) && !marked(episodes, 2));
        assertEquals(episode(5, 0), played.get(1));
        assertEquals(4, prefs.getInt("v_102", 0));

        String recent = "";
        JSONArray list = new JSONArray(prefs.getString("v_list_cache1"));
        // The ids are joined with trailing spaces; the played video moves to the front, so 101 102
        // 103 becomes 102 101 103.
        for (int i = 0; i < list.length(); i++) recent += list.getJSONObject(i).getString("id") + " ";
        assertEquals("102 101 103 ", recent);
    }

    @Test
    public void completionAdvancesWrapsAndShowsTheInterstitialEveryNth() {
        // With an interstitial due every second completion and index 6 stored: 7 and 8 complete,
        // the ad shows, playback wraps to 1, which completes, and 2 starts; the stored index is
        // then 1.
        prefs.putInt("HAppConfig_vAds", 2);
        prefs.putInt("v_102", 6);
        open();
        playUntil(4);
        // 7 and 8 complete, the ad shows, then 1 plays and completes as the 1st of the next round
        assertEquals(Arrays.asList(episode(7, 0), episode(8, 0), episode(1, 1), episode(2, 1)), played);
        assertEquals(1, prefs.getInt("v_102", 0));
    }

    @Test
    public void withNoInterstitialToShowEpisodesGoOnAndAFailedLoadRestartsNone() {
        prefs.putInt("HAppConfig_vAds", 1);
        // The no-fill flag is static, so the finally block clears it for later tests; with an ad
        // due after each episode, the exact first three entries show that no episode was started
        // twice.
        InterstitialAd.setNoFill(true);
        try {
            open();
            playUntil(3);
            assertEquals(Arrays.asList(episode(1, 0), episode(2, 0), episode(3, 0)), played.subList(0, 3));
        } finally {
            InterstitialAd.setNoFill(false);
        }
    }

    @Test
    public void withoutAVideoItOnlyFinishes() {
        // Built without an intent, so there is no video extra and the activity finishes itself
        // during create.
        ActivityController<HVideoPlayerActivity> player = Robolectric.buildActivity(HVideoPlayerActivity.class).create();
        assertTrue(player.get().isFinishing());
        player.destroy();
    }
}
