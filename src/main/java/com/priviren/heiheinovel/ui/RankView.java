/*
 * View callbacks for the ranking screen: one for the ranking, one for its book list.
 */
package com.priviren.heiheinovel.ui;

import com.priviren.heiheinovel.model.HRank;

import java.util.List;

public interface RankView extends LoadView
{
   void showRank(HRank rank);

   void showRankList(List books);
}
