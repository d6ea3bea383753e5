/*
 * Adapter for the download list: every view type inflates a DownloadItemBinding row and is bound
 * by a new DownloadItemHolder.
 */
package com.priviren.heiheinovel.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.DownloadItemBinding;

public class DownloadAdapter extends BaseRecyclerAdapter {
    @Override
    protected ViewBinding createBinding(ViewGroup parent, int viewType) {
        return DownloadItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    protected ItemHolder createDelegate(int viewType) {
        return new DownloadItemHolder();
    }
}
