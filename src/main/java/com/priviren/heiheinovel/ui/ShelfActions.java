/*
 * Requests for the shelf: recommended books by gender, the stored books, and an update check for a
 * given book list.
 */
package com.priviren.heiheinovel.ui;

import java.util.List;

/**
 * What the shelf screen asks of its presenter: the recommended books, the stored shelf and the
 * update check.
 */
public interface ShelfActions extends BaseView {

    void loadRecommendBooks(String gender);

    void loadShelfBooks();

    void checkUpdates(List books);
}
