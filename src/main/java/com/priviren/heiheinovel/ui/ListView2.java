package com.priviren.heiheinovel.ui;

import java.util.List;

/**
 * Loading view that is handed a whole list at once.
 */
public interface ListView2 extends LoadView {
    void showList(List list);
}
