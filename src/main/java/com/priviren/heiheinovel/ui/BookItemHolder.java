/*
 * Binds a popular-book entry into a BookItemBinding row. The cover loads through Glide with
 * loading and error placeholders, a circle crop and a cross-fade, and title and category pass
 * through TextUtil.convert. setBinding must run before bind, and getContext needs createView to
 * have run, because bindBook reads both.
 */
package com.priviren.heiheinovel.ui;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import util.TextUtil;

import androidx.viewbinding.ViewBinding;

import databinding.BookItemBinding;

import com.bumptech.glide.Glide;
import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.model.HPopBooks;

public class BookItemHolder extends BaseItemHolder
{
   private BookItemBinding binding;

   @Override
   public void setBinding(ViewBinding binding) {
      this.binding = (BookItemBinding) binding;
   }

   @Override
   public void bind(Object obj, int i) {
      // bind expects an HPopBooks.Book; any other item type fails the cast.
      bindBook((HPopBooks.Book) obj, i);
   }

   public void bindBook(HPopBooks.Book book, int position) {
      Glide.with(getContext())
              .load(book.getCover())
              .apply(new RequestOptions()
                      .placeholder(R.drawable.novel_cover_loading)
                      .error(R.drawable.novel_cover_error)
                      .circleCrop())
              .transition(DrawableTransitionOptions.withCrossFade())
              .into(this.binding.cover);
      this.binding.title.setText(TextUtil.convert(book.getTitle()));
      this.binding.category.setText(TextUtil.convert(book.getCategory()));
   }
}
