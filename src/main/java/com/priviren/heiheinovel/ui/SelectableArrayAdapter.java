/*
 * Array adapter of chips with one selected position. getView lets the base class build and bind
 * the row, then calls markSelected when the index matches.
 */
package com.priviren.heiheinovel.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import databinding.ChipBinding;

public class SelectableArrayAdapter extends BaseArrayAdapter
{
   private int position = 0;

   @Override
   protected ViewBinding createBinding(ViewGroup group) {
      return ChipBinding.inflate(LayoutInflater.from(group.getContext()), group, false);
   }

   @Override
   protected ItemHolder createHolder(int i) {
      return new ChipItemHolder();
   }

   /**
    * Redraws all rows, because each chip bind clears the old highlight and only the new index is
    * marked again.
    */
   public void setSelectedPosition(int i) {
      this.position = i;
      notifyDataSetChanged();
   }

   @Override
   public View getView(int i, View view, ViewGroup viewGroup) {
      View itemView = super.getView(i, view, viewGroup);
      ChipItemHolder chipItemHolder = (ChipItemHolder) itemView.getTag();
      if (i == this.position) {
         chipItemHolder.markSelected();
      }
      return itemView;
   }
}
