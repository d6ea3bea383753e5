/*
 * Contract for a book-detail screen: receives load messages, shelf-save requests with shelf state,
 * and collect requests.
 */
package com.priviren.heiheinovel.ui;

import com.priviren.heiheinovel.model.HBookInfo;

public interface BookInfoView extends BaseView {
    void loadBookInfo(String message);

    void saveBook(HBookInfo bookInfo, boolean isInShelf);

    void collectBook(HBookInfo bookInfo);
}
