/*
 * Wires up the discover header once, in setBinding. Clicks on the search text, the category entry
 * and the ranking entry each start their own screen, and one DiscoverPagerAdapter is created and
 * attached to the pager. Each bind then only hands the section's book list to that same adapter,
 * so setBinding must run before bind.
 */
package com.priviren.heiheinovel.ui;

import android.content.Intent;

import androidx.viewbinding.ViewBinding;

import com.priviren.heiheinovel.controller.HCategoryActivity;
import com.priviren.heiheinovel.controller.HRankingActivity;
import com.priviren.heiheinovel.controller.HSearchActivity;
import com.priviren.heiheinovel.model.HDiscoverInfo;

import databinding.DiscoverSearchBinding;

/**
 * Header of the discover list: the search bar and the category and ranking entries, above the
 * first section's books in a pager.
 */
public class DiscoverSearchHolder extends BaseItemHolder {

    private DiscoverSearchBinding binding;
    private DiscoverPagerAdapter pagerAdapter;

    @Override
    public void setBinding(ViewBinding binding) {
        this.binding = (DiscoverSearchBinding) binding;
        // The search screen is opened with a plain intent, while the category and ranking screens
        // use their activities' start helpers.
        this.binding.searchText.setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), HSearchActivity.class)));
        this.binding.categoryText.setOnClickListener(v -> HCategoryActivity.start(getContext()));
        this.binding.rankText.setOnClickListener(v -> HRankingActivity.start(getContext()));
        // One pager adapter per holder, reused on every bind rather than created again.
        pagerAdapter = new DiscoverPagerAdapter(getContext());
        this.binding.bookPager.setAdapter(pagerAdapter);
    }

    @Override
    public void bind(Object item, int position) {
        // The item must be a BooksBean; the position is not used.
        bindHeader((HDiscoverInfo.MixData.BooksBean) item, position);
    }

    /**
     * setBooks does not notify, so the pager is told here.
     */
    public void bindHeader(HDiscoverInfo.MixData.BooksBean booksBean, int position) {
        pagerAdapter.setBooks(booksBean.getBookList());
        pagerAdapter.notifyDataSetChanged();
    }
}
