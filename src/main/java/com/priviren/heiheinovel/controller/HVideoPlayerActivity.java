/*
 * Plays the episodes of one video in order, with an episode picker, a banner ad and an occasional
 * interstitial ad. onCreate reads the video from the launching intent, records it in a locally
 * stored history and restores the saved episode index. It then binds the views, player and episode
 * grid and starts the first playEpisode. playEpisode resolves the episode URL through
 * VideoUrlLoader and starts it on the UI thread. Each completion reported by the player advances
 * episodeIndex and either plays the next episode directly or goes through an interstitial whose
 * callbacks call playEpisode afterwards.
 */
package com.priviren.heiheinovel.controller;

import helper.ToastHelper;
import util.AdPolicy;
import util.PreferenceUtils;
import util.TextUtil;
import util.VideoUrlLoader;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.component.GridDividerDecoration;
import com.priviren.heiheinovel.model.HNetManager;
import com.priviren.heiheinovel.model.HVideoInfo;
import com.priviren.heiheinovel.tools.HNoCrashGridLayoutManager;
import com.priviren.heiheinovel.ui.EpisodeNumberAdapter;
import xyz.doikki.videocontroller.StandardVideoController;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class HVideoPlayerActivity extends AppCompatActivity implements BaseVideoView.OnStateChangeListener {

    // 播放器引擎
    private VideoView videoView;

    /**
     * Comes from the intent extra; when it is null the activity finishes and the other fields are
     * never set up.
     */
    private HVideoInfo videoInfo;
    private LinearLayout expandableContainer;
    private LinearLayout toggleButton;
    private TextView episodeLabel;
    private RecyclerView episodeList;
    private ImageView toggleIcon;
    private RelativeLayout adContainer;
    private EpisodeNumberAdapter episodeAdapter;
    /**
     * Holds an interstitial only while one is loaded and not yet shown, so a non-null value means
     * an ad is ready to show.
     */
    private InterstitialAd interstitialAd;
    /**
     * Counts completions since the last interstitial attempt and returns to 0 whenever it reaches
     * the configured threshold.
     */
    private int playCount = 0;
    /**
     * Zero-based episode position; the label and VideoUrlLoader both use it plus one, and it is
     * persisted under "v_" plus the video id.
     */
    private int episodeIndex = 0;

    /**
     * Flipped before the target height is chosen, so true means the panel is now opening.
     */
    private boolean expanded = false;

    /**
     * Banner reload budget, reset to 3 on every successful load.
     */
    private int adRetryCount = 3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_video_player);
        // With edge-to-edge enabled, content draws under the system bars, so the root view is
        // padded by their insets.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        loadVideoInfo();
        // Without a video the activity is already finishing and shows nothing.
        if (videoInfo == null) {
            return;
        }
        bindViews();
        initAds();
    }

    /**
     * Runs on every animation frame, writing the animator's current integer into the container
     * height; setLayoutParams is what makes the new height take effect.
     */
    private void applyAnimatedHeight(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();

        ViewGroup.LayoutParams params = expandableContainer.getLayoutParams();

        params.height = value;
        expandableContainer.setLayoutParams(params);
    }

    /**
     * The animation starts from the container's current measured height, so tapping again
     * mid-animation reverses from wherever the panel is. Both targets are in dp and converted to
     * pixels for this screen.
     */
    private void toggleExpanded(View view) {
        expanded = !expanded;

        // 1. 准备参数
        int collapsedDp = 44;
        int expandedDp = 344;

        int end;
        if (expanded) {
            end = PlayerUtils.dp2px(this, expandedDp);
            toggleIcon.setImageResource(com.priviren.heiheinovel.R.drawable.ic_v_up); // 折叠图标
        } else {
            end = PlayerUtils.dp2px(this, collapsedDp);
            toggleIcon.setImageResource(com.priviren.heiheinovel.R.drawable.ic_v_down); // 展开图标
        }

        // 2. 创建属性动画
        ValueAnimator animator = ValueAnimator.ofInt(expandableContainer.getHeight(), end);
        animator.setDuration(250); // 设置动画时长
        animator.addUpdateListener((animation) -> {
            applyAnimatedHeight(animation);
        });
        animator.start();
    }

    /**
     * Returns false so the touch is not consumed and the controller's own touch handling still
     * runs after the pause or resume.
     */
    private boolean togglePlayback(View view, MotionEvent event) {
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.resume();
        }
        return false;
    }

    private void closeActivity(View view) {
        finish();
    }


    /**
     * banner 广告
     */
    private void loadBannerAd() {
        adContainer.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.v_banner));
        adView.setAdSize(buildAdSize());
        adContainer.addView(adView);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (!videoView.isPlaying()) {
                    videoView.resume();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                // The check comes before the decrement, so failures seen with counts 3, 2, 1 and 0
                // each reload once; the fifth failure in a row sees -1 and stops, giving five
                // attempts in all.
                if (adRetryCount >= 0) {
                    adView.loadAd(adRequest);
                }
                adRetryCount--;
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                adRetryCount = 3;
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
            }
        });
    }

    /**
     * 请求插屏广告
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.v_interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        // 广告加载就绪
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                                super.onAdClicked();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // 广告主动关闭，恢复播放
                                interstitialAd = null;
                                // Requests the following interstitial right away so one may be
                                // ready by the next threshold.
                                loadInterstitialAd();
                                playEpisode();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // 广告展示失败，恢复播放
                                interstitialAd = null;
                                loadInterstitialAd();
                                playEpisode();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // 广告已展示，释放引用
                                interstitialAd = null;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        // 广告加载失败，恢复播放
                        interstitialAd = null;
                        // Only a player standing at a finished episode goes on; a load that fails
                        // at start or after an ad leaves the playing episode alone.
                        if (videoView.getCurrentPlayState() == VideoView.STATE_PLAYBACK_COMPLETED) {
                            playEpisode();
                        }
                    }
                });
    }

    /**
     * Releases the current stream before the URL lookup, so the old episode stops while the new
     * one is resolved.
     */
    private void playEpisode() {
        TextView tvTitle = findViewById(R.id.v_tv_title);
        tvTitle.setText(TextUtil.convert(videoInfo.getTitle()));
        // For example, episodeIndex 0 gives the label 第1集.
        episodeLabel.setText("第" + (episodeIndex + 1) + "集");
        videoView.release();
        VideoUrlLoader.load(videoInfo.getTitle(), episodeIndex + 1, new VideoUrlLoader.Callback() {
            @Override
            public void onSuccess(String url) {
                // View and player calls are posted to the UI thread because the loader callback is
                // not assumed to arrive on it.
                runOnUiThread(() -> playUrl(url));
                // The index is saved as soon as a URL resolves, so reopening the video resumes at
                // this episode even if playback never starts.
                PreferenceUtils.getInstance().putInt("v_" + videoInfo.getId(), episodeIndex);
            }

            private void playUrl(String url) {
                videoView.setUrl(url);
                videoView.start();
                episodeAdapter.setCurrentIndex(episodeIndex);
                // Redraws the grid so the highlight moves to the episode now playing.
                episodeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                runOnUiThread(() -> ToastHelper.show(msg));
            }
        });
    }

    private void showInterstitialAd() {
        // Ad-free users get no interstitial; they, and everyone while no interstitial is ready,
        // go straight on to the next episode.
        if (AdPolicy.isAdFree()) {
            playEpisode();
            return;
        }
        // show leads to the full-screen callbacks, which call playEpisode themselves, so it is not
        // called here as well.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            playEpisode();
        }
    }


    /**
     * The extra key must match the one read in loadVideoInfo, and the video travels as a
     * Parcelable extra.
     */
    public static void launch(Context ctx, HVideoInfo videoInfo) {
        Intent intent = new Intent(ctx, HVideoPlayerActivity.class);
        intent.putExtra("extra_video_info", videoInfo);
        ctx.startActivity(intent);
    }


    /**
     * 设置广告大小
     */
    private AdSize buildAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
            final Rect bounds = windowMetrics.getBounds();
            width = bounds.width();
        }

        float adWidthPixels = width;

        int adWidth = (int) (adWidthPixels / metrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Called only after bindViews, since both ad listeners use videoView.
     */
    private void initAds() {
        // 加载 Banner 广告
        loadBannerAd();
        // 加载插屏广告
        loadInterstitialAd();
    }

    /**
     * 初始化视频播放界面相关代码
     */

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Keeps a history in "v_list_cache1", read back as a JSON array of objects with id, title, num
     * and an optional click. The current video is put first and any stored entry with the same id
     * is dropped. For example, stored [A, B, C] opened on B becomes [B, A, C].
     */
    private void loadVideoInfo() {
        videoInfo = getIntent().getParcelableExtra("extra_video_info");
        if (videoInfo == null) {
            finish();
            return;
        }
        // Defaults to 0, the first episode, for a video never played before.
        episodeIndex = PreferenceUtils.getInstance().getInt("v_" + videoInfo.getId(), 0);
        // The logging result and any error are both ignored; only the subscription handle is kept.
        Disposable disposable = HNetManager.getInstance().logVideo("video", videoInfo.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result->{}, error->{});
        disposables.add(disposable);
        List<String> localHistory = new ArrayList<>();
        String cacheList = PreferenceUtils.getInstance().getString("v_list_cache1", "");
        // With no stored history, the new list holds only the current video.
        if (cacheList.isEmpty()) {
            localHistory.add(videoInfo.toString());
            PreferenceUtils.getInstance().putString("v_list_cache1", localHistory.toString());
            return;
        }
        try {
            localHistory.add(videoInfo.toString());
            JSONArray array = new JSONArray(cacheList);
            for (int i = 0; i <array.length(); i ++) {
                JSONObject local = array.getJSONObject(i);
                // Entries without "click" get 0.
                HVideoInfo localInfo = new HVideoInfo(local.getString("id"), local.getString("title"), local.getInt("num"), local.has("click")?local.getInt("click"):0);
                if (!localInfo.getId().equals(videoInfo.getId())) {
                    localHistory.add(localInfo.toString());
                }
            }
        } catch (JSONException e) {
            // A stored history that does not parse as expected is rethrown unchecked, stopping
            // onCreate.
            throw new RuntimeException(e);
        }
        PreferenceUtils.getInstance().putString("v_list_cache1", localHistory.toString());
    }

    /**
     * Lays out a five-column grid whose adapter starts with the restored episode highlighted;
     * tapping a number replays from that index.
     */
    private void setupRecyclerView() {
        episodeList.setLayoutManager(new HNoCrashGridLayoutManager(this, 5));
        episodeList.addItemDecoration(new GridDividerDecoration(this));
        episodeAdapter = new EpisodeNumberAdapter(videoInfo, episodeIndex);
        episodeList.setAdapter(episodeAdapter);
        episodeAdapter.setOnItemClickListener((view, index) -> {
            onEpisodeSelected(view, index);
        });
        toggleButton.setOnClickListener((view) -> toggleExpanded(view));
    }


    /**
     * Registers the activity as state listener, which is what lets completions reach
     * onPlayStateChanged and auto-advance.
     */
    private void setupPlayer() {
        // 初始化播放控制器
        StandardVideoController controller = new StandardVideoController(this);
        controller.setOnTouchListener((v, event) -> togglePlayback(v, event));
        controller.setEnableInNormal(true);
        controller.addDefaultControlComponent(videoInfo.getTitle(), false);
        videoView.setVideoController(controller);
        videoView.setOnStateChangeListener(this);
    }

    /**
     * The order matters: the adapter and controller must exist before playEpisode, whose success
     * path updates episodeAdapter.
     */
    private void bindViews() {
        videoView = findViewById(R.id.v_player);
        findViewById(R.id.v_iv_back).setOnClickListener((view)->closeActivity(view));
        expandableContainer = findViewById(R.id.v_list_root);
        toggleButton = findViewById(R.id.v_list_toggle);
        episodeLabel = findViewById(R.id.v_tv_episode_id);
        episodeList = findViewById(R.id.v_recycle);
        toggleIcon = findViewById(R.id.v_iv_arrow);
        adContainer = findViewById(R.id.v_ads_container);
        setupRecyclerView();
        setupPlayer();
        playEpisode();
    }

    private void onEpisodeSelected(View view, int index) {
        episodeIndex = index;
        playEpisode();
    }

    /**
     * The player gets the back press first; the activity handles it only when the player returns
     * false.
     */
    @Override
    public void onBackPressed() {
        if (!videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume does not restart playback; it stays paused until the controller is touched or a
        // banner ad closes.
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are removed before release so teardown cannot trigger onPlayStateChanged and
        // auto-advance. Nothing was bound when the activity had no video.
        if (videoView != null) {
            videoView.clearOnStateChangeListeners();
            videoView.release();
            ((AdView) adContainer.getChildAt(0)).destroy();
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }

    //重写这个函数就可以获得播放完成消息，实现自动连播
    @Override
    public void onPlayStateChanged(int playState) {
        // Auto-advance runs on completion only. The index wraps to 0 after the last episode
        // (getNum). Every "HAppConfig_vAds" completions (default 5) the interstitial is shown
        // instead of playing directly, and the next episode is then started from the interstitial
        // callbacks (or at once when no interstitial is ready).
        switch (playState) {
            // With the default of 5, completions one to four go straight to playEpisode and the
            // fifth resets playCount and calls showInterstitialAd. With getNum 10, finishing index
            // 9 sets the index back to 0.
            case VideoView.STATE_PLAYBACK_COMPLETED:
                // 尝试展示广告
                playCount ++;
                episodeIndex ++;
                if (episodeIndex >= videoInfo.getNum()) {
                    episodeIndex = 0;
                }
                // Read on each completion, so a changed stored threshold applies from the next
                // episode.
                int adCount = PreferenceUtils.getInstance().getInt("HAppConfig_vAds", 5);
                if (playCount >= adCount) {
                    playCount = 0;
                    showInterstitialAd();
                } else {
                    playEpisode();
                }
                break;
        }
    }

    /**
     * Player mode changes are not acted on here.
     */
    @Override
    public void onPlayerStateChanged(int playerState) {

    }
}
