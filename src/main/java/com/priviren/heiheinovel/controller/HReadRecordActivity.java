/*
 * Lists the reading history kept by HBookRepository and lets the user open a book or clear the
 * whole history. initData creates and fills the adapter, and initViews then attaches the click
 * listener to it, so initData has to run before initViews. The clear menu item is hidden whenever
 * the history is empty. Confirming a clear empties the repository, the list and the menu together.
 */
package com.priviren.heiheinovel.controller;

import app.ui.binding.RefreshListBinding;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.component.GridDividerDecoration;
import com.priviren.heiheinovel.model.HBookRepository;
import com.priviren.heiheinovel.model.HReadRecordDetail;
import com.priviren.heiheinovel.tools.HNoCrashGridLayoutManager;
import com.priviren.heiheinovel.ui.BaseActivity;
import com.priviren.heiheinovel.ui.ReadRecordAdapter;

import java.util.List;
import java.util.Objects;

/**
 * 阅读记录
 */
public class HReadRecordActivity extends BaseActivity {

    private RefreshListBinding binding;
    private ReadRecordAdapter adapter;
    private MenuItem clearMenuItem;

    @Override
    protected ViewBinding createBinding() {
        binding = RefreshListBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void initViews() {
        super.initViews();
        adapter.setItemClickListener(this::onRecordClicked);
    }

    private void onRecordClicked(View view, int position) {
        // Opens the detail screen for the tapped record's book id.
        HBookInfoActivity.start(this, ((HReadRecordDetail) adapter.getItem(position)).getBookId());
    }

    @Override
    protected void readArguments(@Nullable Bundle bundle) {
        super.readArguments(bundle);
    }

    @Override
    protected void initData() {
        super.initData();
        // Shows the content state first and switches to the empty state only when there are no
        // records.
        binding.refreshLayout.showContent();
        adapter = new ReadRecordAdapter();
        binding.recyclerView.setLayoutManager(new HNoCrashGridLayoutManager(this, 1));
        binding.recyclerView.addItemDecoration(new GridDividerDecoration(this));
        binding.recyclerView.setAdapter(adapter);
        List<HReadRecordDetail> readBookRecordBooks = HBookRepository.getInstance().getReadBookRecordBooks();
        adapter.replaceAll(readBookRecordBooks);
        if (readBookRecordBooks.isEmpty()) {
            binding.refreshLayout.showEmpty();
        }
    }

    @Override
    protected void onToolbarReady(@NonNull Toolbar toolbar) {
        super.onToolbarReady(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.browseHistory));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_read_record, menu);
        // Kept so a confirmed clear can hide it later; it is hidden from the start when there is
        // nothing to clear.
        clearMenuItem = menu.findItem(R.id.clear);
        if (HBookRepository.getInstance().getReadBookRecordBooks().isEmpty()) {
            clearMenuItem.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Asks for confirmation before clearing; Cancel just closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.clearBrowseHistory))
                .setMessage(getString(R.string.clearBrowseHistoryHint))
                .setPositiveButton(getString(R.string.ok), (dialog, which) -> onClearConfirmed(dialog, which))
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
                })
                .create()
                .show();

        return super.onOptionsItemSelected(item);
    }

    private void onClearConfirmed(DialogInterface dialog, int which) {
        // Clears storage, then reloads from the repository so the adapter matches what is stored.
        // It then shows the empty state and hides the clear item, since nothing remains.
        HBookRepository.getInstance().clearReadBookRecord();
        List<HReadRecordDetail> readBookRecordBooks = HBookRepository.getInstance().getReadBookRecordBooks();
        adapter.replaceAll(readBookRecordBooks);
        binding.refreshLayout.showEmpty();
        clearMenuItem.setVisible(false);
    }
}
