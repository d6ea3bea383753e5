/*
 * Base activity that fixes the setup order in onCreate: the view-binding root becomes the content
 * view, then the argument, optional toolbar, data, view and finally presenter hooks run.
 * Subclasses register Rx subscriptions through addDisposable so they are disposed together in
 * onDestroy.
 */
package com.priviren.heiheinovel.ui;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.priviren.heiheinovel.R;

public abstract class BaseActivity extends AppCompatActivity {
    private Toolbar toolbar;

    protected CompositeDisposable disposables;

    private void initToolbar() {
        // Must run after setContentView; layouts without an R.id.toolbar view skip toolbar setup
        // and onToolbarReady entirely.
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setupToolbar(toolbar);
            onToolbarReady(toolbar);
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    protected void addDisposable(Disposable disposable) {
        // Created lazily, so activities that never subscribe allocate nothing and onDestroy skips
        // disposal.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    protected abstract ViewBinding createBinding();

    protected void initData() {
    }

    protected void initPresenter() {
    }

    protected void initViews() {
    }

    protected void onToolbarReady(Toolbar toolbar) {
    }

    protected void readArguments(Bundle savedInstanceState) {
    }

    protected ActionBar setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setDisplayShowHomeEnabled(true);
        }
        // Uses the toolbar field, not the parameter, so it relies on initToolbar having assigned
        // the field first; the navigation icon then finishes the activity.
        this.toolbar.setNavigationOnClickListener(this::onBackClicked);
        return actionbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createBinding().getRoot());
        readArguments(savedInstanceState);
        initToolbar();
        initData();
        initViews();
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposables != null)
            disposables.dispose();
    }
}
