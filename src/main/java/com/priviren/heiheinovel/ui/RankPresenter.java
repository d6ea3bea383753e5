/*
 * Loads ranking data from the network for a RankView. Each call runs on the io scheduler and
 * delivers on the main thread. loadContent fetches one ranking's list by id and then completes the
 * view. refreshContent fetches the ranking overview without calling complete. Both share one error
 * path.
 */
package com.priviren.heiheinovel.ui;

import com.priviren.heiheinovel.model.HNetManager;
import com.priviren.heiheinovel.model.HRank;

import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import util.ErrorLogger;

public class RankPresenter extends BasePresenter implements ContentActions {
    private void showRank(HRank rank) {
        ((RankView) view).showRank(rank);
    }

    private void showRankList(List rankList) {
        ((RankView) view).showRankList(rankList);
        ((RankView) view).complete();
    }

    /**
     * On error it only hides loading and logs; content already shown stays.
     */
    private void showError(Throwable throwable) {
        ((RankView) view).hideLoading();
        ErrorLogger.log(throwable);
    }

    @Override
    public void loadContent(String rankId) {
        addDisposable(HNetManager.getInstance().getRankInfo(rankId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showRankList, this::showError));
    }

    @Override
    public void refreshContent() {
        addDisposable(HNetManager.getInstance().getRank()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showRank, this::showError));
    }
}
