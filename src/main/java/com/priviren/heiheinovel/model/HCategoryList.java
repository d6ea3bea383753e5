/*
 * The outer class has no members; only the nested Book holds data. The Book classes of the other
 * answers inherit its six private fields and read them through its getters, so Gson fills these
 * fields when parsing any of those answers.
 */
package com.priviren.heiheinovel.model;

/**
 * A book of a category's page. The other list answers (an author's books, popular books, a
 * rank, a discover section) carry the same shape, so their Book classes extend this one.
 */
public class HCategoryList {

    public static class Book {
        /**
         * convert copies bid into the shelf record's _id.
         */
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
