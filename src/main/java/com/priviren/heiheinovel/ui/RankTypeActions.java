/*
 * One request: load the rank list for a rank-type keyword.
 */
package com.priviren.heiheinovel.ui;

/**
 * Loads the rank list of a rank type ("new", "over" or "press"); RankTypePresenter implements it.
 */
public interface RankTypeActions extends BaseView {

    void loadRankType(String rankType);

}
