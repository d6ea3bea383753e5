/*
 * Sets a Drawable as a cover row's background and hides the selection mask on every bind.
 * showSelected shows the mask again, so a caller marks the selected row by calling it after bind.
 */
package com.priviren.heiheinovel.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import databinding.CoverItemBinding;

public class CoverItemHolder extends BaseItemHolder
{
   private CoverItemBinding binding;

   @Override
   public void setBinding(ViewBinding binding) {
      this.binding = (CoverItemBinding) binding;
   }

   @Override
   public void bind(Object obj, int i) {
      setCover((Drawable) obj, i);
   }

   public void setCover(Drawable drawable, int position) {
      this.binding.cover.setBackground(drawable);
      this.binding.selectedMask.setVisibility(View.GONE);
   }

   public void showSelected() {
      this.binding.selectedMask.setVisibility(View.VISIBLE);
   }
}
