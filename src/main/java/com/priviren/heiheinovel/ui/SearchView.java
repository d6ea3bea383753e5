/*
 * Three result callbacks for book hits, hot tags and suggestions, each given as a raw list.
 */
package com.priviren.heiheinovel.ui;

import java.util.List;

/**
 * The search screen as SearchPresenter sees it. A failed search ends in hideLoading.
 */
public interface SearchView extends LoadView {
    void showBookResults(List books);

    void showHotTags(List tags);

    void showSuggestions(List suggestions);
}
