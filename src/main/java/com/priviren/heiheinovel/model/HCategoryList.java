package com.priviren.heiheinovel.model;

import java.util.List;

/**
 * One page of a category's books: a code plus the list under "data".
 */
public class HCategoryList {
    private int code;
    private List<Book> data;

    public int getCode() {
        return code;
    }

    public List<Book> getData() {
        return data;
    }

    public static class Book {
        private String bid;
        private String title;
        private String author;
        private String cover;
        private String category;
        private String intro;

        public String getAuthor() {
            return author;
        }

        public String getBid() {
            return bid;
        }

        public String getCategory() {
            return category;
        }

        public String getCover() {
            return cover;
        }

        public String getIntro() {
            return intro;
        }

        public String getTitle() {
            return title;
        }
    }
}
