/*
 * Gives BaseRecyclerAdapter a DiscoverBookBinding row and a SearchBookHolder for every view type,
 * so each item must be an HSearchBook.Book.
 */
package com.priviren.heiheinovel.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.DiscoverBookBinding;

/**
 * Search results: one book row per HSearchBook.Book, bound by a SearchBookHolder.
 */
public class BookResultAdapter extends BaseRecyclerAdapter {

    @Override
    protected ViewBinding createBinding(ViewGroup parent, int viewType) {
        return DiscoverBookBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    protected ItemHolder createDelegate(int viewType) {
        return new SearchBookHolder();
    }
}
