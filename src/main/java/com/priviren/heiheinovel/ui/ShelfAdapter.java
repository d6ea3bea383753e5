/*
 * Bookshelf adapter built on LoadMoreAdapter. Whatever the view type, each row it creates gets a
 * ShelfBookHolder over an inflated ShelfBookItemBinding.
 */
package com.priviren.heiheinovel.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.priviren.heiheinovel.component.LoadMoreAdapter;

import databinding.ShelfBookItemBinding;

public class ShelfAdapter extends LoadMoreAdapter {
    @Override
    protected ItemHolder createDelegate(int viewType) {
        return new ShelfBookHolder();
    }

    @Override
    protected ViewBinding createBinding(ViewGroup parent, int viewType) {
        return ShelfBookItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }
}
