/*
 * Setter-only holder for a chosen category: id and major name the category, and mins and minIds
 * hold its sub-categories. Nothing in this class reads them back.
 */
package com.priviren.heiheinovel.model;

import java.util.List;

/**
 * A chosen category with its sub-categories, filled by the category grid before it opens the list.
 */
public class HCategoryInfo {
    private String id;
    private String major;
    private List<String> mins;
    private List<String> minIds;

    public void setId(String id) {
        this.id = id;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public void setMinIds(List<String> minIds) {
        this.minIds = minIds;
    }

    public void setMins(List<String> mins) {
        this.mins = mins;
    }
}
