package com.priviren.heiheinovel.ui;

import java.util.List;

/**
 * Loading view that receives the rank book list from RankTypePresenter.
 */
public interface RankListView extends LoadView {
    void showBooks(List data);
}
