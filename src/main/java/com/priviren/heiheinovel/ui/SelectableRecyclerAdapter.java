package com.priviren.heiheinovel.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priviren.heiheinovel.component.SelectMode;

import databinding.CoverItemBinding;

/**
 * A click stores the clicked index and redraws every row. onBindViewHolder then shows the mask on
 * the row at that index, after the base bind.
 */
public class SelectableRecyclerAdapter extends BaseRecyclerAdapter
{
   private int selectedPosition;

   @Override
   protected ItemHolder createDelegate(int i) {
      return new CoverItemHolder();
   }

   @Override
   protected ViewBinding createBinding(ViewGroup group, int i) {
      return CoverItemBinding.inflate(LayoutInflater.from(group.getContext()), group, false);
   }

   @Override
   protected void onItemClicked(View view, int i) {
      super.onItemClicked(view, i);
      this.selectedPosition = i;
      notifyDataSetChanged();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
      super.onBindViewHolder(viewHolder, i);
      CoverItemHolder coverItemHolder = (CoverItemHolder) ((ItemViewHolder) viewHolder).itemHolder;
      if (this.selectedPosition == i) {
         coverItemHolder.showSelected();
      }
   }

   public void setMode(SelectMode mode) {
      // The selection is the SelectMode's ordinal, so the first constant selects row 0 and the
      // second row 1. No redraw happens here.
      this.selectedPosition = mode.ordinal();
   }
}
