/*
 * Plain recycler adapter that gives every view type a RankItemHolder over a RankListItemBinding
 * inflated from the parent's context, not attached.
 */
package com.priviren.heiheinovel.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import databinding.RankListItemBinding;

public class RankListAdapter extends BaseRecyclerAdapter
{
   @Override
   protected ItemHolder createDelegate(int i) {
      return new RankItemHolder();
   }

   @Override
   protected ViewBinding createBinding(ViewGroup group, int i) {
      return RankListItemBinding.inflate(LayoutInflater.from(group.getContext()), group, false);
   }
}
