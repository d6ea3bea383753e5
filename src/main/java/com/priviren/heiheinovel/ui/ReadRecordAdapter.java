package com.priviren.heiheinovel.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.priviren.heiheinovel.component.LoadMoreAdapter;

import databinding.ReadRecordItemBinding;

/**
 * Load-more adapter for reading records. Every view type gets a ReadRecordItemHolder with a
 * ReadRecordItemBinding.
 */
public class ReadRecordAdapter extends LoadMoreAdapter {

    @Override
    protected ItemHolder createDelegate(int viewType) {
        return new ReadRecordItemHolder();
    }

    @Override
    protected ViewBinding createBinding(ViewGroup parent, int viewType) {
        return ReadRecordItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }
}
