package com.priviren.heiheinovel.ui;

import java.util.Objects;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import databinding.ChipBinding;

import com.priviren.heiheinovel.R;
import com.priviren.heiheinovel.component.ChapterItem;

public class ChipItemHolder extends BaseItemHolder
{
   private ChipBinding binding;

   @Override
   public void setBinding(ViewBinding binding) {
      this.binding = (ChipBinding) binding;
   }

   @Override
   public void bind(Object obj, int i) {
      bindChip((ChapterItem) obj, i);
   }

   /**
    * There are three cases. Without an icon, the chip gets the first drawable and the default
    * colour. With an icon but a missing value, or a value that Objects.equals finds unlike the
    * name, it gets the second drawable and another colour. Otherwise it gets the first drawable.
    */
   public void bindChip(ChapterItem chapterItem, int i) {
      this.binding.chip.setTextColor(ContextCompat.getColor(getContext(), R.color.chip_text_normal));
      Drawable chipDrawable = null;
      if (chapterItem.getIcon() == null) {
         chipDrawable = ContextCompat.getDrawable(getContext(), R.drawable.chip_icon_normal);
      } else if (chapterItem.getValue() == null || !Objects.equals(chapterItem.getValue(), chapterItem.getName())) {
         chipDrawable = ContextCompat.getDrawable(getContext(), R.drawable.chip_icon_muted);
         this.binding.chip.setTextColor(ContextCompat.getColor(getContext(), R.color.chip_text_muted));
      } else {
         chipDrawable = ContextCompat.getDrawable(getContext(), R.drawable.chip_icon_normal);
      }
      // Selection is cleared on every bind, so a recycled chip loses an old highlight.
      // markSelected puts it back.
      this.binding.chip.setSelected(false);
      this.binding.chip.setCompoundDrawablesWithIntrinsicBounds(chipDrawable, null, null, null);
      this.binding.chip.setText(chapterItem.getName());
   }

   public void markSelected() {
      this.binding.chip.setTextColor(ContextCompat.getColor(getContext(), R.color.chip_text_selected));
      this.binding.chip.setSelected(true);
   }
}
