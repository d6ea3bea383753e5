/*
 * Keeps one AdMob interstitial loaded and shows it over the activity that is on screen when the
 * app process comes back to the foreground, after setting ad-partner consent and initializing the
 * SDKs. The load callbacks, showAdIfReady and the activity callbacks share the fields
 * interstitialAd, adShowing, currentActivity and showBlocked, all on the main thread. When each
 * activity starts, the class also sizes its status_view to the status bar height and pads its
 * content for edge-to-edge drawing. shouldShowAd is a separate call-count throttle that nothing
 * here calls.
 */
package com.priviren.heiheinovel;

import util.AdPolicy;
import util.PreferenceUtils;

import config.AppConfig;

import helper.ToastHelper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;

public class HApp extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Both statics are set in onCreate, so they stay null until the Application has been created.
     */
    private static Context appContext;
    private static HApp instance;

    /**
     * Holds the activity an ad is shown over. Activities started while an ad is on screen are not
     * recorded, and this is cleared when the recorded activity is destroyed.
     */
    private Activity currentActivity;

    /**
     * Counted only in memory, so it starts from 0 again in each new process.
     */
    private int adShowCount = 0; // 全局计数器

    /**
     * One-shot flag: showAdIfReady clears it whether or not an ad was shown, so
     * setShowBlocked(true) skips only the next attempt.
     */
    private boolean showBlocked = false;   // 阻止广告播放
    /**
     * Set true just before show and cleared on dismiss, show failure or load failure.
     */
    private boolean adShowing = false;

    /**
     * Holds a loaded ad that has not been shown yet. It is null from the moment an ad is shown
     * until the next load completes, so one ad object is never shown twice.
     */
    private InterstitialAd interstitialAd = null;

    @Override
    public void onCreate() {
        super.onCreate();

        // Registered before any SDK work, so currentActivity is tracked from the first activity
        // on.
        registerActivityLifecycleCallbacks(this);
        appContext = this;
        instance = this;

        // 在 Application.onCreate() 里初始化（所有进程启动时）
        initSdks();

        AppConfig.setEnabled(true);

        // 初始化Toast提示
        ToastHelper.init(this);
    }

    // 提供给全局访问
    public static Context getAppContext() {
        return appContext;
    }

    public static HApp getInstance() {
        return instance;
    }

    /*初始化广告sdk*/
    private void initSdks() {
        // 适配隐私合规，初始化adsdk
        initAdSdks();

        // 注册 Lifecycle 观察者
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // The first interstitial is loaded only here when ads are enabled. After that, only the
        // dismiss and show-failure callbacks load another, and a failed load is tried again later.
        if (!AdPolicy.isAdDisabled()) {
            loadInterstitialAd();
        }
    }

    private void initAdSdks(){
        // 手动设置用户隐私权限
        IronSource.setConsent(true);

        AppLovinPrivacySettings.setHasUserConsent(true, this);

        // 初始化Ad sdk
        MobileAds.initialize(this, initializationStatus -> {});
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from a string resource. Each load replaces interstitialAd only on
        // success.
        InterstitialAd.load(this, getString(R.string.ad_unit_interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                        adShowing = false;
                        // ⚠️ 广告关闭后重新加载下一个，保持可用
                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitialAd = null;
                        adShowing = false;
                        loadInterstitialAd();

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Cleared as soon as the ad is on screen. The next load starts only on
                        // dismiss or show failure, so only one ad is on screen or loaded at a
                        // time.
                        interstitialAd = null;
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // interstitialAd stays null, so showAdIfReady does nothing until the load tried
                // again 30 s later succeeds.
                interstitialAd = null;
                adShowing = false;
                new Handler(Looper.getMainLooper()).postDelayed(() -> loadInterstitialAd(), 30000);
            }
        });
    }

    /**
     * Returns true on every adsNum-th call. With the default AdsNum of 5, calls 1 to 4 return
     * false and call 5 returns true and resets the count to 0. With an AdsNum of 1 or less, every
     * call returns true.
     */
    public boolean shouldShowAd() {
        int adsNum = PreferenceUtils.getInstance().getInt("AdsNum", 5);

        adShowCount++;
        if (adShowCount >= adsNum) {
            adShowCount = 0;
            return true;
        }
        return false;
    }

    public void setShowBlocked(boolean blocked){
        showBlocked = blocked;
    }

    public void showAdIfReady() {
        // All three conditions must hold: an ad has loaded, there is an activity to show it over,
        // and the show is not blocked.
        if (interstitialAd != null && currentActivity != null && !showBlocked) {
            adShowing = true;
            interstitialAd.show(currentActivity);
        }
        showBlocked = false;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Skipped while an ad is showing, so the ad can still be tied to the activity it was
        // opened over.
        if(!adShowing){
            currentActivity = activity;
        }

        View statusView = activity.findViewById(R.id.status_view);
        if (statusView != null) {
            int statusBarHeight = 0;
            // The status bar height comes from the platform dimen resource. If that resource is
            // not found, the view gets height 0.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            ViewGroup.LayoutParams params = statusView.getLayoutParams();
            params.height = statusBarHeight;
            statusView.requestLayout();
        }

        // Turns on edge-to-edge layout. The listener puts back side and bottom padding for the
        // system bars but leaves the top at 0, so content draws under the status bar where
        // status_view reserves space.
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
        final View container = activity.findViewById(android.R.id.content);
        ViewCompat.setOnApplyWindowInsetsListener(container, (v, insets) -> {
            Insets inset = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(inset.left, 0, inset.right, inset.bottom);
            // Returning CONSUMED stops child views from receiving these insets, so they are not
            // applied twice.
            return WindowInsetsCompat.CONSUMED;
        });
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // IronSource gets resume and pause events for every activity in the app.
        IronSource.onResume(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        IronSource.onPause(activity);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // A destroyed activity is no longer one to show an ad over.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    /**
     * ProcessLifecycleOwner sends ON_START when the app's first activity starts, both at launch
     * and on each return from the background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
        showAdIfReady();
    }

}
