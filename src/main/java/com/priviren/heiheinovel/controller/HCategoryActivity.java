/*
 * Shows the category screen using FragmentContainerBinding as its content and the
 * discover-category string as the action-bar title. start launches it with no extras.
 */
package com.priviren.heiheinovel.controller;

import app.ui.binding.FragmentContainerBinding;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.ui.BaseActivity;

import java.util.Objects;

public class HCategoryActivity extends BaseActivity {

	private FragmentContainerBinding binding;

	public static void start(Context context) {
		final Intent intent = new Intent(context, HCategoryActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected ViewBinding createBinding() {
		binding = FragmentContainerBinding.inflate(getLayoutInflater());
		return binding;
	}

	@Override
	protected void onToolbarReady(Toolbar toolbar) {
		super.onToolbarReady(toolbar);
		final ActionBar ab = getSupportActionBar();
		// A missing action bar fails here rather than at setTitle.
		Objects.requireNonNull(ab);
		ab.setTitle(getResources().getString(R.string.discover_category_title));
	}
}
