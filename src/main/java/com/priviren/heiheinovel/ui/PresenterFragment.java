package com.priviren.heiheinovel.ui;

/**
 * presenter is created in loadData. onDestroy therefore assumes loadData has already run.
 */
public abstract class PresenterFragment<T extends BaseView> extends BaseFragment implements LoadView
{
   protected T presenter;

   protected abstract T createPresenter();

   @Override
   protected void loadData() {
      this.presenter = createPresenter();
      this.presenter.onData(this);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      this.presenter.onComplete();
   }
}
