package com.priviren.heiheinovel.ui;

import java.util.List;

/**
 * Loading view that receives the rank book list from RankPresenter2.
 */
public interface RankListView extends LoadView {
    void showBooks(List data);
}
