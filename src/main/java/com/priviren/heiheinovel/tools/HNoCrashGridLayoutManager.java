/*
 * Lets GridLayoutManager run its layout pass but catches an IndexOutOfBoundsException from it and
 * prints it instead of letting it propagate. Every other exception still propagates.
 */
package com.priviren.heiheinovel.tools;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A GridLayoutManager that survives the "Inconsistency detected" IndexOutOfBoundsException a
 * RecyclerView throws when its adapter changes during layout; the layout is skipped that time.
 */
public class HNoCrashGridLayoutManager extends GridLayoutManager {

    public HNoCrashGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The exception is only printed, so onLayoutChildren returns normally with that layout
            // pass left unfinished.
            e.printStackTrace();
        }
    }
}
