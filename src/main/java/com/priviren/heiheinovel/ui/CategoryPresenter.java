/*
 * Loads the book categories on the io scheduler and delivers them on the main thread. Success
 * shows the category and calls complete; failure hides loading and logs the error. The
 * subscription goes through addDisposable, so onComplete cancels it.
 */
package com.priviren.heiheinovel.ui;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import util.ErrorLogger;

import com.priviren.heiheinovel.model.HBookCategory;
import com.priviren.heiheinovel.model.HNetManager;

public class CategoryPresenter extends BasePresenter<CategoryView> implements CategoryActions
{
   private void handleError(Throwable e) {
      view.hideLoading();
      ErrorLogger.log(e);
   }

   private void onCategoryLoaded(HBookCategory category) {
      view.showCategory(category);
      view.complete();
   }

   @Override
   public void loadCategories() {
      addDisposable(HNetManager.getInstance().getBookCategory()
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(obj -> onCategoryLoaded((HBookCategory) obj),
                      obj -> handleError((Throwable) obj)));
   }
}
