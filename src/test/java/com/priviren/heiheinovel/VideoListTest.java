package com.priviren.heiheinovel;

import static com.priviren.heiheinovel.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import java.util.Collections;

import app.fragment.VideoListFragment;
import util.PreferenceUtils;

/** Video list (job 14). */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    private final PreferenceUtils prefs = PreferenceUtils.getInstance();

    @Before
    public void setUp() {
        startServer();
        prefs.putBoolean("HHAppConfig_hasV", true);
        prefs.putString("gender", "boy");
    }

    @Test
    public void tabsShowCachedThenServerListsAndOpenThePlayer() {
        prefs.putString("v_list_cache2", "{\"data\":[{\"id\":\"9\",\"title\":\"cached\",\"num\":1}]}");
        prefs.putString("v_list_cache1", Collections.singletonList(new HVideoInfo("104", "星夜奔赴", 6, 0)).toString());
        HMainActivity activity = Robolectric.buildActivity(HMainActivity.class).setup().get();
        View root = fragment(activity, VideoListFragment.class).requireView();
        RecyclerView rank = root.findViewById(R.id.rank_recycler);
        RecyclerView grid = root.findViewById(R.id.grid_recycler);

        // the ranking tab opens first, with the server's sections
        waitFor(() -> rank.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, grid.getVisibility());
        assertTrue(prefs.getString("v_list_cache6").contains("热播榜"));

        // a grid tab shows its cached list at once, then the server's, which it caches
        root.findViewById(R.id.tv_type2).performClick();
        assertEquals(View.GONE, rank.getVisibility());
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
    }
}
