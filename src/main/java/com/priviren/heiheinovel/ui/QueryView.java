package com.priviren.heiheinovel.ui;

/**
 * View that receives query strings along with the base data callbacks.
 */
public interface QueryView extends BaseView {
    void onQuery(String query);
}
