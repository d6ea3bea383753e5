/*
 * Binds a category entry into a CatalogueItemBinding row. The name passes through
 * TextUtil.convert, and the cover loads through Glide with loading and error placeholders and a
 * cross-fade, but with no circle crop, unlike the book rows.
 */
package com.priviren.heiheinovel.ui;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import util.TextUtil;

import androidx.viewbinding.ViewBinding;

import databinding.CatalogueItemBinding;

import com.bumptech.glide.Glide;
import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.model.HBookCategory;

public class CatalogueItemHolder extends BaseItemHolder
{
   private CatalogueItemBinding binding;

   @Override
   public void setBinding(ViewBinding binding) {
      this.binding = (CatalogueItemBinding) binding;
   }

   @Override
   public void bind(Object obj, int i) {
      bindCatalogue((HBookCategory.CatelogueList.Catelogue) obj, i);
   }

   public void bindCatalogue(HBookCategory.CatelogueList.Catelogue catalogue, int position) {
      this.binding.name.setText(TextUtil.convert(catalogue.getName()));
      // getContext is null until createView has stored the parent's Context, so binding must
      // follow view creation.
      Glide.with(getContext())
              .load(catalogue.getCovers())
              .apply(new RequestOptions()
                      .placeholder(R.drawable.novel_cover_loading)
                      .error(R.drawable.novel_cover_error))
              .transition(DrawableTransitionOptions.withCrossFade())
              .into(this.binding.cover);
   }
}
