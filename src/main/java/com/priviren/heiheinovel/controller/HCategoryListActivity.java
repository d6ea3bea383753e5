/*
 * Lists the books of one category, chosen by gender, site and category name. These three values
 * come from start's extras or from saved state. They title the toolbar through TextUtil.convert
 * and are handed to a single BookListFragment shown in a ViewPager. A horizontal sub-sort strip is
 * built but kept hidden, and tapping one of its items posts an HBookSubSortEvent with an empty
 * value on the EventBus.
 */
package com.priviren.heiheinovel.controller;

import app.fragment.BookListFragment;

import app.ui.binding.PagerRecyclerBinding;

import util.EventBus;
import util.TextUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priviren.heiheinovel.model.HBookSubSortEvent;
import com.priviren.heiheinovel.tools.HNoCrashGridLayoutManager;
import com.priviren.heiheinovel.ui.BaseActivity;
import com.priviren.heiheinovel.ui.SelectableTextAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HCategoryListActivity extends BaseActivity {

	private String gender;
	private String site;
	private String cate;

	private PagerRecyclerBinding binding;
	private SelectableTextAdapter subAdapter;
	/**
	 * Holds one page per entry. titles runs parallel to it and must have the same length, because
	 * the pager adapter indexes both by position.
	 */
	private List<Fragment> fragments;

	private List<String> titles;


	private List<Fragment> createFragments() {
		List<Fragment> list = new ArrayList<>();
		final Fragment fragment = BookListFragment.newInstance(gender, site, cate);
		list.add(fragment);
		return list;
	}

	private List<String> createTitles() {
		final List<String> titles = new ArrayList<>();
		// A single empty title to match the single fragment.
		titles.add("");
		return titles;
	}

	private void initSubList() {
		subAdapter = new SelectableTextAdapter();
		// A one-column HNoCrashGridLayoutManager turned horizontal, which gives a single row that
		// scrolls sideways.
		LinearLayoutManager layoutManager = new HNoCrashGridLayoutManager(this, 1);
		layoutManager.setOrientation(RecyclerView.HORIZONTAL);
		binding.recyclerView.setLayoutManager(layoutManager);
		binding.recyclerView.setAdapter(subAdapter);
		binding.recyclerView.setVisibility(View.GONE);
	}

	private void initPager() {
		fragments = createFragments();
		titles = createTitles();
		final CategoryPagerAdapter pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
		binding.pager.setAdapter(pagerAdapter);
		binding.pager.setOffscreenPageLimit(3);
	}


	public static void start(Context context, String gender, String site, String cate) {
		final Intent starter = new Intent(context, HCategoryListActivity.class);
		starter.putExtra("extra_gender", gender);
		starter.putExtra("extra_site", site);
		starter.putExtra("extra_cate", cate);
		context.startActivity(starter);
	}


	@Override
	protected ViewBinding createBinding() {
		binding = PagerRecyclerBinding.inflate(getLayoutInflater());
		return binding;
	}

	@Override
	protected void initViews() {
		super.initViews();

		// subAdapter is created in initSubList, called from initData, so initData must have run
		// before this.
		subAdapter.setItemClickListener(
				(view, i) -> EventBus.getDefault().post(new HBookSubSortEvent(""))
		);
	}

	@Override
	protected void readArguments(Bundle savedInstanceState) {
		super.readArguments(savedInstanceState);

		// Saved state takes precedence, so a recreated screen keeps the same category.
		if (savedInstanceState != null) {
			gender = savedInstanceState.getString("extra_gender");
			site = savedInstanceState.getString("extra_site");
			cate = savedInstanceState.getString("extra_cate");
		} else {
			gender = getIntent().getStringExtra("extra_gender");
			site = getIntent().getStringExtra("extra_site");
			cate = getIntent().getStringExtra("extra_cate");
		}
	}

	@Override
	protected void initData() {
		super.initData();
		initPager();
		initSubList();
	}

	@Override
	protected void onToolbarReady(Toolbar toolbar) {
		super.onToolbarReady(toolbar);
		final ActionBar ab = getSupportActionBar();
		Objects.requireNonNull(ab);
		ab.setTitle(TextUtil.convert(cate));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("extra_gender", gender);
		outState.putString("extra_site", site);
		outState.putString("extra_cate", cate);
	}

	/**
	 * Reads pages and titles from the activity's lists at call time. FragmentPagerAdapter keeps
	 * fragments it has already added, so getItem is asked only for pages it has not yet created.
	 */
	class CategoryPagerAdapter extends FragmentPagerAdapter {

		public CategoryPagerAdapter(FragmentManager fm) {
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
			return titles.get(position);
		}
	}
}
