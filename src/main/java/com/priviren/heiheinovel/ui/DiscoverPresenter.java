/*
 * Each call to loadDiscover starts one request and keeps its subscription through addDisposable
 * from the base presenter. The request runs on the io scheduler and its result arrives on the
 * Android main thread, where the view is touched.
 */
package com.priviren.heiheinovel.ui;

import com.priviren.heiheinovel.model.HNetManager;

import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import util.ErrorLogger;

/**
 * Loads discover sections for a gender and hands them to the DiscoverListView.
 */
public class DiscoverPresenter extends BasePresenter<DiscoverListView> implements DiscoverActions {

    /**
     * On failure only the loading indicator is hidden; complete is not called on this path.
     */
    private void onDiscoverError(Throwable throwable) {
        view.hideLoading();
        ErrorLogger.log(throwable);
    }

    private void onDiscoverLoaded(List data) {
        // The list is shown first and complete is called after it.
        view.showList(data);
        view.complete();
    }

    @Override
    public void loadDiscover(String gender) {
        addDisposable(HNetManager.getInstance().getDiscoverInfo(gender)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDiscoverLoaded, this::onDiscoverError));
    }
}
