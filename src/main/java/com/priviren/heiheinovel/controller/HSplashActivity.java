/*
 * Shows a splash screen that moves on to HMainActivity only when two things have both happened:
 * the countdown reaches 1 or the skip button is pressed, and the app-config request has finished,
 * with or without an error. navigateRequested and configLoaded record those two conditions, and
 * whichever of them arrives second completes navigateToMain, while launched stops a second start.
 * A successful config is copied field by field into PreferenceUtils. The countdown and config
 * subscriptions are held in two CompositeDisposables that onDestroy releases.
 */
package com.priviren.heiheinovel.controller;

import io.reactivex.rxjava3.disposables.Disposable;

import app.ui.binding.ShapeTextBinding;

import util.PreferenceUtils;
import util.NavigationBarUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.model.HAppConfig;
import com.priviren.heiheinovel.model.HNetManager;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class HSplashActivity extends AppCompatActivity {

    /**
     * Holds the countdown subscription; onDestroy clears it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ShapeTextBinding binding;
    /**
     * Set on the first launch of the main screen and in onDestroy, so no later callback starts it
     * again.
     */
    private boolean launched = false;
    private CompositeDisposable configDisposables = new CompositeDisposable();
    /**
     * Records that the countdown or skip asked to leave, so a config that arrives later can finish
     * the navigation.
     */
    private boolean navigateRequested = false;

    /**
     * True after the config request succeeds or fails; navigation waits for it.
     */
    private boolean configLoaded = false;

    /**
     * Values below 0 are ignored. Reaching 1 requests navigation, which still waits for the config.
     */
    private DisposableObserver createCountdownObserver() {
        return new DisposableObserver() {
            @Override public void onComplete() {}

            @Override
            public void onNext(final Object value) {
                // Each value is an Integer from the map step, read back through its string form.
                int countDown = Integer.parseInt(value.toString());
                if (countDown >= 0) {

                    binding.shapeButton.setText(HSplashActivity.this.getString(R.string.skip,
                            countDown));
                    // Ticks 0, 1, 2 map to 3, 2, 1, so this fires on the third emission, about two
                    // seconds after start.
                    if (countDown == 1) {
                        navigateToMain();
                    }
                }
            }

            @Override public void onError(final Throwable throwable) {}
        };
    }

    private void setupViews() {
        View bottomBar = this.findViewById(R.id.admob);
        // Pads the bottom bar by the navigation bar's height so its content is not covered.
        if (NavigationBarUtils.hasNavigationBar(this)) {
            bottomBar.setPadding(0, 0, 0, NavigationBarUtils.getNavigationBarHeight(this));
        }
        TextView textView = bottomBar.findViewById(R.id.version);
        textView.setText("v2.2.3");

        LinearLayout llSplash = findViewById(R.id.ll_splash);
        Animation fadeInAnimation = AnimationUtils.loadAnimation(
                HSplashActivity.this, R.anim.splash_alpha);
        llSplash.startAnimation(fadeInAnimation);
    }

    private void onSkipClick(final View v) {
        navigateToMain();
    }

    private void onConfigLoaded(final HAppConfig config) {
        int newAds = config.getNew_ads();

        // Counts below 1, such as 0 or -2, fall back to 4, while 6 is stored as it is.
        if (newAds < 1) {
            newAds = 4;
        }

        PreferenceUtils.getInstance().putInt("AdsNum", newAds);
        PreferenceUtils.getInstance().putBoolean("HHAppConfig_hasV", config.isHasVideo());
        PreferenceUtils.getInstance().putString("HAppConfig_vUrl", config.getVideoUrl());
        PreferenceUtils.getInstance().putInt("HAppConfig_vAds", config.getVideo_ads());
        PreferenceUtils.getInstance().putInt("HAppConfig_update", config.getState());
        PreferenceUtils.getInstance().putInt("HAppConfig_minVc", config.getMinVc());
        PreferenceUtils.getInstance().putInt("HAppConfig_maxVc", config.getMaxVc());
        PreferenceUtils.getInstance().putString("HAppConfig_title", config.getTitle());
        PreferenceUtils.getInstance().putString("HAppConfig_content", config.getContent());
        PreferenceUtils.getInstance().putInt("HAppConfig_ob", config.getOb());
        PreferenceUtils.getInstance().putString("HAppConfig_pn", config.getNew_package());

        // If the countdown or skip already asked to leave, the config's arrival performs the
        // navigation.
        configLoaded = true;
        if (navigateRequested) {
            navigateToMain();
        }
    }

    private void onConfigError(final Throwable throwable) {
        // A failed request still counts as loaded, so an error does not keep the user on the
        // splash screen.
        configLoaded = true;
        if (navigateRequested) {
            navigateToMain();
        }
    }

    /**
     * Every call records the request; only the first call after the config has finished actually
     * starts the main screen.
     */
    private synchronized void navigateToMain() {
        navigateRequested = true;
        if (!launched && configLoaded) {
            launched = true;
            startActivity(new Intent(HSplashActivity.this, HMainActivity.class));
            finish();
        }
    }

    private void startCountdown() {
        // Tick n becomes 3 - n, giving 3, 2, 1, 0 and then negatives; the interval keeps emitting
        // until it is disposed.
        Disposable disposable = Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .map(tick -> 3 - tick.intValue())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createCountdownObserver());

        disposables.add(disposable);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ShapeTextBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupViews();

        // A stored true flag sends the user to HIntroActivity and finishes this screen.
        boolean introVersion = PreferenceUtils.getInstance().getBoolean("AppIntroVersion_2.2.3", false);

        if (introVersion) {
            Intent intent = new Intent(HSplashActivity.this, HIntroActivity.class);
            startActivity(intent);
            finish();
        }

        startCountdown();

        binding.shapeButton.setOnClickListener(this::onSkipClick);
        // 加载应用配置
        Disposable configDisposable = HNetManager
                .getInstance()
                .getConfig("com.priviren.heiheinovel", "2.2.3", "googles")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConfigLoaded, this::onConfigError);

        configDisposables.add(configDisposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marking launched keeps navigateToMain from starting the main screen after this activity
        // is destroyed.
        launched = true;
        disposables.clear();
        if (configDisposables != null) {
            // The config set is disposed, so it accepts no further subscriptions, while the
            // countdown set is only cleared.
            configDisposables.dispose();
        }
    }
}
