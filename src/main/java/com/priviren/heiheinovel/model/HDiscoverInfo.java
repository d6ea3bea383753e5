package com.priviren.heiheinovel.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Discover answer for one gender: a code and, under "data", the sections in screen order.
 */
public class HDiscoverInfo {
    private int code;
    private MixData data;

    public int getCode() {
        return code;
    }

    public MixData getData() {
        return data;
    }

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
    }
}
