package com.priviren.heiheinovel.ui;

import com.priviren.heiheinovel.model.HBookPackages;

import java.util.List;

/**
 * Loading view for book packages, their book lists and recommendations.
 */
public interface PackagesView extends LoadView {

    void showBookList(List books);

    void hideLoading2();

    void showPackages(HBookPackages packages);

    void hideLoadingState();

    void hideRefresh();

    void showRecommendList(List books);

}
