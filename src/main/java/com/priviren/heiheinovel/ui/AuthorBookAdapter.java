/*
 * Gives BaseRecyclerAdapter a RankItemBinding row and an AuthorBookHolder for every view type, so
 * each item must be an HAuthorBooks.Book.
 */
package com.priviren.heiheinovel.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.RankItemBinding;

/**
 * Adapter whose rows inflate RankItemBinding and are all bound by a AuthorBookHolder, whatever the
 * view type.
 */
public class AuthorBookAdapter extends BaseRecyclerAdapter {

    @Override
    protected ViewBinding createBinding(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the parent's layout params apply to
        // the row.
        return RankItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    protected ItemHolder createDelegate(int viewType) {
        return new AuthorBookHolder();
    }
}
