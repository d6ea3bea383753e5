/*
 * Screen that hosts the ranking list: start opens it from any context, createBinding inflates its
 * layout, and the toolbar gets the ranking title.
 */
package com.priviren.heiheinovel.controller;

import app.ui.binding.FragmentWithListBinding;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.ui.BaseActivity;

import java.util.Objects;

public class HRankingActivity extends BaseActivity {

    private FragmentWithListBinding binding;

    /**
     * 启动排行榜页面
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, HRankingActivity.class));
    }

    @Override
    protected ViewBinding createBinding() {
        binding = FragmentWithListBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void onToolbarReady(@NonNull Toolbar toolbar) {
        super.onToolbarReady(toolbar);
        // requireNonNull throws if there is no action bar, rather than silently leaving the title
        // unset.
        Objects.requireNonNull(getSupportActionBar()).setTitle(getResources().getString(R.string.ranking));
    }
}
