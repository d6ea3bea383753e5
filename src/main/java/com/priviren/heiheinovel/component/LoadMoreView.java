/*
 * Callback contract that LoadMoreFooter uses to ask its screen for the next page.
 */
package com.priviren.heiheinovel.component;

/**
 * Load-more contract of the list footer.
 */
public interface LoadMoreView {

    /**
     * Called when the footer shows its loading view, so the next page is asked for.
     */
    interface OnLoadMoreListener {
        void onLoadMore();
    }
}
