/*
 * Shows a ranking screen with a horizontal strip of categories above a list of books, loading
 * through a RankPresenter and receiving results through the RankView callbacks. readArguments sets
 * default categories chosen by the reader's gender. restoreState then builds the lists and
 * adapters, which initView needs already in place for its click listeners. loadData requests the
 * first category; showRank may swap in server-provided categories, and showRankList fills the book
 * list. selectedCategoryId stops a tap from reloading the category that was last requested.
 */
package com.priviren.heiheinovel.controller;

import app.ui.binding.RefreshDualListBinding;

import util.TextUtil;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.component.GridDividerDecoration;
import com.priviren.heiheinovel.model.HRank;
import com.priviren.heiheinovel.model.HRankList;
import com.priviren.heiheinovel.model.HReadSettingManager;
import com.priviren.heiheinovel.tools.HNoCrashGridLayoutManager;
import com.priviren.heiheinovel.ui.ContentActions;
import com.priviren.heiheinovel.ui.PresenterFragment;
import com.priviren.heiheinovel.ui.RankListAdapter;
import com.priviren.heiheinovel.ui.RankPresenter;
import com.priviren.heiheinovel.ui.RankView;
import com.priviren.heiheinovel.ui.SelectableTextAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 排行榜Fragment
 */
public class HRankFragment extends PresenterFragment<ContentActions> implements RankView {

    private RankListAdapter rankAdapter;
    private SelectableTextAdapter categoryAdapter;
    /**
     * Holds default categories per gender until showRank replaces them with server data. It is
     * never empty after readArguments, so index 0 is always valid in loadData.
     */
    private final List categories = new ArrayList<>();
    /**
     * Id of the category whose books were last requested; empty until loadData runs.
     */
    private String selectedCategoryId = "";
    private RefreshDualListBinding binding;

    @Override
    protected ContentActions createPresenter() {
        return new RankPresenter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = RefreshDualListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped here so the fragment does not keep the destroyed view hierarchy.
        binding = null;
    }

    @Override
    protected void readArguments(@Nullable Bundle bundle) {
        super.readArguments(bundle);
        // Default ids differ by gender; each id is passed unchanged to the presenter as the
        // category key.
        if (HReadSettingManager.getInstance().isFemale()) {
            categories.add(new RankCategory(getString(R.string.rankingWeek), "6"));
            categories.add(new RankCategory(getString(R.string.rankingNew), "7"));
            categories.add(new RankCategory(getString(R.string.rankingHot), "8"));
            categories.add(new RankCategory(getString(R.string.rankingPopularity), "9"));
            categories.add(new RankCategory(getString(R.string.rankingFinish), "10"));
            categories.add(new RankCategory(getString(R.string.rankingFirstMonth), "25"));
            categories.add(new RankCategory(getString(R.string.rankingReputation), "27"));
            categories.add(new RankCategory(getString(R.string.rankingReward), "29"));
            categories.add(new RankCategory(getString(R.string.rankingClick), "30"));
            categories.add(new RankCategory(getString(R.string.rankingThanks), "31"));
        } else {
            categories.add(new RankCategory(getString(R.string.rankingWeek), "1"));
            categories.add(new RankCategory(getString(R.string.rankingNew), "2"));
            categories.add(new RankCategory(getString(R.string.rankingPopularity), "4"));
            categories.add(new RankCategory(getString(R.string.rankingFinish), "5"));
            categories.add(new RankCategory(getString(R.string.rankingHot), "18"));
            categories.add(new RankCategory(getString(R.string.rankingReputation), "19"));
            categories.add(new RankCategory(getString(R.string.rankingVote), "21"));
            categories.add(new RankCategory(getString(R.string.rankingRecommend), "22"));
            categories.add(new RankCategory(getString(R.string.rankingSubscribe), "23"));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        categoryAdapter.setItemClickListener(this::onCategoryClicked);
        rankAdapter.setItemClickListener(this::onBookClicked);
    }

    /**
     * Ignores a tap on the category already selected; otherwise it shows the refresh spinner,
     * requests that category's books and records it as selected.
     */
    private void onCategoryClicked(View view, int position) {
        RankCategory category = (RankCategory) categories.get(position);
        if (selectedCategoryId.equals(category.id)) {
            return;
        }
        binding.refreshLayout.startRefreshing();
        presenter.loadContent(category.id);
        selectedCategoryId = category.id;
    }

    private void onBookClicked(View view, int position) {
        // Book rows hold HRankList.Book items, and the book id opens the detail screen.
        String bid = ((HRankList.Book) rankAdapter.getItem(position)).getBid();
        HBookInfoActivity.start(getContext(), bid);
    }

    @Override
    protected void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        // The lists and adapters are built here, so this must run before initView attaches click
        // listeners to them.
        initRecyclerViews();
    }

    private void initRecyclerViews() {
        binding.firstList.setLayoutManager(new HNoCrashGridLayoutManager(getContext(), 1));
        binding.firstList.addItemDecoration(new GridDividerDecoration(requireContext()));
        rankAdapter = new RankListAdapter();
        binding.firstList.setAdapter(rankAdapter);
        categoryAdapter = new SelectableTextAdapter();
        // A grid manager with a span of 1, turned horizontal, lays the category labels out in one
        // row.
        LinearLayoutManager layoutManager = new HNoCrashGridLayoutManager(getContext(), 1);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.secondList.setLayoutManager(layoutManager);
        binding.secondList.setAdapter(categoryAdapter);
        // Labels are added in the same order as categories, so a clicked position indexes both.
        for (RankCategory category : (List<RankCategory>) categories) {
            categoryAdapter.addItem(category.title);
        }

    }

    @Override
    protected void loadData() {
        super.loadData();
        // Starts the spinner and asks the presenter to refresh, then requests the first category
        // and records it as selected.
        binding.refreshLayout.startRefreshing();
        presenter.refreshContent();
        selectedCategoryId = ((RankCategory) categories.get(0)).id;
        presenter.loadContent(selectedCategoryId);
    }

    @Override
    public void hideLoading() {
        // Switches the refresh layout to its error state.
        binding.refreshLayout.showError();
    }

    @Override
    public void complete() {
        binding.refreshLayout.showFinish();
    }

    @Override
    public void showRank(HRank rank) {
        // A null result, code 0 or empty data leaves the current categories untouched.
        if (rank == null || rank.getCode() == 0 || rank.getData().size() == 0) {
            return;
        }
        // Picks a source by day of month: even days use "lieying" and odd days use "cread".
        // Combined with gender, day 14 for a female reader gives "lieying_female", which is
        // matched against each entry's gender field.
        String site = (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) % 2 == 0 ? "lieying" : "cread");
        String gender = HReadSettingManager.getInstance().isFemale() ? "female" : "male";
        String siteAndGender = site + "_" + gender;
        for (HRank.DataBean rankItem : rank.getData()) {
            if (!siteAndGender.equals(rankItem.getGender())) {
                continue;
            }
            // Only the first matching entry is used; its list replaces the categories, with titles
            // passed through TextUtil.convert. If nothing matches, the defaults stay.
            categories.clear();
            for (HRank.DataBean.ListBean listItem : rankItem.getList()) {
                categories.add(new RankCategory(TextUtil.convert(listItem.getTitle()), listItem.getId()));
            }
            break;
        }
        // The strip is rebuilt from categories in every case, keeping strip positions aligned with
        // the list.
        categoryAdapter.clear();
        for (RankCategory category : (List<RankCategory>) categories) {
            categoryAdapter.addItem(category.title);
        }
    }

    @Override
    public void showRankList(List rankList) {
        // An empty result shows the empty state and leaves the previous rows in the adapter.
        if (rankList == null || rankList.size() == 0) {
            binding.refreshLayout.showEmpty();
            return;
        }
        rankAdapter.replaceAll(rankList);
    }

    /**
     * Pairs a display title with the id sent to the presenter.
     */
    static class RankCategory {
        public String title;
        public String id;

        public RankCategory(String title, String id) {
            this.title = title;
            this.id = id;
        }
    }
}
