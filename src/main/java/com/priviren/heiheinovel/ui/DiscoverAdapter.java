/*
 * Builds the discover page rows. It picks a view type from each row's position alone, then uses
 * that type to pick both the holder and the binding to inflate. Item contents play no part in
 * choosing the type.
 */
package com.priviren.heiheinovel.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import databinding.DiscoverBooksBinding;
import app.ui.binding.DiscoverListBinding;
import app.ui.binding.DiscoverMixBinding;
import databinding.DiscoverSearchBinding;

/**
 * Layout by position: 0 is search, 1 the mix section, the last item the list section, and
 * everything between the grid section.
 */
public class DiscoverAdapter extends BaseRecyclerAdapter {

    private static final int TYPE_GRID = 0;
    private static final int TYPE_MIX = 1;
    private static final int TYPE_SEARCH = 2;
    private static final int TYPE_LIST = 3;

    @Override
    protected ItemHolder createDelegate(int viewType) {
        if (viewType == TYPE_SEARCH) {
            return new DiscoverSearchHolder();
        } else if (viewType == TYPE_MIX) {
            return new DiscoverMixHolder();
        } else if (viewType == TYPE_LIST) {
            return new DiscoverSectionHolder();
        } else {
            return new DiscoverGridHolder();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The first two checks take priority over the last-item check. With two items, position 1
        // is the last item yet gets TYPE_MIX. With three items, position 2 is the list section and
        // no grid appears.
        if (position == 0) {
            return TYPE_SEARCH;
        } else if (position == 1) {
            return TYPE_MIX;
        }
        // With five items, positions 2 and 3 get TYPE_GRID and position 4 gets TYPE_LIST.
        if (position == getItemCount() - 1) {
            return TYPE_LIST;
        } else {
            return TYPE_GRID;
        }
    }

    @Override
    protected ViewBinding createBinding(ViewGroup parent, int viewType) {
        // Each branch must inflate the binding that the holder from createDelegate casts to in
        // setBinding; for example, TYPE_MIX pairs DiscoverMixHolder with DiscoverBooksBinding.
        if (viewType == TYPE_SEARCH) {
            return DiscoverSearchBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        } else if (viewType == TYPE_MIX) {
            return DiscoverBooksBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        } else if (viewType == TYPE_LIST) {
            return DiscoverListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        } else {
            return DiscoverMixBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        }
    }
}
