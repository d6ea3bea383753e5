package com.priviren.heiheinovel.ui;

import java.util.List;

/**
 * View contract for the search result screen: the keyword, the empty state and the keyword list.
 */
public interface SearchResultView extends BaseView {

    void showSearchKeyword(String key);

    void showEmptyState();

    void showKeywordList(List keywords);
}
