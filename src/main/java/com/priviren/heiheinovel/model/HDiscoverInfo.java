/*
 * The outer class is empty. Gson parses the discover payload into MixData, whose books list holds
 * the titled sections, each with its own Book list. HNetManager.getDiscoverInfo returns only that
 * section list.
 */
package com.priviren.heiheinovel.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Discover answer for one gender: under "data", the sections in screen order.
 */
public class HDiscoverInfo {

    public static class MixData {
        private List<BooksBean> books;

        public List<BooksBean> getBooks() {
            return books;
        }

        /**
         * One section: its title and its books, the books under the JSON key "list".
         */
        public static class BooksBean {
            private String title;
            @SerializedName("list")
            private List<Book> bookList;

            public List<Book> getBookList() {
                return bookList;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Adds nothing to HCategoryList.Book; it only names the element type of a section.
             */
            public static class Book extends HCategoryList.Book {
            }
        }
    }
}
