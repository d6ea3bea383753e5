/*
 * Gson maps the category answer into a three-level tree. The answer holds CatelogueList groups,
 * and each group holds a gender string and its Catelogue entries. Only getters exist, so the tree
 * is read-only after parsing. A missing key leaves its list null, so callers iterating these lists
 * need a null check.
 */
package com.priviren.heiheinovel.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Category answer: one CatelogueList per gender ("male", "female"), the groups under "data".
 */
public class HBookCategory {
    /**
     * The field name differs from the JSON key. Renaming the field changes nothing, but changing
     * the annotation value breaks parsing.
     */
    @SerializedName("data")
    private List<CatelogueList> catelogueData;

    public List<CatelogueList> getCatelogueData() {
        return catelogueData;
    }

    public static class CatelogueList {
        private String gender;
        private List<Catelogue> list;

        public String getGender() {
            return gender;
        }

        public List<Catelogue> getList() {
            return list;
        }

        /**
         * One category: info is the site its books come from, covers the picture shown.
         */
        public static class Catelogue {
            /**
             * The id is an int here, while the book ids elsewhere in the model are strings.
             */
            private int id;
            private String name;
            private String info;
            private String covers;

            public String getCovers() {
                return covers;
            }

            public int getId() {
                return id;
            }

            public String getInfo() {
                return info;
            }

            public String getName() {
                return name;
            }
        }
    }
}
