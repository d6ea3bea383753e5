/*
 * Turns a rank type and the stored gender into a numeric keyword id, fetches that rank list
 * through HNetManager, and hands the result to the attached view. That view must be a
 * RankListView. The subscription is registered through addDisposable.
 */
package com.priviren.heiheinovel.ui;

import com.priviren.heiheinovel.model.HNetManager;
import com.priviren.heiheinovel.model.HReadSettingManager;

import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import util.ErrorLogger;

/**
 * Loads a rank list chosen by the keyword and by the reader's female setting.
 */
public class RankTypePresenter extends BasePresenter implements RankTypeActions {

    /**
     * On failure only the loading state is hidden; complete() is called only on success.
     */
    private void onRankError(Throwable throwable) {
        // The view field is cast in each callback, so a view of another type fails here with
        // ClassCastException.
        RankListView view = (RankListView) this.view;
        view.hideLoading();
        ErrorLogger.log(throwable);
    }

    private void onRankLoaded(List data) {
        RankListView view = (RankListView) this.view;
        // The books are shown before complete() is called.
        view.showBooks(data);
        view.complete();
    }

    @Override
    public void loadRankType(String key) {
        // The gender is read on every call, so a change in the setting applies from the next load.
        boolean isFemale = HReadSettingManager.getInstance().isFemale();
        // Each rank type has separate ids for female and male readers
        String keyWord;
        if ("new".equals(key)) {
            // For example, "new" asks for "24" for a female reader and "20" for any other stored
            // gender.
            keyWord = isFemale ? "24" : "20";
        } else if ("over".equals(key)) {
            keyWord = isFemale ? "28" : "16";
        } else if ("press".equals(key)) {
            keyWord = isFemale ? "26" : "17";
        } else {
            // Unknown keys fall back to "20", the same id that "new" uses for non-female readers.
            keyWord = "20";
        }
        // Fetched on the IO scheduler and delivered on the main thread, where the view callbacks
        // update widgets.
        addDisposable(HNetManager.getInstance().getRankInfo(keyWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRankLoaded, this::onRankError));
    }
}
