/*
 * Presenter contract with two calls: load content for a given string, and refresh it.
 */
package com.priviren.heiheinovel.ui;

public interface ContentActions extends BaseView
{
   void loadContent(String str);

   void refreshContent();
}
