/*
 * Gson model of a book search response: an integer code and a JSON "data" array read into a list
 * of Book entries. Each Book holds the raw string fields of one result, and its cover address is
 * computed from the site and bid fields rather than read from the response.
 */
package com.priviren.heiheinovel.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HSearchBook {
    private int code;
    /**
     * The JSON key is "data"; the annotation maps it onto this capitalised field, so renaming the
     * field alone does not break parsing.
     */
    @SerializedName("data")
    private List<Book> BookList;

    public List<Book> getBookList() {
        return BookList;
    }

    public int getCode() {
        return code;
    }

    public void setBookList(List<Book> bookList) {
        BookList = bookList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * One search result; every field stays a String as delivered, including chapter_num, so
     * callers convert numbers themselves.
     */
    public static class Book{
        private String bid;
        private String title;
        private String author;
        private String cover;
        private String category;
        private String intro;
        private String chapter_num;
        private String site;
        private String status;
        private String update;
        private String create;

        public String getAuthor() {
            return author;
        }

        public String getBid() {
            return bid;
        }

        public String getCategory() {
            return category;
        }

        public String getChapter_num() {
            return chapter_num;
        }

        /**
         * Ignores the stored cover field and joins a fixed host prefix with site and bid, e.g.
         * site "s1" and bid "42" give a path ending in cover/s1/42.jpg; a null site or bid appears
         * in the path as the text "null".
         */
        public String getCover() {
            return "http://us-east-1.linodeobjects.com/cover/" + site + "/" + bid + ".jpg";
        }

        public String getCreate() {
            return create;
        }

        public String getIntro() {
            return intro;
        }

        public String getSite() {
            return site;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdate() {
            return update;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setChapter_num(String chapter_num) {
            this.chapter_num = chapter_num;
        }

        /**
         * The value stored here is only seen by toString, since getCover builds its result from
         * site and bid.
         */
        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCreate(String create) {
            this.create = create;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdate(String update) {
            this.update = update;
        }

        /**
         * Prints the stored cover field, which can differ from what getCover returns.
         */
        @Override
        public String toString() {
            return "Book{" +
                    "bid='" + bid + '\'' +
                    ", title='" + title + '\'' +
                    ", author='" + author + '\'' +
                    ", cover='" + cover + '\'' +
                    ", category='" + category + '\'' +
                    ", intro='" + intro + '\'' +
                    ", chapter_num='" + chapter_num + '\'' +
                    ", site='" + site + '\'' +
                    ", status='" + status + '\'' +
                    ", update='" + update + '\'' +
                    ", create='" + create + '\'' +
                    '}';
        }
    }
}
