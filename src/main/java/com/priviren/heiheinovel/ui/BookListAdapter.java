/*
 * Load-more list adapter that gives every view type a BookItemHolder over a BookItemBinding
 * inflated from the parent's context and not attached to it.
 */
package com.priviren.heiheinovel.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.priviren.heiheinovel.component.LoadMoreAdapter;

import databinding.BookItemBinding;

public class BookListAdapter extends LoadMoreAdapter
{
   @Override
   protected ItemHolder createDelegate(int i) {
      return new BookItemHolder();
   }

   @Override
   protected ViewBinding createBinding(ViewGroup group, int i) {
      return BookItemBinding.inflate(LayoutInflater.from(group.getContext()), group, false);
   }
}
