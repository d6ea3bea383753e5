/*
 * Contract for a row delegate: supply a view, receive its binding, bind an item at a position,
 * then release.
 */
package com.priviren.heiheinovel.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * @see BaseRecyclerAdapter#createDelegate(int)
 */
public interface ItemHolder {
    View createView(ViewGroup parent);

    void setBinding(ViewBinding binding);

    void bind(Object item, int position);

    void release();
}
