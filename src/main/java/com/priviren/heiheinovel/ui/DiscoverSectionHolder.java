/*
 * Shows one discover section as a nested list of its books and opens the book detail screen when a
 * book is tapped. setBinding creates the inner adapter once per holder, and bindSection then
 * refills that same adapter for each section shown. Because bookAdapter is created in setBinding,
 * setBinding must run before bind.
 */
package com.priviren.heiheinovel.ui;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.priviren.heiheinovel.controller.HBookInfoActivity;
import com.priviren.heiheinovel.model.HDiscoverInfo;
import com.priviren.heiheinovel.tools.HNoCrashGridLayoutManager;

import com.priviren.heiheinovel.component.GridDividerDecoration;

import app.ui.binding.DiscoverListBinding;

public class DiscoverSectionHolder extends BaseItemHolder {

    private DiscoverBookAdapter bookAdapter;

    /**
     * The tapped position indexes this section's book list, and that book's bid is passed to the
     * detail activity.
     */
    private void onBookClick(final HDiscoverInfo.MixData.BooksBean booksBean, View view, int item) {
        HBookInfoActivity.start(getContext(),
                ((HDiscoverInfo.MixData.BooksBean.Book) booksBean.getBookList().get(item)).getBid());
    }

    @Override
    public void setBinding(ViewBinding binding) {
        DiscoverListBinding discoverListBinding = (DiscoverListBinding) binding;
        // One span, so the inner grid lays out books in a single column.
        discoverListBinding.bookList.setLayoutManager(new HNoCrashGridLayoutManager(getContext(), 1));
        discoverListBinding.bookList.addItemDecoration(new GridDividerDecoration(getContext()));
        bookAdapter = new DiscoverBookAdapter();
        discoverListBinding.bookList.setAdapter(bookAdapter);
        // The inner list does not scroll on its own; the outer list does the scrolling.
        discoverListBinding.bookList.setNestedScrollingEnabled(false);
    }

    @Override
    public void bind(Object item, int position) {
        bindSection((HDiscoverInfo.MixData.BooksBean) item, position);
    }

    public void bindSection(final HDiscoverInfo.MixData.BooksBean section, int position) {
        // The section's books replace the adapter's items rather than being added to them.
        bookAdapter.replaceAll(section.getBookList());
        // The listener is set again on each bind so a tap looks up the section bound now, not an
        // earlier one.
        bookAdapter.setItemClickListener((view, item) -> {
            onBookClick(section, view, item);
        });
    }
}
