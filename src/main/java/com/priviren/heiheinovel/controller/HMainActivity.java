/*
 * Hosts the main tabbed screen: a ViewPager of fragments kept in step with a bottom navigation
 * menu, plus startup prompts and toolbar actions. initData runs startup in a fixed order: tabs,
 * the stored gender default, the privacy flow, the server-configured update dialog, then the
 * download service. A stored flag, read once when the activity is constructed, decides whether a
 * video tab exists. That flag shapes the fragment list, the menu and the id-to-page mapping
 * together, because pages and menu items are matched by position. Every tab switch, whether from a
 * tap or a swipe, posts a pager switch event on the event bus.
 */
package com.priviren.heiheinovel.controller;

import privacy.PrivacyEvents;
import privacy.PrivacyGuard;
import privacy.PrivacyManager;

import app.fragment.DiscoverFragment;
import app.fragment.SettingsFragment;
import app.fragment.ShelfFragment;
import app.fragment.VideoListFragment;

import app.ui.binding.MainBinding;

import util.EventBus;
import util.PreferenceUtils;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.priviren.heiheinovel.HApp;
import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.model.HPagerSwitchEvent;
import com.priviren.heiheinovel.model.HRecommendBookEvent;
import com.priviren.heiheinovel.ui.BaseActivity;

import helper.ToastHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 主页面
 */
public class HMainActivity extends BaseActivity {

    /**
     * Pages in display order; the pager adapter reads this list directly, so its order must match
     * the menu item order.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Titles from a string array resource, looked up by page position in getPageTitle.
     */
    private List<String> categoryTitles;
    /**
     * True only during the short window after a first Back press; a second Back inside that window
     * exits.
     */
    private boolean canExit = false;
    /**
     * Read once at construction, so a change to the stored flag takes effect only in a new
     * instance, such as one created by restartActivity.
     */
    private final boolean hasVideo = PreferenceUtils.getInstance().getBoolean("HHAppConfig_hasV", false);
    private MainBinding binding;

    private void initPrivacyPolicy() {
        PrivacyGuard privacyGuard = new PrivacyGuard(this);
        privacyGuard.setDelayDays(2);
        privacyGuard.setLaunchCount(6);
        privacyGuard.setRepeatDays(2);
        privacyGuard.start();

        // Only acceptance changes state here, turning on the application's show-blocked flag;
        // rejection and dismissal leave everything as it was.
        PrivacyManager.INSTANCE.showIfNeeded(this, new PrivacyEvents.Callback() {
            @Override
            public void onAccepted() {
                HApp.getInstance().setShowBlocked(true);
            }

            @Override
            public void onRejected() {
            }

            @Override
            public void onDismissed() {
            }
        });
    }

    @Override
    protected ViewBinding createBinding() {
        // Kept in a field because later steps reach the pager and the bottom navigation through
        // it.
        binding = MainBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void readArguments(@Nullable Bundle bundle) {
        super.readArguments(bundle);
    }

    @Override
    protected void initData() {
        super.initData();
        setupTabs();
        promptGenderSelection();
        initPrivacyPolicy();
        showUpdateDialog();
        // The download service takes the books queued from the detail screen.
        startService(new Intent(this, DownloadController.class));
    }

    @Override
    protected void onToolbarReady(@NonNull Toolbar toolbar) {
        super.onToolbarReady(toolbar);
        // Guarded because the action bar can be absent; when it exists, the up arrow is hidden and
        // the title is the app name.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setTitle(getString(R.string.app_name));
        }
    }

    /**
     * Builds the pager and the bottom menu together. Menu items get fixed ids 100001 to 100004 and
     * order values 0 to 3. Without video, id 100003 is never added, so the three remaining items
     * sit at indexes 0, 1 and 2, matching the three pages.
     */
    private void setupTabs() {
        initFragments();
        categoryTitles = Arrays.asList(getResources().getStringArray(R.array.main_categories));
        // 初始化ViewPager并设置适配器
        final MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // The limit is at least the page count minus one (4 pages with video, 3 without), so no
        // tab's fragment is torn down when moving between tabs.
        binding.viewPager.setOffscreenPageLimit(hasVideo ? 4 : 3);
        binding.bottomNavigation.getMenu().add(Menu.NONE, 100001, 0, getString(R.string.sc));
        binding.bottomNavigation.getMenu().add(Menu.NONE, 100002, 1, getString(R.string.fx));
        if (hasVideo) {
            binding.bottomNavigation.getMenu().add(Menu.NONE, 100003, 2, getString(R.string.sp));
            binding.bottomNavigation.getMenu().findItem(100003).setIcon(R.drawable.ic_home_vip);
        }
        binding.bottomNavigation.getMenu().add(Menu.NONE, 100004, 3, getString(R.string.wd));
        binding.bottomNavigation.getMenu().findItem(100001).setIcon(R.drawable.ic_home_sc);
        binding.bottomNavigation.getMenu().findItem(100002).setIcon(R.drawable.ic_home_fx);
        binding.bottomNavigation.getMenu().findItem(100004).setIcon(R.drawable.ic_home_wd);

        // Taps go through onBottomNavItemSelected, which maps menu ids to page indexes.
        binding.bottomNavigation.setOnNavigationItemSelectedListener(this::onBottomNavItemSelected);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                EventBus.getDefault().post(new HPagerSwitchEvent());
                binding.bottomNavigation.getMenu().getItem(position).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Translates a bottom menu id into a page index. With video, ids 100001 to 100004 map to pages
     * 0 to 3. Without video, 100004 maps to page 2 because the video page is absent, so tapping it
     * shows the settings page at index 2. Any other id returns false, so the navigation view does
     * not mark it selected. The switch event is posted before the id is checked.
     */
    private boolean onBottomNavItemSelected(@NonNull MenuItem item) {
        EventBus.getDefault().post(new HPagerSwitchEvent());
        int itemId = item.getItemId();
        if (hasVideo) {
            if (itemId == 100001) {
                binding.viewPager.setCurrentItem(0);
                return true;
            } else if (itemId == 100002) {
                binding.viewPager.setCurrentItem(1);
                return true;
            } else if (itemId == 100003) {
                binding.viewPager.setCurrentItem(2);
                return true;
            } else if (itemId == 100004) {
                binding.viewPager.setCurrentItem(3);
                return true;
            }
        } else {
            if (itemId == 100001) {
                binding.viewPager.setCurrentItem(0);
                return true;
            } else if (itemId == 100002) {
                binding.viewPager.setCurrentItem(1);
                return true;
            } else if (itemId == 100004) {
                binding.viewPager.setCurrentItem(2);
                return true;
            }
        }
        return false;
    }


    /**
     * When the stored gender is empty, waits 520 ms, stores "girl" and posts a recommendation
     * event for "female". Once the value is stored, later calls find it non-empty and post
     * nothing.
     */
    private void promptGenderSelection() {
        if (PreferenceUtils.getInstance().getString("gender").equals("")) {
            binding.viewPager.postDelayed(() -> {
                PreferenceUtils.getInstance().putString("gender", "girl");
                EventBus.getDefault().post(new HRecommendBookEvent("female"));
            }, 520);
        }
    }

    /**
     * 重置canExit
     */
    private void resetExitPending() {
        canExit = false;
    }

    /**
     * Two-press exit: the first press sets canExit, shows a hint and schedules a reset after 2100
     * ms; a second press before then falls through to the normal Back handling. For example,
     * presses 1.5 s apart exit, while presses 3 s apart just show the hint twice.
     */
    @Override
    public void onBackPressed() {
        if (!canExit) {
            binding.viewPager.postDelayed(this::resetExitPending, 2100);
            canExit = true;
            ToastHelper.show(getString(R.string.exit_hint));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only search and download manager open screens; every item, matched or not, still goes on
        // to the base handling.
        Class<?> target = null;
        if (item.getItemId() == R.id.search) {
            target = HSearchActivity.class;
        } else if (item.getItemId() == R.id.action_download_manager) {
            target = HDownloadActivity.class;
        }
        if (target != null) {
            startActivity(new Intent(this, target));
        }
        return super.onOptionsItemSelected(item);
    }

    // 显示菜单图标
    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        // Calls setOptionalIconsVisible(true) by reflection on the support menu so overflow items
        // show their icons. If the call fails, the exception is printed and the menu is shown
        // without icons.
        if (menu instanceof MenuBuilder) {
            try {
                Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                m.setAccessible(true);
                m.invoke(menu, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onPreparePanel(featureId, view, menu);
    }

    /**
     * Package to open in the store: the configured value, or this app's own package when none is
     * stored.
     */
    private String getConfiguredPackageName() {
        return PreferenceUtils.getInstance().getString("HAppConfig_pn", getPackageName());
    }

    /**
     * Tries the market: scheme first. If no installed app handles it, startActivity throws
     * ActivityNotFoundException, and the Play Store web page for the same package is opened
     * instead.
     */
    private void openMarketForUpdate(DialogInterface dialog, int which) {
        String packageName = getConfiguredPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException exception) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Same store lookup as the update button, reached from the OK button of the optional notice.
     */
    private void openMarketForNotice(DialogInterface dialog, int which) {
        String packageName = getConfiguredPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException exception) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Shows a store prompt when the stored update mode is 1 or 2 and the fixed value 34 lies in
     * the stored range from minVc to maxVc, both ends included. Both dialogs are non-cancelable;
     * mode 2 offers only OK, which leads to the store, while mode 1 also has Cancel. For example,
     * mode 1 with a range of 30 to 40 shows the notice, while the defaults (mode 0, range 0 to 0)
     * show nothing.
     */
    private void showUpdateDialog() {
        int updateMode = PreferenceUtils.getInstance().getInt("HAppConfig_update", 0);
        int minimumVersion = PreferenceUtils.getInstance().getInt("HAppConfig_minVc", 0);
        int maximumVersion = PreferenceUtils.getInstance().getInt("HAppConfig_maxVc", 0);

        if (updateMode == 2 && 34 <= maximumVersion && 34 >= minimumVersion) {
            String title = PreferenceUtils.getInstance().getString("HAppConfig_title");
            String message = PreferenceUtils.getInstance().getString("HAppConfig_content");
            new AlertDialog.Builder(this).setCancelable(false).setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return false;
                } else {
                    return false;
                }
            }).setTitle(title).setMessage(message).setPositiveButton(getString(R.string.ok), (dialog, which) -> openMarketForUpdate(dialog, which)).create().show();
        } else if (updateMode == 1 && 34 <= maximumVersion && 34 >= minimumVersion) {
            String title = PreferenceUtils.getInstance().getString("HAppConfig_title");
            String message = PreferenceUtils.getInstance().getString("HAppConfig_content");
            new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false).setPositiveButton(getString(R.string.ok), (dialog, which) -> openMarketForNotice(dialog, which)).setNegativeButton(getString(R.string.cancel), null).create().show();
        }
    }

    /**
     * 初始化fragments
     */
    private void initFragments() {
        // All four fragments are created, but the video one joins the list only when video is
        // enabled. Settings is always added last, so its index is 3 with video and 2 without.
        ShelfFragment shelfFragment = new ShelfFragment();
        DiscoverFragment discoverFragment = new DiscoverFragment();
        VideoListFragment videoListFragment = new VideoListFragment();
        SettingsFragment settingsFragment = new SettingsFragment();

        fragments.add(shelfFragment);
        fragments.add(discoverFragment);
        if (hasVideo) {
            fragments.add(videoListFragment);
        }
        fragments.add(settingsFragment);
    }

    /**
     * Finishes and starts a fresh instance with no transition animation, which re-reads stored
     * values such as the video flag.
     */
    public void restartActivity() {
        finish();
        startActivity(new Intent(this, HMainActivity.class));
        this.overridePendingTransition(0, 0);
    }

    public void switchTab(int tabIndex) {
        // Indexes at or above the number of tabs in the menu are ignored.
        if (tabIndex >= binding.bottomNavigation.getMenu().size()) {
            return;
        }
        // Moves the pager and checks the matching item; when the page actually changes, the pager
        // listener also posts the switch event.
        binding.viewPager.setCurrentItem(tabIndex);
        binding.bottomNavigation.getMenu().getItem(tabIndex).setChecked(true);
    }

    /**
     * 功能：主页面适配器
     */
    class MainPagerAdapter extends FragmentPagerAdapter {

        /**
         * Built after initFragments has filled the list, so getCount and getItem see every page.
         */
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Looks up the title by position, so the resource array needs at least as many entries
            // as there are pages.
            return categoryTitles.get(position);
        }
    }
}
