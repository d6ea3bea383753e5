/*
 * RecyclerView adapter that places CustomItemView headers before the base adapter's data rows and
 * footers after them. Positions run headers, then data, then footers, and every method maps a
 * position into one of the three ranges by the same arithmetic. Data rows use view type 0, and
 * each header or footer uses its own hashCode as its view type. When load-more layouts are given,
 * a LoadMoreFooter becomes a footer; replaceAll, an empty addItems and showLoadMoreFailed set its
 * status.
 */
package com.priviren.heiheinovel.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.ui.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class LoadMoreAdapter extends BaseRecyclerAdapter {

    // ViewType
    private final ArrayList headerViews = new ArrayList(2);
    private final ArrayList footerViews = new ArrayList(2);

    // 上拉加载的页尾
    private LoadMoreFooter loadMoreFooter = null;

    public LoadMoreAdapter() {
    }

    /**
     * 是否需要设置底部加载更多选项,如果没有设置会抛出异常
     */
    private void requireLoadMoreOption() {
        if (loadMoreFooter == null) {
            throw new IllegalArgumentException("you must setting LoadMore Option");
        }
    }

    /**
     * Finds the header or footer whose hashCode equals viewType. The loops do not stop at the
     * first match, so the last match wins. If nothing matches, itemView stays null and the
     * ViewHolder constructor throws.
     */
    private RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;

        for (int i = 0; i < headerViews.size(); i++) {
            CustomItemView customItemView = (CustomItemView) headerViews.get(i);
            if (viewType == customItemView.hashCode()) {
                itemView = customItemView.createView(parent);
            }
        }

        for (int i = 0; i < footerViews.size(); i++) {
            CustomItemView customItemView = (CustomItemView) footerViews.get(i);
            if (viewType == customItemView.hashCode()) {
                itemView = customItemView.createView(parent);
            }
        }

        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public void addItems(List items) {
        // An empty batch sets the footer to status 2, while replaceAll sets status 1 and
        // showLoadMoreFailed sets status 3.
        if (items.size() == 0) {
            if (loadMoreFooter != null) {
                loadMoreFooter.setStatus(2);
            }
        }
        super.addItems(items);
    }

    @Override
    public final int getItemCount() {
        // For example, no headers, 10 items and the load-more footer give 11 rows.
        return headerViews.size() + size() + footerViews.size();
    }

    @Override
    public int getItemViewType(int i) {

        // With no headers and 10 items, positions 0 to 9 get type 0 and position 10 maps to footer
        // index 0.
        if (i < headerViews.size()) {
            return ((CustomItemView) headerViews.get(i)).hashCode();
        } else if (i < headerViews.size() + size()) {
            return 0;
        } else {
            int index = i - headerViews.size() - size();
            return ((CustomItemView) footerViews.get(index)).hashCode();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (i < headerViews.size()) {
            CustomItemView customItemView = (CustomItemView) headerViews.get(i);
            customItemView.bindView(holder.itemView);
        } else if (i < headerViews.size() + size()) {
            // The header count is subtracted so the base adapter receives an index into its own
            // data.
            super.onBindViewHolder(holder, i - headerViews.size());
        } else {
            int index = i - headerViews.size() - size();
            CustomItemView customItemView = (CustomItemView) footerViews.get(index);
            customItemView.bindView(holder.itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return super.onCreateViewHolder(parent, viewType);
        }

        return createCustomViewHolder(parent, viewType);
    }

    @Override
    public void replaceAll(List list) {
        if (loadMoreFooter != null) {
            loadMoreFooter.setStatus(1);
        }
        super.replaceAll(list);
    }

    /**
     * 设置加载更多功能
     */
    public void setOnLoadMoreListener(LoadMoreView.OnLoadMoreListener loadMoreListener){
        requireLoadMoreOption();
        loadMoreFooter.setOnLoadMoreListener(loadMoreListener);
    }

    public void showLoadMoreFailed() {
        requireLoadMoreOption();
        loadMoreFooter.setStatus(3);
        // Rebinds every row so the footer shows its new status.
        notifyDataSetChanged();
    }

    /**
     * 设置加载更多项的布局资源,默认LoadingView，ErrorView，EndView 各有一种预设。
     */
    public LoadMoreAdapter(Context context, LoadMoreLayouts loadMoreLayouts) {
        if (loadMoreLayouts != null) {
            loadMoreFooter = new LoadMoreFooter(context, loadMoreLayouts);
            footerViews.add(loadMoreFooter);
        }
    }

    public interface CustomItemView {
        View createView(ViewGroup parent);

        void bindView(View view);
    }

    /**
     * The defaults are the preset layouts; the fields are public so a caller can swap any of them
     * before passing this in.
     */
    public static class LoadMoreLayouts {

        public int loadingLayoutId;
        public int errorLayoutId;
        public int endLayoutId;

        public LoadMoreLayouts() {
            loadingLayoutId = R.layout.view_load_more_loading;
            errorLayoutId = R.layout.view_load_more_error;
            endLayoutId = R.layout.view_load_more_end;
        }
    }
}
