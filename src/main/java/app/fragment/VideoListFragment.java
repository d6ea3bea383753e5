/*
 * Shows a tabbed video list: seven tabs each select a type number, type 6 showing titled sections
 * in a one-column list and the others a four-column grid. Selecting a tab restyles the tabs and
 * fills the visible list at once from the JSON cached in preferences under v_list_cache plus the
 * type. Then, for every type except 1, a VideoListLoader thread fetches fresh JSON, caches it,
 * parses it off the main thread and hands the result to the UI thread. There selectedType is
 * compared with the loader's type, so a reply for a tab the user has left is dropped. Tapping a
 * grid item opens the player.
 */
package app.fragment;

import util.PreferenceUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.component.GridDividerDecoration;
import com.priviren.heiheinovel.controller.HVideoPlayerActivity;
import com.priviren.heiheinovel.model.HVideoInfo;
import com.priviren.heiheinovel.tools.HNoCrashGridLayoutManager;
import com.priviren.heiheinovel.ui.SectionAdapter;
import com.priviren.heiheinovel.ui.VideoAdapter;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoListFragment extends Fragment {
    /**
     * Starts at -1 so the first selectTab call never matches it and always loads; written on the
     * UI thread and read by loader threads to discard results for tabs no longer shown.
     */
    private int selectedType = -1;
    /**
     * Passed to VideoAdapter and refilled in place, never replaced, by loadRemote and
     * applyVideoList.
     */
    private List<HVideoInfo> videos = new ArrayList<>();
    /**
     * Sections for type 6; handled the same way as videos.
     */
    private List<VideoCategory> categories = new ArrayList<>();
    private RecyclerView gridRecycler;
    private RecyclerView rankRecycler;
    private ProgressBar progressBar;
    private VideoAdapter videoAdapter;
    private SectionAdapter rankAdapter;



    /**
     * One tab per type; selectTab tells the chosen tab from the others by view id.
     */
    private TextView tabType1;
    private TextView tabType6;
    private TextView tabType2;
    private TextView tabType3;
    private TextView tabType4;
    private TextView tabType7;
    private TextView tabType5;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_video_list, container, false);
        initViews(v);
        return v;
    }

    /**
     * Builds both recyclers, their adapters and the tab listeners, then selects type 6, which also
     * starts its first load; it runs from onCreateView, so every new view repeats it.
     */
    private void initViews(View v) {
        progressBar = v.findViewById(R.id.progress_bar);
        gridRecycler = v.findViewById(R.id.grid_recycler);
        // The grid shows four videos per row; the rank list below shows one section per row.
        HNoCrashGridLayoutManager layoutManager = new HNoCrashGridLayoutManager(requireContext(), 4);
        gridRecycler.setLayoutManager(layoutManager);
        gridRecycler.addItemDecoration(new GridDividerDecoration(requireContext()));

        rankRecycler = v.findViewById(R.id.rank_recycler);
        HNoCrashGridLayoutManager rankLayoutManager = new HNoCrashGridLayoutManager(requireContext(), 1);
        rankRecycler.setLayoutManager(rankLayoutManager);
        rankRecycler.addItemDecoration(new GridDividerDecoration(requireContext()));


        videoAdapter = new VideoAdapter(requireContext(), videos);
        videoAdapter.setOnItemClickListener((v1, position) -> onVideoClick(v1, position));
        rankAdapter = new SectionAdapter(requireContext(), categories);

        rankRecycler.setAdapter(rankAdapter);
        gridRecycler.setAdapter(videoAdapter);

        tabType1 = v.findViewById(R.id.tv_type1);
        tabType6 = v.findViewById(R.id.tv_type6);
        tabType2 = v.findViewById(R.id.tv_type2);
        tabType3 = v.findViewById(R.id.tv_type3);
        tabType4 = v.findViewById(R.id.tv_type4);
        tabType7 = v.findViewById(R.id.tv_type7);
        tabType5 = v.findViewById(R.id.tv_type5);

        tabType1.setOnClickListener(v1 -> selectTab(tabType1, 1));
        tabType6.setOnClickListener(v1 -> selectTab(tabType6, 6));
        tabType2.setOnClickListener(v1 -> selectTab(tabType2, 2));
        tabType3.setOnClickListener(v1 -> selectTab(tabType3, 3));
        tabType4.setOnClickListener(v1 -> selectTab(tabType4, 4));
        tabType7.setOnClickListener(v1 -> selectTab(tabType7, 7));
        tabType5.setOnClickListener(v1 -> selectTab(tabType5, 5));

        // 默认选中排行
        selectTab(tabType6, 6);
    }

    @Override
    public void onDestroy() {
        // Interrupts the loader thread, if one is still set, when the fragment is destroyed.
        if (loadThread != null) {
            loadThread.interrupt();
        }
        super.onDestroy();
    }

    /**
     * The most recent loader thread; loadRemote interrupts it and replaces it each time a new
     * network load starts.
     */
    private Thread loadThread;

    /**
     * Returns at once if the type is already selected, so tapping the current tab again neither
     * restyles nor reloads. Otherwise highlights only the tab whose id matches, shows the rank
     * list for type 6 and the grid for other types, records the type and loads it.
     */
    private void selectTab(TextView tab, int type) {
        if (selectedType == type) return;
        List<TextView> tabs = new ArrayList<>();
        tabs.add(tabType1);
        tabs.add(tabType6);
        tabs.add(tabType2);
        tabs.add(tabType3);
        tabs.add(tabType4);
        tabs.add(tabType7);
        tabs.add(tabType5);

        for (TextView textView : tabs) {
            if (textView.getId() != tab.getId()) {
                textView.setTextColor(getResources().getColor(R.color.textColorLight));
                textView.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.ic_video_tab_normal));
            } else {
                textView.setTextColor(getResources().getColor(R.color.textColorPrimary));
                textView.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.ic_video_tab));
            }
        }
        selectedType = type;
        if (selectedType==6){
            rankRecycler.setVisibility(View.VISIBLE);
            gridRecycler.setVisibility(View.GONE);
        }else{
            rankRecycler.setVisibility(View.GONE);
            gridRecycler.setVisibility(View.VISIBLE);
        }
         loadRemote(type);
    }

    /**
     * Reads the cached response for the type: type 1 is parsed as a bare JSON array, other types
     * as an object holding a data array. Each item needs id, title and num, and click defaults to
     * 0. A parse error stops at the failing item, leaving the items read so far; with no cache the
     * list is empty.
     */
    private List<HVideoInfo> loadCachedVideos(int type) {
        List<HVideoInfo> videoInfoList=new ArrayList<>();

        String vCache = PreferenceUtils.getInstance().getString("v_list_cache" + type, "");
        if (!TextUtils.isEmpty(vCache)) {
            try {
                JSONArray jsonArray;
                if (type == 1) {
                    jsonArray = new JSONArray(vCache);
                } else {
                    JSONObject jsonObject = new JSONObject(vCache);
                    jsonArray = jsonObject.getJSONArray("data");
                }

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    String id = item.getString("id");
                    String title = item.getString("title");
                    int num = item.getInt("num");
                    int click = item.has("click") ? item.getInt("click") : 0;
                    HVideoInfo videoInfo = new HVideoInfo(id, title, num, click);
                    videoInfoList.add(videoInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return videoInfoList;
    }

    /**
     * Parses the type-6 shape: a data array of sections, each with a title and a list of videos in
     * the same item form. An exception keeps the sections already completed and drops the one
     * being parsed.
     */
    private List<VideoCategory> loadCachedCategories(int type) {
        List<VideoCategory> categoriesList=new ArrayList<>();
        String vCache = PreferenceUtils.getInstance().getString("v_list_cache" + type, "");
        if (!TextUtils.isEmpty(vCache)) {
            try {
                JSONObject jsonObject = new JSONObject(vCache);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    String categoryTitle = item.getString("title");
                    JSONArray categoryList = item.getJSONArray("list");
                    List<HVideoInfo> videoList = new ArrayList<>();
                    for (int j = 0; j < categoryList.length(); j++) {
                        JSONObject videoItem = categoryList.getJSONObject(j);
                        String videoId = videoItem.getString("id");
                        String videoTitle = videoItem.getString("title");
                        int videoNum = videoItem.getInt("num");
                        int videoClick = videoItem.has("click") ? videoItem.getInt("click") : 0;
                        HVideoInfo videoInfo = new HVideoInfo(videoId, videoTitle, videoNum, videoClick);
                        videoList.add(videoInfo);
                    }
                    VideoCategory category = new VideoCategory(categoryTitle, videoList);
                    categoriesList.add(category);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return categoriesList;
    }

    /**
     * Shows cached data first; type 1 returns right after its cache, so it never starts a network
     * load. Every other type shows the progress bar, interrupts and forgets any earlier loader,
     * and starts a new one for this type.
     */
    private void loadRemote(int type) {
        // Hidden first so that the type-1 early return leaves no progress bar showing.
        progressBar.setVisibility(View.GONE);
        //缓存
        if (type != 6) {
            videos.clear();
            List<HVideoInfo> videosCache = loadCachedVideos(type);
            videos.addAll(videosCache);
            videoAdapter.setVideos(videos);
            if (type==1){
                return;
            }
        } else {
            categories.clear();
            List<VideoCategory> categoryCache = loadCachedCategories(type);
            categories.addAll(categoryCache);
            rankAdapter.setSections(categories);
        }

        progressBar.setVisibility(View.VISIBLE);

        if (loadThread != null) {
            loadThread.interrupt();
            loadThread = null;
        }

        VideoListLoader videoListLoader = new VideoListLoader();
        videoListLoader.setType(type);
        loadThread = new Thread(videoListLoader);
        loadThread.start();
    }

    /**
     * position indexes videos, the list the grid adapter shows; no click listener is set on the
     * rank adapter here.
     */
    private void onVideoClick(View view, int position) {
        HVideoInfo videoInfo = videos.get(position);
        HVideoPlayerActivity.launch(requireContext(), videoInfo);
    }

    /**
     * Fetches one type's list on its own thread and changes the fragment's views only through
     * runOnUiThread.
     */
    public class VideoListLoader implements Runnable {
        /**
         * Set by setType before the thread starts; read on both the loader thread and the UI
         * thread.
         */
        int tabType;
        // Filled on this loader's thread and copied into the shown lists on the UI thread.
        private final List<HVideoInfo> loadedVideos = new ArrayList<>();
        private final List<VideoCategory> loadedCategories = new ArrayList<>();

        public void setType(int tabType) {
            this.tabType = tabType;
        }

        @Override
        public void run() {
            HttpURLConnection mConnection = null;
            try {
                // The URL stored in preferences is used for any type not matched below; types 2 to
                // 7 each use a fixed endpoint.
                String vUrl = PreferenceUtils.getInstance().getString("HAppConfig_vUrl","http://203.0.113.1/video/list/v-202403291059.json");
                if (tabType == 2) {
                    vUrl = "http://203.0.113.1/video_rank/all";
                } else if (tabType == 3) {
                    vUrl = "http://203.0.113.1/video_rank/month";
                } else if (tabType == 4) {
                    vUrl = "http://203.0.113.1/video_rank/week";
                } else if (tabType == 5) {
                    vUrl = "http://203.0.113.1/video_rank/new";
                } else if (tabType == 6) {
                    vUrl = "http://203.0.113.1/video_rank/d-202405131014";
                } else if (tabType == 7) {
                    vUrl = "http://203.0.113.1/video_rank/day";
                }
                URL url = new URL(vUrl);
                mConnection = (HttpURLConnection) url.openConnection();
                mConnection.setRequestMethod("GET");
                // Five-second read and connect timeouts; a timeout throws into the catch path,
                // which hides the progress bar.
                mConnection.setReadTimeout(5000);
                mConnection.setConnectTimeout(5000);
                // Redirects are not followed automatically, so the Location header can be read and
                // requested by hand below.
                mConnection.setInstanceFollowRedirects(false);
                mConnection.connect();

                // the data is only read from the redirect target
                int status = mConnection.getResponseCode();
                // Only 301 and 302 lead to a read; any other status, 200 included, reads nothing
                // and only hides the progress bar.
                if (status == HttpURLConnection.HTTP_MOVED_TEMP || status == HttpURLConnection.HTTP_MOVED_PERM) {
                    String location = mConnection.getHeaderField("Location");

                    mConnection.disconnect();

                    // Location is used as given, so a missing or relative value makes new URL
                    // throw into the catch path.
                    mConnection = (HttpURLConnection) new URL(location).openConnection();
                    mConnection.setReadTimeout(5000);
                    mConnection.setConnectTimeout(5000);
                    mConnection.connect();

                    if (mConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        // Checked before reading the body, so a reply for a tab the user has left
                        // is neither read nor cached.
                        if (selectedType != tabType) {
                            return;
                        }
                        InputStream inputStream = mConnection.getInputStream();
                        byte[] buffer = new byte[1024];
                        int length;
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        // Reads the whole body into memory in 1 KB chunks, then decodes it as
                        // UTF-8.
                        while ((length = inputStream.read(buffer)) != -1) {
                            bos.write(buffer, 0, length);
                        }
                        String result = bos.toString("utf-8");

                        // The raw body is cached before parsing, so a reply that fails to parse is
                        // still stored and read back by the cache loaders.
                        PreferenceUtils.getInstance().putString("v_list_cache" + tabType, result);

                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // The same two shapes as the cache loaders: plain video items for grid
                        // types, titled sections with nested lists for type 6.
                        if (tabType != 6) {
                            loadedVideos.clear();
                            for (int k = 0; k < jsonArray.length(); k++) {
                                JSONObject jsonObject2 = jsonArray.getJSONObject(k);
                                String id = jsonObject2.getString("id");
                                String title = jsonObject2.getString("title");
                                int num = jsonObject2.getInt("num");
                                int click = jsonObject2.has("click") ? jsonObject2.getInt("click") : 0;
                                HVideoInfo info = new HVideoInfo(id, title, num, click);
                                loadedVideos.add(info);
                            }
                        } else {
                            loadedCategories.clear();
                            for (int k = 0; k < jsonArray.length(); k++) {
                                JSONObject jsonObject2 = jsonArray.getJSONObject(k);
                                String title = jsonObject2.getString("title");
                                JSONArray jsonArray2 = jsonObject2.getJSONArray("list");
                                List<HVideoInfo> list = new ArrayList<>();
                                // The category holds list before it is filled, so the videos added
                                // below end up in the category.
                                VideoCategory category = new VideoCategory(title, list);
                                for (int l = 0; l < jsonArray2.length(); l++) {
                                    JSONObject jsonObject3 = jsonArray2.getJSONObject(l);
                                    String id = jsonObject3.getString("id");
                                    String vTitle = jsonObject3.getString("title");
                                    int num = jsonObject3.getInt("num");
                                    int click = jsonObject3.has("click") ? jsonObject3.getInt("click") : 0;
                                    HVideoInfo info = new HVideoInfo(id, vTitle, num, click);
                                    list.add(info);
                                }
                                loadedCategories.add(category);
                            }

                        }
                        // applyVideoList is queued before hideLoading, so on the UI thread the
                        // list updates before the progress bar goes.
                        if (getActivity() != null)
                            requireActivity().runOnUiThread(this::applyVideoList);
                    }
                }
                if (getActivity() != null)
                    requireActivity().runOnUiThread(this::hideLoading);
            } catch (Exception e) {
                // Any network or JSON failure ends here; the shown list keeps the cached data
                // loaded by loadRemote.
                e.printStackTrace();
                if (getActivity() != null)
                    requireActivity().runOnUiThread(this::hideLoadingOnError);
            } finally {
                // Disconnects whichever connection is current, the redirect target if one was
                // opened.
                if (mConnection != null)
                    mConnection.disconnect();
            }
        }

        /**
         * Copies the loader's lists into the shown lists in place and hands them to the matching
         * adapter.
         */
        private void applyVideoList() {
            // A tab chosen while this list was loading keeps its own list.
            if (selectedType != tabType) {
                return;
            }
            if (tabType != 6) {
                videos.clear();
                videos.addAll(loadedVideos);
                videoAdapter.setVideos(videos);
            } else {
                categories.clear();
                categories.addAll(loadedCategories);
                rankAdapter.setSections(categories);
            }
        }

        /**
         * Hides the progress bar only if this loader's type is still selected, so the spinner of a
         * newer load stays up.
         */
        private void hideLoading() {
            if (selectedType == tabType)
                progressBar.setVisibility(View.GONE);
        }

        /**
         * Error path: the same check as hideLoading, so only the current tab's failure hides the
         * progress bar.
         */
        private void hideLoadingOnError() {
            if (selectedType == tabType)
                progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * One titled section of the type-6 view with its videos, built from each item of the data
     * array.
     */
    public static class VideoCategory {
        public String title;
        public List<HVideoInfo> videos;

        public VideoCategory(String title, List<HVideoInfo> videos) {
            this.title = title;
            this.videos = videos;
        }
    }
}
