/*
 * Loading view for the packages screen: book lists, package details, recommendations, a progress
 * dialog and the result of adding to the shelf.
 */
package com.priviren.heiheinovel.ui;

import com.priviren.heiheinovel.model.HBookPackages;

import java.util.List;

public interface PackagesView extends LoadView {

    void showBookList(List books);

    void showAddToShelfFailed();

    void showPackages(HBookPackages packages);

    void showProgressDialog();

    void showAddedToShelf();

    void showRecommendList(List books);

}
