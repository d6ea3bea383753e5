package com.priviren.heiheinovel.model;

/**
 * Book detail answer: a code plus the book's data under "data".
 */
public class HBookPackages {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The book as the detail screen shows it. status "1" means finished; follow_num and grade are
     * strings as received.
     */
    public static class DataBean {
        private String bid;
        private String title;
        private String author;
        private String cover;
        private String category;
        private String intro;
        private String site;
        private String status;
        private String update;
        private String follow_num;
        private String grade;
        private int chapter_num;
        private String last_chapter;

        public String getAuthor() {
            return author;
        }

        public String getBid() {
            return bid;
        }

        public String getCategory() {
            return category;
        }

        public int getChapter_num() {
            return chapter_num;
        }

        public String getCover() {
            return cover;
        }

        public String getFollow_num() {
            return follow_num;
        }

        public String getGrade() {
            return grade;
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

        /**
         * A shelf record for this book, without chapters; those come from the chapter list.
         */
        public HBookInfo convert() {
            HBookInfo info = new HBookInfo();
            info.set_id(bid);
            info.setTitle(title);
            info.setAuthor(author);
            info.setCover(cover);
            info.setIntro(intro);
            info.setUpdated(update);
            info.setLastChapter(last_chapter);
            info.setChaptersCount(chapter_num);
            return info;
        }
    }
}
