/*
 * Gives the load-more base adapter its row holder and its binding. Every row, whatever its view
 * type, is a RankItemBinding bound by a CategoryBookHolder. The context and the load-more layouts
 * go straight to LoadMoreAdapter's constructor.
 */
package com.priviren.heiheinovel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.priviren.heiheinovel.component.LoadMoreAdapter;

import app.ui.binding.RankItemBinding;

public class CategoryBookAdapter extends LoadMoreAdapter
{
   /**
    * Unlike BookListAdapter, this adapter passes a context and the load-more layouts to its base.
    */
   public CategoryBookAdapter(Context context, LoadMoreAdapter.LoadMoreLayouts loadMoreLayouts) {
      super(context, loadMoreLayouts);
   }

   @Override
   protected ItemHolder createDelegate(int i) {
      // Returns a new holder on every call; the view type i is ignored.
      return new CategoryBookHolder();
   }

   @Override
   protected ViewBinding createBinding(ViewGroup group, int i) {
      // Rows are inflated from RankItemBinding but bound by CategoryBookHolder, which therefore
      // has to accept that binding type.
      return RankItemBinding.inflate(LayoutInflater.from(group.getContext()), group, false);
   }
}
