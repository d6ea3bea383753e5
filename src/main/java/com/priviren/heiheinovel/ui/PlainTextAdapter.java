package com.priviren.heiheinovel.ui;

import databinding.TextItemBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * RecyclerView 列表类
 */
public class PlainTextAdapter extends BaseRecyclerAdapter {
    /**
     * Same structure as SelectableTextAdapter but with PlainTextItemHolder and TextItemBinding,
     * and no selection highlight.
     */
    @Override
    protected ItemHolder createDelegate(int viewType) {
        return new PlainTextItemHolder();
    }

    @Override
    protected ViewBinding createBinding(ViewGroup parent, int viewType) {
        return TextItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }
}
