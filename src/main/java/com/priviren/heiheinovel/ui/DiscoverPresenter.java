package com.priviren.heiheinovel.ui;

import com.priviren.heiheinovel.model.HNetManager;

import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import util.ErrorLogger;

/**
 * Loads discover sections for a key and hands them to the view as a ListView2.
 */
public class DiscoverPresenter extends BasePresenter implements QueryView {

    private void onDiscoverError(Throwable throwable) {
        ListView2 view = (ListView2) this.view;
        view.hideLoading();
        ErrorLogger.log(throwable);
    }

    private void onDiscoverLoaded(List data) {
        ListView2 view = (ListView2) this.view;
        view.showList(data);
        view.complete();
    }

    @Override
    public void onQuery(String key) {
        // The request runs on the IO scheduler, and results and errors arrive on the main thread.
        addDisposable(HNetManager.getInstance().getDiscoverInfo(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDiscoverLoaded, this::onDiscoverError));
    }
}
