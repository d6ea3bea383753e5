/*
 * The shelf's callbacks: showBooks takes a raw list and showError takes a message string.
 */
package com.priviren.heiheinovel.ui;

import java.util.List;

/**
 * The shelf screen as its presenter sees it: reload from storage, an error, and a book list.
 */
public interface ShelfView extends LoadView {

    void reloadBooks();

    void showError(String message);

    void showBooks(List books);
}
