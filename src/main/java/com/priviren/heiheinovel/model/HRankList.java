/*
 * Adds grade to the shared book fields; Gson fills it from the rank list answer.
 */
package com.priviren.heiheinovel.model;

/**
 * A book of one rank; grade is a string such as "9.1", shown as received.
 */
public class HRankList {

    public static class Book extends HCategoryList.Book {
        private String grade;

        public String getGrade() {
            return grade;
        }
    }
}
