package com.priviren.heiheinovel.model;

import java.util.List;

/**
 * The books of one rank: a code plus the list under "data".
 */
public class HRankList {
    private int code;
    private List<Book> data;

    public int getCode() {
        return code;
    }

    public List<Book> getData() {
        return data;
    }

    /**
     * grade is a string such as "9.1", shown as received.
     */
    public static class Book {
        private String bid;
        private String title;
        private String author;
        private String cover;
        private String category;
        private String intro;
        private String grade;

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

        public String getGrade() {
            return grade;
        }

        public String getIntro() {
            return intro;
        }

        public String getTitle() {
            return title;
        }
    }
}
