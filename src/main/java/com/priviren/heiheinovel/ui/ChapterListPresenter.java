/*
 * Fetches a book's chapter list and downloads chapter bodies into the local repository for a
 * ChapterView. The chapter list comes from one network call, and each result is tagged with the
 * book id before it reaches the view. Downloads run as one sequential stream. Its Subscription is
 * kept in a field so that a new download, or onComplete, can cancel the one still running.
 */
package com.priviren.heiheinovel.ui;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import com.priviren.heiheinovel.component.ChapterItem;
import com.priviren.heiheinovel.model.HBookRepository;
import com.priviren.heiheinovel.model.HChapterDetail;
import com.priviren.heiheinovel.model.HChapterInfo;
import com.priviren.heiheinovel.model.HNetManager;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import util.ErrorLogger;
import util.LogUtil;
import util.RxSchedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ChapterListPresenter extends BasePresenter implements ChapterContract {

    /**
     * Subscription of the running download; null until the first download subscribes.
     */
    private Subscription subscription;

    private void showChapters(List chapterInfoList) {
        ((ChapterView) view).showChapterList(chapterInfoList);
    }

    @Override
    public void loadChapterList(String bookId) {
        LogUtil.log("123");
        addDisposable(HNetManager.getInstance().getChapterList(bookId)
                .doOnSuccess(chapterInfoList -> {
                    // Each chapter is stamped with the requested book id before delivery, so the
                    // view receives chapters that already carry their book.
                    for (HChapterInfo chapterInfo : chapterInfoList) {
                        chapterInfo.setBookId(bookId);
                    }
                })
                .compose(RxSchedulers::ioToMain)
                .subscribe(this::showChapters, throwable -> ErrorLogger.log(throwable)));
    }

    @Override
    public void onComplete() {
        super.onComplete();
        if (null != subscription) subscription.cancel();
    }

    @Override
    public void downloadChapters(String bookId, List items) {
        int count = items.size();
        // A download still running is cancelled first, so the earlier stream delivers no further
        // chapters.
        if (subscription != null) {
            subscription.cancel();
        }
        // Requests and ids are built in the same order, so the nth result matches the nth id. With
        // no items, the concatenation completes at once.
        List requests = new ArrayList<>(items.size());
        ArrayDeque<String> ids = new ArrayDeque<>(items.size());
        for (int index = 0; index < count; index++) {
            ChapterItem item = (ChapterItem) items.get(index);
            requests.add(HNetManager.getInstance().getChapterContent(item.getBookId(), item.getLink(), item.getSourceId()));
            ids.add(item.getChapterId());
        }
        // The requests run one after another, so each result belongs to the next queued chapter id
        Single.concat(requests)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HChapterDetail>() {

                    // Starts as the first chapter's id and moves on one id after each saved
                    // chapter. For example, with chapters A, B and C, once A is saved it holds B,
                    // so a failure on B leaves it at B.
                    String currentId = ids.poll();

                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests every result up front, so concat moves on to the next request
                        // as soon as one finishes.
                        s.request(Integer.MAX_VALUE);
                        ChapterListPresenter.this.subscription = s;
                    }

                    @Override
                    public void onNext(HChapterDetail hChapterDetail) {
                        HBookRepository.getInstance().saveChapterInfo(bookId, currentId, hChapterDetail.getBody());
                        ((ChapterView) view).onChapterSaved();
                        currentId = ids.poll();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Only report when the very first chapter failed
                        if (((ChapterItem) items.get(0)).getChapterId().equals(currentId)) {
                            ((ChapterView) view).onDownloadError();
                        }
                        ErrorLogger.log(throwable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
