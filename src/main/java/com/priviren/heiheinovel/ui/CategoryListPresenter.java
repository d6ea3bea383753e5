/*
 * Loads pages of category books from the network for a BookListView. Each request runs on the io
 * scheduler, delivers on the main thread, and is registered with addDisposable. loadBooks replaces
 * the list with the page it gets, while loadMoreBooks appends to it. Each of the two has its own
 * error path.
 */
package com.priviren.heiheinovel.ui;

import com.priviren.heiheinovel.model.HNetManager;

import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import util.ErrorLogger;

public class CategoryListPresenter extends BasePresenter implements BookListActions {

    private void showBooks(List books) {
        ((BookListView) view).appendBooks(books);
    }

    private void showErrorAndHide(Throwable throwable) {
        ((BookListView) view).showLoadMoreFailed();
        ErrorLogger.log(throwable);
    }

    /**
     * The new page is in place before complete is called on the view.
     */
    private void showBooksAndComplete(List books) {
        ((BookListView) view).replaceBooks(books);
        ((BookListView) view).complete();
    }

    /**
     * Both complete and hideLoading are called, so the view ends its refresh state and hides
     * loading even though no page arrived.
     */
    private void showErrorAndComplete(Throwable throwable) {
        ((BookListView) view).complete();
        ((BookListView) view).hideLoading();
        ErrorLogger.log(throwable);
    }

    /**
     * Shows a first page in place of the list and completes. On error it completes and hides
     * loading.
     */
    @Override
    public void loadBooks(String gender, String major, String minor, int start) {
        // start is passed straight to getCategoryList; the same call serves both the first page
        // and later pages.
        addDisposable(HNetManager.getInstance().getCategoryList(gender, major, minor, start)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showBooksAndComplete, this::showErrorAndComplete));
    }

    /**
     * Appends a further page. On error the load-more footer shows the failure, so rows already
     * shown stay.
     */
    @Override
    public void loadMoreBooks(String gender, String major, String minor, int start) {
        addDisposable(HNetManager.getInstance().getCategoryList(gender, major, minor, start)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showBooks, this::showErrorAndHide));
    }
}
