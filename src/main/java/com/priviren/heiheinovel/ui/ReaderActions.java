package com.priviren.heiheinovel.ui;

public interface ReaderActions extends BaseView
{
   /**
    * openChapter and saveReadingPosition take the same three strings and an int, in the same
    * order.
    */
   void openChapter(String str, String str2, String str3, int i);

   void saveReadingPosition(String str, String str2, String str3, int i);
}
