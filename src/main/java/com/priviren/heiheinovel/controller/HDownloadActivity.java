/*
 * Shows download tasks and lets the user pause or resume them. initPresenter binds
 * DownloadController, creating it if needed. Once connected, the binder, cast to
 * BaseController.TaskControl, supplies the task list and a change callback that refills the
 * adapter. Taps send status changes back through the binder, and tasks with status 5 open the
 * book's detail screen. The service is unbound in onDestroy.
 */
package com.priviren.heiheinovel.controller;

import app.ui.binding.RefreshRecyclerBinding;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.component.GridDividerDecoration;
import com.priviren.heiheinovel.model.HDownloadInfo;
import com.priviren.heiheinovel.tools.HNoCrashGridLayoutManager;
import com.priviren.heiheinovel.ui.BaseActivity;
import com.priviren.heiheinovel.ui.DownloadAdapter;

import java.util.Objects;

public class HDownloadActivity extends BaseActivity {

	private RefreshRecyclerBinding binding;
	private DownloadAdapter adapter;
	private ServiceConnection connection;
	/**
	 * Stays null until onServiceConnected, which is also when the adapter first receives items, so
	 * onItemClick only runs once it is set.
	 */
	private BaseController.TaskControl taskControl;

	private void onItemClick(View view, int i) {
		final HDownloadInfo info = (HDownloadInfo) adapter.getItem(i);
		final int status = info.getStatus();

		// Loading (1) and waiting (2) tasks pause; paused (3) and failed (4) ones wait again.
		if (status == 1) {
			taskControl.setTaskStatus(info.getTaskName(), 3);
			return;
		}

		if (status == 2) {
			taskControl.setTaskStatus(info.getTaskName(), 3);
			return;
		}

		if (status == 3) {
			taskControl.setTaskStatus(info.getTaskName(), 2);
			return;
		}

		if (status == 4) {
			taskControl.setTaskStatus(info.getTaskName(), 2);
			return;
		}

		// Status 5 opens the book's detail page, and any other value is ignored.
		if (status != 5) {
			return;
		}

		HBookInfoActivity.start(this, info.getBookId());
	}

	private void initList() {
		adapter = new DownloadAdapter();
		binding.recyclerView.addItemDecoration(new GridDividerDecoration(this));
		binding.recyclerView.setLayoutManager(new HNoCrashGridLayoutManager(this, 1));
		binding.recyclerView.setAdapter(adapter);
	}

	@Override
	protected ViewBinding createBinding() {
		binding = RefreshRecyclerBinding.inflate(getLayoutInflater());
		return binding;
	}

	@Override
	protected void initViews() {
		super.initViews();
		// adapter comes from initList, called in initData, so initData must have run before this.
		adapter.setItemClickListener((view, i) -> onItemClick(view, i));
	}

	@Override
	protected void initData() {
		super.initData();
		initList();
	}

	@Override
	protected void initPresenter() {
		super.initPresenter();
		connection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				// The cast requires the service to hand back a TaskControl binder.
				final BaseController.TaskControl binder = (BaseController.TaskControl) service;
				taskControl = binder;
				// The list is read again whenever a task changes.
				adapter.replaceAll(binder.getTaskList());
				binder.setOnTaskChange(() -> adapter.replaceAll(binder.getTaskList()));
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
			}
		};
		// BIND_AUTO_CREATE starts the service if it is not running, for as long as this binding
		// lasts.
		final Intent service = new Intent(this, DownloadController.class);
		bindService(service, connection, BIND_AUTO_CREATE);
	}

	@Override
	protected void onToolbarReady(Toolbar toolbar) {
		super.onToolbarReady(toolbar);
		final ActionBar ab = getSupportActionBar();
		Objects.requireNonNull(ab);
		ab.setTitle(getString(R.string.bookcase_downloadlist_title));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the bindService call in initPresenter, so connection must have been set there.
		unbindService(connection);
	}
}
