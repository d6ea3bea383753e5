/*
 * Presenter for the shelf screen. Recommendations are fetched, stored with their chapter lists and
 * shown; shelf books are read from the local repository; update checks send every shelf book id in
 * one request and merge the returned chapter counts into the books before saving. Recommendation
 * and update loads end by calling view.complete() in each of their handlers.
 */
package com.priviren.heiheinovel.ui;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import util.ErrorLogger;
import util.RxSchedulers;
import util.TextUtil;

import android.text.TextUtils;

import com.priviren.heiheinovel.model.HBookInfo;
import com.priviren.heiheinovel.model.HBookRepository;
import com.priviren.heiheinovel.model.HNetManager;
import com.priviren.heiheinovel.model.HUpdate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shelf and recommendation presenter.
 */
public class BookshelfPresenter extends BasePresenter<ShelfView> implements ShelfActions {
    private void onRecommendLoaded(List books) {
        view.showBooks(books);
        view.complete();
    }

    private void onRecommendError(Throwable t) {
        ErrorLogger.log(t);
        view.showError(t.toString());
        view.complete();
    }

    private void onUpdateLoaded(List books, HUpdate update) {
        // A null or empty reply leaves stored books untouched and just refreshes the view.
        if(update == null || update.getData() == null || update.getData().size() == 0){
            view.reloadBooks();
            view.complete();
            return;
        }
        List<HUpdate.ChapterInfo> dataList = update.getData();
        // A new list, but it holds the same HBookInfo objects, so the changes below also apply to
        // the caller's shelfBooks.
        List<HBookInfo> showBooks = new ArrayList<>(books);
        for (HUpdate.ChapterInfo dataItem : dataList) {
            String bid = dataItem.getBid();
            int chapterNum = Integer.parseInt(dataItem.getChapterNum());
            boolean result = false;
            int len = showBooks.size();
            for (int i = 0; i < len; i++) {
                HBookInfo info = showBooks.get(i);
                if (bid.equals(info.get_id())) {
                    // Example: a book stored with 10 chapters and a reply of 12 is flagged and set
                    // to 12; a later reply of 12 keeps the flag because isUpdate is already true.
                    // Only the first book with a matching id is changed.
                    if (info.isUpdate()||info.getChaptersCount() != chapterNum){
                        result = true;
                    }
                    info.setUpdate(result);
                    info.setChaptersCount(chapterNum);
                    break;
                }
            }
        }
        HBookRepository.getInstance().saveCollBooks(showBooks);
        view.reloadBooks();
        view.complete();
    }
    private void onUpdateError(Throwable t) {
        view.showError(t.toString());
        view.complete();
    }
    private void saveAndFetchChapters(List books) {
        List listChapters = new ArrayList<>(books.size());
        for (Object book : books) {
            HBookInfo book1 = (HBookInfo) book;
            // One chapter-list Single per book, in the same order as books.
            listChapters.add(HNetManager.getInstance().getChapterList(book1.get_id()));
        }
        // concat emits results strictly in list order, so advancing this iterator once per
        // emission pairs each chapter list with its own book.
        Iterator iterator = books.iterator();
        Single.concat(listChapters).subscribe(chapters -> {
            HBookInfo book = (HBookInfo) iterator.next();
            book.setLastRead(TextUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            book.setBookChapters((List) chapters);
        });
    }
    private void saveBooks(List books) {
        saveAndFetchChapters(books);
        HBookRepository.getInstance().saveCollBooksWithAsync(books);
    }

    @Override
    public void loadRecommendBooks(String gender) {
        // doOnSuccess sits upstream of compose, so saving runs before onRecommendLoaded receives
        // the list.
        addDisposable(HNetManager.getInstance().getRecommendBooks()
                .doOnSuccess(books -> saveBooks((List) books))
                .compose(RxSchedulers::ioToMain)
                .subscribe(books -> onRecommendLoaded((List) books), error -> onRecommendError((Throwable) error)));
    }

    @Override
    public void loadShelfBooks() {
        List bookList = HBookRepository.getInstance().getCollBooks();
        view.showBooks(bookList);
    }

    @Override
    public void checkUpdates(List shelfBooks) {
        // With no shelf books there is nothing to ask the server, so the view is refreshed and
        // completed directly.
        if (shelfBooks == null || shelfBooks.isEmpty()) {
            view.reloadBooks();
            view.complete();
        } else {
            List<String> books = new ArrayList();
            for (Object book : shelfBooks) {
                books.add(((HBookInfo) book).get_id());
            }
            // Ids are sent as one comma-separated string, e.g. ids "a" and "b" become "a,b".
            String id = TextUtils.join(",", books);
            addDisposable(HNetManager.getInstance().getUpdateInfo(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(update -> onUpdateLoaded(shelfBooks, update), error -> onUpdateError(error)));
        }
    }
}
