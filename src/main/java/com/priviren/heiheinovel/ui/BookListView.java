/*
 * View callbacks for a paged book list: append, replace, or report a failed load-more.
 */
package com.priviren.heiheinovel.ui;

import java.util.List;

public interface BookListView extends LoadView
{
   void appendBooks(List list);

   void showLoadMoreFailed();

   void replaceBooks(List list);
}
