/*
 * Shows a two-slide intro with the AppIntro library and opens the main screen when the user
 * presses either Done or Skip. Both handlers first let the library run its own handling, then call
 * the same helper, so both exits lead to the same place.
 */
package com.priviren.heiheinovel.controller;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.github.appintro.AppIntro;
import com.github.appintro.AppIntroFragment;
import com.priviren.heiheinovel.R;

/**
 * 功能：新手指导页面
 */
public class HIntroActivity extends AppIntro {

    /**
     * Finishes after starting the main screen so that Back from there does not return to the
     * intro.
     */
    private void openMainActivity() {
        startActivity(new Intent(this, HMainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addSlide(AppIntroFragment.newInstance(
                "海量图书",
                "热门书籍每日更新",
                R.drawable.ic_logo,
                getResources().getColor(R.color.colorAccent)
        ));

        addSlide(AppIntroFragment.newInstance(
                "完全免费",
                "所有书籍完全阅读",
                R.drawable.ic_launcher_foreground,
                getResources().getColor(R.color.colorAccent)
        ));
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        openMainActivity();
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        openMainActivity();
    }
}
