package com.priviren.heiheinovel.ui;

/**
 * presenter2 is created in loadData. onDestroy therefore assumes loadData has already run.
 */
public abstract class PresenterFragment<T extends BaseView> extends BaseFragment implements LoadView
{
   protected T presenter2;

   protected abstract T createPresenter();

   @Override
   protected void loadData() {
      this.presenter2 = createPresenter();
      this.presenter2.onData(this);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      this.presenter2.onComplete();
   }
}
