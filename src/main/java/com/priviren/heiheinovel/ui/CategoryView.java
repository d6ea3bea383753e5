/*
 * View side of the category screen, adding one callback that receives the loaded categories.
 */
package com.priviren.heiheinovel.ui;

import com.priviren.heiheinovel.model.HBookCategory;

public interface CategoryView extends LoadView
{
   void showCategory(HBookCategory category);
}
