package com.priviren.heiheinovel.ui;

import com.priviren.heiheinovel.model.HNetManager;

import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import util.ErrorLogger;

/**
 * Pages category book lists into a BookListView. Both methods send the same request and differ
 * only in how results and errors are shown.
 */
public class CategoryListPresenter extends BasePresenter implements ReaderActions {

    private void showBooks(List books) {
        ((BookListView) view).showBooks(books);
    }

    private void showErrorAndHide(Throwable throwable) {
        ((BookListView) view).showEmpty();
        ErrorLogger.log(throwable);
    }

    private void showBooksAndComplete(List books) {
        ((BookListView) view).showMoreBooks(books);
        ((BookListView) view).complete();
    }

    private void showErrorAndComplete(Throwable throwable) {
        ((BookListView) view).complete();
        ((BookListView) view).hideLoading();
        ErrorLogger.log(throwable);
    }

    /**
     * Appends a further page and completes. On error it completes and hides loading, so rows
     * already shown stay.
     */
    @Override
    public void saveReadingPosition(String gender, String major, String minor, int start) {
        addDisposable(HNetManager.getInstance().getCategoryList(gender, major, minor, start)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showBooksAndComplete, this::showErrorAndComplete));
    }

    /**
     * Shows a fresh page. On error the empty state is shown instead.
     */
    @Override
    public void openChapter(String gender, String major, String minor, int start) {
        addDisposable(HNetManager.getInstance().getCategoryList(gender, major, minor, start)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showBooks, this::showErrorAndHide));
    }
}
