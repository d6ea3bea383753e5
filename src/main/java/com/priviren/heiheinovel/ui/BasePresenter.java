/*
 * Holds a view and the Rx subscriptions a presenter starts. onData casts its argument to the view
 * type and attaches it. addDisposable collects subscriptions into a CompositeDisposable created on
 * first use. onComplete drops the view and disposes them all.
 */
package com.priviren.heiheinovel.ui;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class BasePresenter<T extends LoadView> implements BaseView
{
   protected T view;
   protected CompositeDisposable disposables;

   @Override
   public void onData(Object obj) {
      attachView((T) obj);
   }

   @Override
   public void onComplete() {
      this.view = null;
      disposeAll();
   }

   protected void addDisposable(Disposable disposable) {
      if (this.disposables == null) {
         this.disposables = new CompositeDisposable();
      }
      this.disposables.add(disposable);
   }

   public void attachView(T t) {
      this.view = t;
   }

   protected void disposeAll() {
      CompositeDisposable disposable = this.disposables;
      if (disposable != null) {
         // A disposed CompositeDisposable disposes anything added later at once, so requests
         // started after onComplete are cancelled straight away.
         disposable.dispose();
      }
   }
}
