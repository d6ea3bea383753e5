/*
 * Runs search requests, keyword suggestions and hot tags, each kept with addDisposable and passed
 * through RxSchedulers.ioToMain before subscribing. BasePresenter is used raw here, so each result
 * callback casts view to SearchView; the attached view must implement SearchView or the cast
 * throws ClassCastException.
 */
package com.priviren.heiheinovel.ui;

import com.priviren.heiheinovel.model.HNetManager;

import java.util.List;

import util.ErrorLogger;
import util.RxSchedulers;

public class SearchPresenter extends BasePresenter implements SearchActions {

    @Override
    public void search(String query) {
        addDisposable(HNetManager.getInstance().getSearchBooks(query)
                .compose(RxSchedulers::ioToMain)
                .subscribe(this::showSearchResults, this::showSearchError));
    }

    private void showSearchResults(List books) {
        SearchView view = (SearchView) this.view;
        view.showBookResults(books);
    }

    /**
     * Search failures are logged and the loading indicator is hidden; the suggestion and hot-tag
     * requests only log their errors.
     */
    private void showSearchError(Throwable throwable) {
        ErrorLogger.log(throwable);
        SearchView view = (SearchView) this.view;
        view.hideLoading();
    }

    @Override
    public void suggest(String query) {
        // Suggestions come from a separate keywords request that is distinct from the search
        // itself.
        addDisposable(HNetManager.getInstance().getKeyWords(query)
                .compose(RxSchedulers::ioToMain)
                .subscribe(this::showKeywords, ErrorLogger::log));
    }

    @Override
    public void loadHotTags() {
        addDisposable(HNetManager.getInstance().getHotSearchWords()
                .compose(RxSchedulers::ioToMain)
                .subscribe(this::showHotWords, ErrorLogger::log));
    }

    private void showHotWords(List words) {
        SearchView view = (SearchView) this.view;
        view.showHotTags(words);
    }

    private void showKeywords(List keywords) {
        SearchView view = (SearchView) this.view;
        view.showSuggestions(keywords);
    }
}
