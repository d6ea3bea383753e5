/*
 * getItemOffsets leaves a gap of size pixels to the right of and below each child, and onDraw
 * fills those gaps with the divider color, so both must use the same size.
 */
package com.priviren.heiheinovel.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.priviren.heiheinovel.R;

/**
 * One-pixel-density divider to the right of and below every item, for lists and grids alike.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;

    public GridDividerDecoration(Context context) {
        // One pixel per density unit, rounded, and never below 1: density 0.75 gives 1, and 2.625
        // gives 3.
        size = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        paint.setColor(ContextCompat.getColor(context, R.color.divider));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, size, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom strip runs size pixels past the right edge, so it also fills the corner
            // where the two strips meet.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + size, child.getBottom() + size, paint);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
        }
    }
}
