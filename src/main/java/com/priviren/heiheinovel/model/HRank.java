/*
 * Gson maps the rank answer into code, a list of DataBean groups, and the ListBean ranks inside
 * each group; only getters exist. Nothing here checks code, and a missing key leaves its list
 * null.
 */
package com.priviren.heiheinovel.model;

import java.util.List;

/**
 * Rank categories per source: one DataBean per source and gender, e.g. "cread_male".
 */
public class HRank {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String gender;
        private List<ListBean> list;

        public String getGender() {
            return gender;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One rank: the id asked for with getRankInfo and its title.
         */
        public static class ListBean {
            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
