/*
 * Places a RecyclerView, its empty views, a pull spinner and a tip bar in one frame. The
 * RecyclerView is added in the constructor, so it is child 0. The children a layout declares come
 * next and are gathered as empty views. The spinner and tip bar are added last, so they draw on
 * top. Touch handling turns a downward drag at the list's top into a refresh. That sets
 * refreshing, which blocks further pulls until finishRefresh clears it.
 */
package com.priviren.heiheinovel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.priviren.heiheinovel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with pull-to-refresh: dragging down while the list is at its top shows the
 * spinner and calls the refresh listener. The children a layout declares inside it form the empty
 * view, shown while the adapter has no items. A tip line shows a message for a few seconds.
 */
public class ScrollRefreshRecyclerView extends FrameLayout {

    private final RecyclerView recyclerView;
    private final ProgressBar refreshView;
    private final TextView tipView;
    /**
     * The layout-declared children. They are shown only while the adapter is missing or has zero
     * items.
     */
    private final List<View> emptyViews = new ArrayList<>();
    private final int touchSlop;
    private OnRefreshListener onRefreshListener;
    /**
     * Set by autoRefresh and cleared only by finishRefresh. While it is true, touches go to the
     * list and never start another pull.
     */
    private boolean refreshing = false;
    private float downY;

    public ScrollRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refreshView = new ProgressBar(context);
        refreshView.setVisibility(GONE);
        tipView = new TextView(context);
        tipView.setGravity(Gravity.CENTER);
        tipView.setTextColor(ContextCompat.getColor(context, android.R.color.white));
        tipView.setBackgroundColor(ContextCompat.getColor(context, R.color.novel_standard));
        tipView.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The loop starts at 1 to skip the RecyclerView. It runs before the spinner and tip bar
        // are added, so those two never count as empty views.
        for (int i = 1; i < getChildCount(); i++) {
            emptyViews.add(getChildAt(i));
        }
        addView(refreshView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        addView(tipView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        updateEmptyViews();
    }

    private void updateEmptyViews() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // A list with no adapter counts as empty, the same as one with zero items.
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        for (View view : emptyViews) {
            view.setVisibility(empty ? VISIBLE : GONE);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        // Only onChanged is overridden, so only notifyDataSetChanged updates the empty views.
        // Item-range notifications do nothing here. The observer attaches to this adapter, so a
        // null adapter throws.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateEmptyViews();
            }
        });
        updateEmptyViews();
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * Shows the spinner and calls the listener, as a pull does.
     */
    public void autoRefresh() {
        refreshing = true;
        refreshView.setVisibility(VISIBLE);
        // The listener must be set first, because it is called without a null check.
        onRefreshListener.onRefresh();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void finishRefresh() {
        refreshing = false;
        refreshView.setVisibility(GONE);
    }

    public void setTip(String tip) {
        tipView.setText(tip);
    }

    public void showTip() {
        tipView.setVisibility(VISIBLE);
        // Shows the tip bar and hides it 3000 ms later. The tip text is kept for the next showTip.
        postDelayed(() -> tipView.setVisibility(GONE), 3000);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // A downward drag with the list already at its top becomes a pull.
            return ev.getY() - downY > touchSlop && !recyclerView.canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return super.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getY() - downY > getHeight() / 10f) {
            // A pull of at least a tenth of the height refreshes.
            autoRefresh();
        }
        // Returning true keeps the rest of the gesture coming here, up to ACTION_UP.
        return true;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
