package com.priviren.heiheinovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    private final PreferenceUtils prefs = PreferenceUtils.getInstance();

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        prefs.putBoolean("HHAppConfig_hasV", true);
        prefs.putString("gender", "boy");
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title))
                .getText().toString();
    }

    @Test
    public void tabsShowCachedThenServerListsAndOpenThePlayer() {
        prefs.putString("v_list_cache2", "{\"data\":[{\"id\":\"9\",\"title\":\"cached\",\"num\":1}]}");
        prefs.putString("v_list_cache1", Collections.singletonList(new HVideoInfo("104", "星夜奔赴", 6, 0)).toString());
        HMainActivity activity = Robolectric.buildActivity(HMainActivity.class).setup().get();
        VideoListFragment[] found = new VideoListFragment[1];
        AppTestSupport.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof VideoListFragment && f.getView() != null) found[0] = (VideoListFragment) f;
            }
            return found[0] != null;
        });
        View root = found[0].requireView();
        RecyclerView rank = root.findViewById(R.id.rank_recycler);
        RecyclerView grid = root.findViewById(R.id.grid_recycler);

        // the ranking tab opens first, with the server's sections
        AppTestSupport.waitFor(() -> rank.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, grid.getVisibility());
        assertTrue(prefs.getString("v_list_cache6").contains("热播榜"));

        // a grid tab shows its cached list at once, then the server's, which it caches
        root.findViewById(R.id.tv_type2).performClick();
        assertEquals(View.GONE, rank.getVisibility());
        assertEquals(1, grid.getAdapter().getItemCount());
        AppTestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 6
                && root.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertEquals("山海之间", title(grid, 0));
        assertTrue(prefs.getString("v_list_cache2").contains("逆光而行"));

        // the recent tab shows the player's list; a tap opens the player
        root.findViewById(R.id.tv_type1).performClick();
        AppTestSupport.waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("星夜奔赴", title(grid, 0));
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HVideoPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("104", next.<HVideoInfo>getParcelableExtra("extra_video_info").getId());
    }
}
