package com.priviren.heiheinovel.model;

import java.util.List;

/**
 * Popular books for a category and site: a code plus the list under "data".
 */
public class HPopBooks {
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
        private String cover;
        private String category;

        public String getBid() {
            return bid;
        }

        public String getCategory() {
            return category;
        }

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }
    }
}
