package com.priviren.heiheinovel.ui;

/**
 * Callback that takes one keyword string. RankPresenter2 implements it to pick a rank list.
 */
public interface SearchKeywordView extends BaseView {

    void showKeyword(String key);

}
