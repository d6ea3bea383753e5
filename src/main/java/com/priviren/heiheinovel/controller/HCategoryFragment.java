/*
 * Shows book categories in two two-column grids, one for the "male" group and one for the "female"
 * group. restoreState creates both adapters, initView attaches click handlers to them, and
 * loadData shows a loading state and asks CategoryPresenter for categories. showCategory stores
 * the result in categoryData and fills each grid from the list of the matching gender. A tap looks
 * the item up again in categoryData and opens HCategoryListActivity with the gender, the item's
 * info and its name.
 */
package com.priviren.heiheinovel.controller;

import app.ui.binding.CategoryGridsBinding;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priviren.heiheinovel.model.HBookCategory;
import com.priviren.heiheinovel.model.HCategoryInfo;
import com.priviren.heiheinovel.tools.HNoCrashGridLayoutManager;
import com.priviren.heiheinovel.ui.CategoryActions;
import com.priviren.heiheinovel.ui.CategoryAdapter;
import com.priviren.heiheinovel.ui.CategoryPresenter;
import com.priviren.heiheinovel.ui.CategoryView;
import com.priviren.heiheinovel.ui.PresenterFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HCategoryFragment extends PresenterFragment<CategoryActions> implements CategoryView {

	private CategoryGridsBinding binding;

	private CategoryAdapter maleAdapter;
	private CategoryAdapter femaleAdapter;

	/**
	 * Holds the last non-empty result. Both click handlers resolve positions against it, so it
	 * must match what the adapters show.
	 */
	private HBookCategory categoryData;

	/**
	 * Returns the list of the first group whose gender equals the given one. It returns null when
	 * gender is empty, nothing has loaded yet, or no group matches.
	 */
	private List<HBookCategory.CatelogueList.Catelogue> getCatelogueList(String gender) {
		if (!TextUtils.isEmpty(gender) && categoryData != null) {
			final List<HBookCategory.CatelogueList> list = categoryData.getCatelogueData();

			for (HBookCategory.CatelogueList catelogueList : list) {
				if (gender.equals(catelogueList.getGender())) {
					return catelogueList.getList();
				}
			}
		}

		return null;
	}

	private void onMaleCategoryClick(View view, int i) {
		final List<HBookCategory.CatelogueList.Catelogue> list = getCatelogueList("male");
		// requireNonNull fails if no male group exists. Position i indexes the same list the male
		// adapter was filled with.
		final HBookCategory.CatelogueList.Catelogue catelogue = Objects.requireNonNull(list).get(i);
		final HCategoryInfo category = new HCategoryInfo();
		category.setMajor(catelogue.getName());
		category.setId(catelogue.getId() + "");
		final ArrayList<String> set1 = new ArrayList<>();
		final ArrayList<String> set2 = new ArrayList<>();
		category.setMins(set1);
		category.setMinIds(set2);
		// The item's info is passed as the site argument and its name as cate, which titles the
		// next screen.
		HCategoryListActivity.start(getActivity(), "male", catelogue.getInfo(), catelogue.getName());
	}

	private void onFemaleCategoryClick(View view, int i) {
		final List<HBookCategory.CatelogueList.Catelogue> list = getCatelogueList("female");
		// Same lookup as the male handler, against the female list that fills femaleAdapter.
		final HBookCategory.CatelogueList.Catelogue catelogue = Objects.requireNonNull(list).get(i);
		final HCategoryInfo category = new HCategoryInfo();
		category.setMajor(catelogue.getName());
		category.setId(catelogue.getId() + "");
		final ArrayList<String> set1 = new ArrayList<>();
		final ArrayList<String> set2 = new ArrayList<>();
		category.setMins(set1);
		category.setMinIds(set2);
		HCategoryListActivity.start(getActivity(), "female", catelogue.getInfo(), catelogue.getName());
	}

	private void initRecyclerViews() {
		maleAdapter = new CategoryAdapter();
		femaleAdapter = new CategoryAdapter();
		binding.topList.setLayoutManager(new HNoCrashGridLayoutManager(getActivity(), 2));
		binding.topList.setAdapter(maleAdapter);

		binding.bottomList.setLayoutManager(new HNoCrashGridLayoutManager(getActivity(), 2));
		binding.bottomList.setAdapter(femaleAdapter);

		binding.topList.setNestedScrollingEnabled(false);
		binding.bottomList.setNestedScrollingEnabled(false);
	}

	@Override
	public void hideLoading() {
		binding.refreshLayout.showError();
	}

	@Override
	public void complete() {
		binding.refreshLayout.showFinish();
	}

	@Override
	protected void initView() {
		super.initView();
		// Relies on restoreState having created both adapters before this runs.
		maleAdapter.setItemClickListener((view1, i) -> onMaleCategoryClick(view1, i));
		femaleAdapter.setItemClickListener((view1, i) -> onFemaleCategoryClick(view1, i));
	}

	@Override
	protected void restoreState(Bundle savedInstanceState) {
		initRecyclerViews();
	}

	@Override
	protected void loadData() {
		super.loadData();
		binding.refreshLayout.showLoading();
		presenter.loadCategories();
	}

	@Override
	protected CategoryActions createPresenter() {
		return new CategoryPresenter();
	}

	@Override
	public void showCategory(HBookCategory category) {
		// Null, missing or empty data shows the empty state and leaves any earlier categoryData in
		// place.
		if (category == null || category.getCatelogueData() == null || category.getCatelogueData().size() == 0) {
			binding.refreshLayout.showEmpty();
			return;
		}

		categoryData = category;
		maleAdapter.replaceAll(getCatelogueList("male"));
		femaleAdapter.replaceAll(getCatelogueList("female"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = CategoryGridsBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the reference once the views are gone. Nothing may touch binding until
		// onCreateView inflates it again.
		binding = null;
	}
}
