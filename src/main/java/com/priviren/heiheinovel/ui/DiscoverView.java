package com.priviren.heiheinovel.ui;

import java.util.List;

/**
 * Loading view for the discover screen, with loading, error and book list states.
 */
public interface DiscoverView extends LoadView {

    void showLoading();

    void showError(String message);

    void showBooks(List books);
}
