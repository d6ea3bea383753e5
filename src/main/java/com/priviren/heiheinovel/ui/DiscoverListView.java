/*
 * A loading view that receives the whole section list in one showList call.
 */
package com.priviren.heiheinovel.ui;

import java.util.List;

/**
 * The discover tab, handed its whole list of sections at once.
 */
public interface DiscoverListView extends LoadView {
    void showList(List list);
}
