/*
 * Adds no fields; it only names the element type of the popular list for Gson.
 */
package com.priviren.heiheinovel.model;

/**
 * A popular book for a category and site.
 */
public class HPopBooks {

    public static class Book extends HCategoryList.Book {
    }
}
