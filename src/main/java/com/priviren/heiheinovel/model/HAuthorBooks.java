/*
 * Adds no fields; it only names the element type of the author list for Gson.
 */
package com.priviren.heiheinovel.model;

/**
 * A book by one author.
 */
public class HAuthorBooks {

    public static class Book extends HCategoryList.Book {
    }
}
