/*
 * Three separate requests: two take the query string, and the hot tags take no input.
 */
package com.priviren.heiheinovel.ui;

/**
 * What the search screen asks of its presenter: a full search, suggestions for typed text and the
 * hot tags.
 */
public interface SearchActions extends BaseView {
    void search(String query);

    void suggest(String query);

    void loadHotTags();
}
