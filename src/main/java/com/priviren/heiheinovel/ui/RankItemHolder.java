/*
 * Binds a ranking entry into a RankListItemBinding row. It loads a circle-cropped cover through
 * Glide with loading and error placeholders and a cross-fade, then fills the title, an author and
 * category line, the intro and the grade.
 */
package com.priviren.heiheinovel.ui;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import util.TextUtil;

import androidx.viewbinding.ViewBinding;

import databinding.RankListItemBinding;

import com.bumptech.glide.Glide;
import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.model.HRankList;

public class RankItemHolder extends BaseItemHolder
{
   private RankListItemBinding binding;

   @Override
   public void setBinding(ViewBinding binding) {
      this.binding = (RankListItemBinding) binding;
   }

   @Override
   public void bind(Object obj, int i) {
      bindRank((HRankList.Book) obj, i);
   }

   public void bindRank(HRankList.Book book, int position) {
      Glide.with(getContext())
              .load(book.getCover())
              .apply(new RequestOptions()
                      .placeholder(R.drawable.novel_cover_loading)
                      .error(R.drawable.novel_cover_error)
                      .circleCrop())
              .transition(DrawableTransitionOptions.withCrossFade())
              .into(this.binding.cover);
      this.binding.title.setText(TextUtil.convert(book.getTitle()));
      // The parts are joined before convert, so author "A" and category "B" pass "A · B" to
      // convert; a null part appears as "null" in the joined text.
      this.binding.authorCategory.setText(TextUtil.convert(book.getAuthor() + " · " + book.getCategory()));
      this.binding.intro.setText(TextUtil.convert(book.getIntro()));
      // grade is set without TextUtil.convert, unlike the other text fields.
      this.binding.grade.setText(book.getGrade());
   }
}
