/*
 * Requests a book list filtered by gender, site and category, starting at an offset, either as a
 * fresh load or as more books.
 */
package com.priviren.heiheinovel.ui;

public interface BookListActions extends BaseView
{
   /**
    * loadMoreBooks and loadBooks take the same three strings and an int, in the same order.
    */
   void loadMoreBooks(String gender, String site, String category, int offset);

   void loadBooks(String gender, String site, String category, int offset);
}
