/*
 * Wraps the book detail answer. Its single payload, DataBean, extends HCategoryList.Book with
 * detail-only fields, and convert turns it into a shelf HBookInfo.
 */
package com.priviren.heiheinovel.model;

/**
 * Book detail answer: the book's data under "data".
 */
public class HBookPackages {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The book as the detail screen shows it. status "1" means finished; follow_num and grade are
     * strings as received.
     */
    public static class DataBean extends HCategoryList.Book {
        private String site;
        private String status;
        private String update;
        private String follow_num;
        private String grade;
        /**
         * chapter_num is parsed as an int, while follow_num and grade stay strings.
         */
        private int chapter_num;
        private String last_chapter;

        public int getChapter_num() {
            return chapter_num;
        }

        public String getFollow_num() {
            return follow_num;
        }

        public String getGrade() {
            return grade;
        }

        public String getSite() {
            return site;
        }

        public String getStatus() {
            return status;
        }

        public String getUpdate() {
            return update;
        }

        /**
         * A shelf record for this book, without chapters; those come from the chapter list.
         */
        public HBookInfo convert() {
            // The base fields are private in HCategoryList.Book, so they are copied through
            // getters. The new record has isUpdate false, no lastRead and no chapters. If it is
            // saved before these are set, it is stored with null chapters and sorts last on the
            // shelf.
            HBookInfo info = new HBookInfo();
            // bid becomes _id, the key the repository matches shelf entries on.
            info.set_id(getBid());
            info.setTitle(getTitle());
            info.setAuthor(getAuthor());
            info.setCover(getCover());
            info.setIntro(getIntro());
            // The update field is copied into updated, and last_chapter into lastChapter.
            info.setUpdated(update);
            info.setLastChapter(last_chapter);
            info.setChaptersCount(chapter_num);
            return info;
        }
    }
}
