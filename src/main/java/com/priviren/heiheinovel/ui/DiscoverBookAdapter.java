/*
 * Adapter for the books inside one discover section: it gives the base adapter a
 * DiscoverBookBinding view for every view type and a new DiscoverBookHolder to bind it.
 */
package com.priviren.heiheinovel.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.DiscoverBookBinding;

public class DiscoverBookAdapter extends BaseRecyclerAdapter {

    @Override
    protected ViewBinding createBinding(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the inflated row to the parent list.
        return DiscoverBookBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    protected ItemHolder createDelegate(int viewType) {
        return new DiscoverBookHolder();
    }
}
