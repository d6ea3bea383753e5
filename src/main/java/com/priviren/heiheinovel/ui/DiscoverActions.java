/*
 * One request: load the discover sections for the given gender string.
 */
package com.priviren.heiheinovel.ui;

/**
 * What the discover tab asks of its presenter: the sections for a gender.
 */
public interface DiscoverActions extends BaseView {
    void loadDiscover(String gender);
}
