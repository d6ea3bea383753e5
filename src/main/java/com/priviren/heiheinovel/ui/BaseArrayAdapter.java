/*
 * Keeps its own list of items and builds or reuses row views for an AdapterView; subclasses choose
 * the binding type and the holder. replaceAll swaps in a whole new list and notifies. getView
 * either makes a new holder and binding, or takes the holder back from a recycled view's tag, and
 * then binds the item.
 */
package com.priviren.heiheinovel.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for AdapterViews. Each row view carries its ItemHolder as its tag, so a recycled
 * row is bound again by the holder it was made with.
 */
public abstract class BaseArrayAdapter extends BaseAdapter {

    /**
     * A raw list that holds whatever replaceAll received; each holder casts its item.
     */
    private final List items = new ArrayList();

    protected abstract ViewBinding createBinding(ViewGroup group);

    protected abstract ItemHolder createHolder(int position);

    public void replaceAll(List list) {
        // Cleared and then refilled, so the adapter keeps no reference to the caller's list.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids do not stay with an item across replaceAll.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ItemHolder holder;
        if (view == null) {
            // The holder is chosen by the position of the first row it serves, but it is then
            // reused for any later position.
            holder = createHolder(position);
            // The holder takes the parent's context before it gets its binding.
            holder.createView(viewGroup);
            ViewBinding binding = createBinding(viewGroup);
            holder.setBinding(binding);
            view = binding.getRoot();
            view.setTag(holder);
        } else {
            holder = (ItemHolder) view.getTag();
        }
        holder.bind(getItem(position), position);
        return view;
    }
}
