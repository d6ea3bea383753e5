/*
 * Plain recycler adapter that gives every view type a CatalogueItemHolder over a freshly inflated
 * CatalogueItemBinding, not attached to the parent.
 */
package com.priviren.heiheinovel.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import databinding.CatalogueItemBinding;

public class CategoryAdapter extends BaseRecyclerAdapter
{
   @Override
   protected ItemHolder createDelegate(int i) {
      return new CatalogueItemHolder();
   }

   @Override
   protected ViewBinding createBinding(ViewGroup group, int i) {
      return CatalogueItemBinding.inflate(LayoutInflater.from(group.getContext()), group, false);
   }
}
