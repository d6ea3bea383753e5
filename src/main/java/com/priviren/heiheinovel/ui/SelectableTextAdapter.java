/*
 * Text list adapter that marks one row as selected, starting with row 0; a click moves the
 * selection and redraws every row.
 */
package com.priviren.heiheinovel.ui;

import databinding.ItemTextBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * RecyclerView 列表类
 * 可选择文本
 */
public class SelectableTextAdapter extends BaseRecyclerAdapter {

    private int selectedPosition = 0;

    private void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected ItemHolder createDelegate(int viewType) {
        return new TextItemHolder();
    }

    @Override
    protected ViewBinding createBinding(ViewGroup parent, int viewType) {
        return ItemTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    protected void onItemClicked(View view, int position) {
        // Base click handling runs first, then the full redraw applies the new highlight.
        super.onItemClicked(view, position);
        setSelectedPosition(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // super binds first, and TextItemHolder.showText resets the colour, so a recycled row
        // loses any old highlight before the selected one is recoloured.
        super.onBindViewHolder(holder, position);
        ItemViewHolder ivh = (ItemViewHolder) holder;
        TextItemHolder tih = (TextItemHolder) ivh.itemHolder;
        if (position == selectedPosition) {
            tih.highlight();
        }
    }
}
