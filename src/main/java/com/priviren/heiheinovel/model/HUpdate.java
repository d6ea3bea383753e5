/*
 * Gson model of the update-check response used by BookshelfPresenter: a code plus a list of
 * ChapterInfo entries, each pairing a book id with its current chapter count.
 */
package com.priviren.heiheinovel.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HUpdate {
    private int code;
    private List<ChapterInfo> data;

    public int getCode() {
        return code;
    }

    public List<ChapterInfo> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<ChapterInfo> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HUpdate{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * One entry per book id returned in the reply.
     */
    public static class ChapterInfo {
        private String bid;
        /**
         * Maps the JSON key chapter_num; kept as a String and parsed with Integer.parseInt in
         * BookshelfPresenter.onUpdateLoaded, where non-numeric text throws NumberFormatException.
         */
        @SerializedName("chapter_num")
        private String chapterNum;

        public String getBid() {
            return bid;
        }

        public String getChapterNum() {
            return chapterNum;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public void setChapterNum(String chapterNum) {
            this.chapterNum = chapterNum;
        }

        @Override
        public String toString() {
            return "ChapterInfo{" +
                    "bid='" + bid + '\'' +
                    ", chapterNum='" + chapterNum + '\'' +
                    '}';
        }
    }
}
