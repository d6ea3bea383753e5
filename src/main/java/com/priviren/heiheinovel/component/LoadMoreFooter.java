/*
 * Draws the footer row of a RecyclerView through createView and bindView, swapping in the loading,
 * end or error layout by status. Each bind in the loading state asks the listener for the next
 * page, after a post, when the list has items besides the footer. setStatus only records the
 * state, which shows at the next bind.
 */
package com.priviren.heiheinovel.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The load-more footer of LoadMoreAdapter. It shows one of the layouts of LoadMoreLayouts by
 * status: 1 loading, 2 end, 3 error. Showing loading asks the listener for the next page; a tap on
 * the error view goes back to loading.
 */
public class LoadMoreFooter implements LoadMoreAdapter.CustomItemView {

    private final Context context;
    private final LoadMoreAdapter.LoadMoreLayouts layouts;
    private LoadMoreView.OnLoadMoreListener loadMoreListener;
    /**
     * Captured in createView and read in bindView for its adapter's count, so createView must run
     * first.
     */
    private RecyclerView recyclerView;
    private int status = 1;

    public LoadMoreFooter(Context context, LoadMoreAdapter.LoadMoreLayouts layouts) {
        this.context = context;
        this.layouts = layouts;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setOnLoadMoreListener(LoadMoreView.OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public View createView(ViewGroup parent) {
        recyclerView = (RecyclerView) parent;
        FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Taps act only in the error state: status goes back to loading and the same view is
        // rebound, which posts a new load request.
        frame.setOnClickListener(v -> {
            if (status == 3) {
                status = 1;
                bindView(v);
            }
        });
        return frame;
    }

    @Override
    public void bindView(View view) {
        FrameLayout frame = (FrameLayout) view;
        // Clears the previous layout so that states do not pile up in the frame.
        frame.removeAllViews();
        // Loading is the default, so any status other than 2 or 3 shows the loading layout.
        int layoutId = layouts.loadingLayoutId;
        if (status == 2) {
            layoutId = layouts.endLayoutId;
        } else if (status == 3) {
            layoutId = layouts.errorLayoutId;
        }
        LayoutInflater.from(context).inflate(layoutId, frame, true);
        // The footer alone (no items yet) waits for the first page, which its screen asks for.
        // Posted, because the listener may change the adapter and binding runs inside a layout.
        if (status == 1 && recyclerView.getAdapter().getItemCount() > 1) {
            recyclerView.post(loadMoreListener::onLoadMore);
        }
    }
}
