/*
 * Callback contract with two calls: one delivers a data object, the other signals completion.
 */
package com.priviren.heiheinovel.ui;

public interface BaseView {

    void onData(Object data);

    void onComplete();
}
