/*
 * Base for list item holders: createView saves the parent ViewGroup's Context for getContext and
 * returns null, and release does nothing.
 */
package com.priviren.heiheinovel.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseItemHolder implements ItemHolder
{
   private Context context;

   @Override
   public void release() {
   }

   @Override
   public View createView(ViewGroup viewGroup) {
      this.context = viewGroup.getContext();
      return null;
   }

   /**
    * Returns null until createView has run on this holder.
    */
   protected Context getContext() {
      return this.context;
   }
}
