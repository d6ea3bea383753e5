/*
 * Presenter contract for the category screen, with one request to load the categories.
 */
package com.priviren.heiheinovel.ui;

public interface CategoryActions extends BaseView
{
   void loadCategories();
}
