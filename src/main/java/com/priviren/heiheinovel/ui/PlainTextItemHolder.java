/*
 * Casts its binding to TextItemBinding and each item to String, then puts that string into the
 * row's single text view.
 */
package com.priviren.heiheinovel.ui;

import databinding.TextItemBinding;

import androidx.viewbinding.ViewBinding;

/**
 * Shows a single String; the position argument is ignored.
 */
public class PlainTextItemHolder extends BaseItemHolder
{
   private TextItemBinding binding;

   @Override
   public void setBinding(ViewBinding binding) {
      // Must run before setText, which writes through this field.
      this.binding = (TextItemBinding) binding;
   }

   @Override
   public void bind(Object obj, int i) {
      setText((String) obj, i);
   }

   public void setText(String text, int position) {
      this.binding.text.setText(text);
   }
}
