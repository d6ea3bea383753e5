/*
 * Holds a flat list of untyped items for a RecyclerView and splits each row's work between a view
 * binding and an item holder, both supplied by subclasses. onCreateViewHolder asks createDelegate
 * and createBinding for the same view type and pairs them in an ItemViewHolder. onBindViewHolder
 * passes the item at that position to the holder and wires click and long-click. Clicks go first
 * to the optional listener, then to the onItemClicked or onItemLongClicked hook. addItem,
 * addItems, replaceAll and removeItem each end with notifyDataSetChanged, which redraws every row.
 */
package com.priviren.heiheinovel.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter {

    protected final List items = new ArrayList();
    protected OnItemClickListener itemClickListener;
    protected OnItemLongClickListener itemLongClickListener;

    public BaseRecyclerAdapter() {
    }

    private void refresh() {
        notifyDataSetChanged();
    }

    private void onItemClick(int position, ItemHolder delegate, View itemView) {
        if (null != itemClickListener) {
            itemClickListener.onClick(itemView, position);
        }
        delegate.release();
        onItemClicked(itemView, position);
    }

    /**
     * Returns the listener's answer, or false when no listener is set. The hook runs either way,
     * and the returned value tells the view whether the long press was consumed.
     */
    private boolean onItemLongClick(int position, View itemView) {
        boolean isLong = false;
        if (null != itemLongClickListener) {
            isLong = itemLongClickListener.onLongClick(itemView, position);
        }
        onItemLongClicked(itemView, position);
        return isLong;
    }

    protected void onItemClicked(View itemView, int position) {
    }

    protected void onItemLongClicked(View view, int pos) {
    }

    public void addItem(Object item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void addItems(List target) {
        // The list and its refresh change together, so no layout sees the new items unannounced.
        items.addAll(target);
        refresh();
    }

    public void clear() {
        items.clear();
    }

    public Object getItem(int position) {
        // A position at or past the end returns null instead of throwing. For example, with three
        // items getItem(3) gives null. A negative position still reaches List.get and throws.
        if (items.size() <= position) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int size() {
        return items.size();
    }

    public List getItems() {
        // Read-only view over the live list: callers can't change it, but it shows later adds and
        // removals.
        return Collections.unmodifiableList(items);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseViewHolder, final int position) {
        // Only an ItemViewHolder carries an item holder to bind to, so any other holder is
        // rejected.
        if (!(baseViewHolder instanceof ItemViewHolder)) {
            throw new IllegalArgumentException("Must extend BaseViewHolder");
        }
        ItemHolder delegate1 = ((ItemViewHolder) baseViewHolder).itemHolder;
        delegate1.bind(getItem(position), position);
        // Listeners are set again on every bind, so each one captures the position and holder from
        // the latest bind.
        baseViewHolder.itemView.setOnClickListener((v) -> {
            onItemClick(position, delegate1, v);
        });
        baseViewHolder.itemView.setOnLongClickListener(v -> onItemLongClick(position, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        BaseRecyclerAdapter.ItemViewHolder viewHolder;
        ItemHolder delegate1 = this.createDelegate(viewType);
        // The binding's root becomes the row view. The view returned by createView is ignored
        // here.
        ViewBinding binding = createBinding(viewGroup, viewType);
        delegate1.createView(viewGroup);
        View view = binding.getRoot();
        viewHolder = new ItemViewHolder(view, delegate1, binding);
        return viewHolder;
    }

    public void replaceAll(List books) {
        items.clear();
        items.addAll(books);
        notifyDataSetChanged();
    }

    public void removeItem(Object object) {
        items.remove(object);
        notifyDataSetChanged();
    }

    /**
     * Must return a holder whose setBinding accepts the binding that createBinding returns for the
     * same viewType.
     */
    protected abstract ItemHolder createDelegate(int viewType);

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    protected abstract ViewBinding createBinding(ViewGroup viewGroup, int viewType);

    public interface OnItemClickListener {
        void onClick(View view, int pos);
    }

    public interface OnItemLongClickListener {
        boolean onLongClick(View view, int pos);
    }

    /**
     * Wraps the binding root and keeps the delegate that binds it. The delegate gets its binding
     * here, once per view.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ItemHolder itemHolder;

        public ItemViewHolder(View itemView, ItemHolder itemHolder, ViewBinding binding) {
            super(itemView);
            this.itemHolder = itemHolder;
            itemHolder.setBinding(binding);
        }
    }
}
