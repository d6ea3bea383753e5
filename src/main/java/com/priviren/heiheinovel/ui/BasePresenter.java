package com.priviren.heiheinovel.ui;

import disposal.DisposeGroup;
import disposal.DisposeHandle;

public abstract class BasePresenter<T extends LoadView> implements BaseView
{
   protected T view;
   protected DisposeGroup disposables;

   @Override
   public void onData(Object obj) {
      attachView((T) obj);
   }

   /**
    * The view is cleared before disposing, so a callback that still arrives finds it null.
    */
   @Override
   public void onComplete() {
      this.view = null;
      disposeAll();
   }

   /**
    * The group is created on the first add. disposeAll does nothing before that.
    */
   protected void addDisposable(DisposeHandle disposable) {
      if (this.disposables == null) {
         this.disposables = new DisposeGroup();
      }
      this.disposables.add(disposable);
   }

   public void attachView(T t) {
      this.view = t;
   }

   protected void disposeAll() {
      DisposeGroup disposable = this.disposables;
      if (disposable != null) {
         disposable.dispose();
      }
   }
}
