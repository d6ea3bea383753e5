/*
 * Callbacks for ending a load: hide the indicator, or mark the load complete.
 */
package com.priviren.heiheinovel.ui;

public interface LoadView {
    void hideLoading();

    void complete();
}
