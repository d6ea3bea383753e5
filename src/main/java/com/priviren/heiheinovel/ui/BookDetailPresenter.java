/*
 * Drives the book detail screen through HNetManager requests that run on the io scheduler and
 * deliver on the main thread. fetchBookInfo shows the packages, then starts the author-books and
 * popular-books requests side by side; each calls hideLoading on failure or a null result.
 * collectBook and saveBook fetch the chapter list and store it through HBookRepository, and
 * saveBook also posts an HDownloadInfo to EventBus. Every subscription goes through addDisposable,
 * so onComplete from the base class cancels any request still running.
 */
package com.priviren.heiheinovel.ui;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import util.EventBus;
import util.ErrorLogger;

import com.priviren.heiheinovel.model.HAuthorBooks;
import com.priviren.heiheinovel.model.HBookInfo;
import com.priviren.heiheinovel.model.HBookPackages;
import com.priviren.heiheinovel.model.HBookRepository;
import com.priviren.heiheinovel.model.HDownloadInfo;
import com.priviren.heiheinovel.model.HNetManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the book detail screen. loadBookInfo starts the load chain: book info first, then the
 * author's other books and popular books. The two chapter-list paths save chapters to the
 * repository, and one also queues a download.
 */
public class BookDetailPresenter extends BasePresenter<PackagesView> implements BookInfoView
{
   /**
    * Set only by loadBookInfo. It must be non-null before loadAuthorBooks delivers results, because
    * the filter calls equals on it.
    */
   private String bookId;

   /**
    * Runs from doOnSubscribe in collectBook, so the progress dialog appears when the chapter
    * request is subscribed.
    */
   private void showLoading(Disposable disposable) {
      view.showProgressDialog();
   }

   /**
    * Success path of collectBook: attaches the fetched chapters, saves the book asynchronously and
    * reports it added to the shelf. Unlike saveChaptersAndDownload, it queues no download.
    */
   private void saveChaptersAndShow(HBookInfo info, List list) {
      info.setBookChapters(list);
      HBookRepository.getInstance().saveCollBookWithAsync(info);
      view.showAddedToShelf();
   }

   /**
    * Error path of collectBook: the view shows the failure and the throwable goes to ErrorLogger.
    */
   private void handleChapterError(Throwable e) {
      view.showAddToShelfFailed();
      ErrorLogger.log(e);
   }

   /**
    * Counterpart of showLoading for the chapter request in saveBook.
    */
   private void showLoadingState(Disposable disposable) {
      view.showProgressDialog();
   }

   /**
    * Saves the freshly fetched chapters, then queues a download of the whole book. The added
    * message shows only when the book was not on the shelf yet.
    */
   private void saveChaptersAndDownload(HBookInfo info, boolean isInShelf, List chapters) {
      info.setBookChapters(chapters);
      HBookRepository.getInstance().saveCollBookWithAsync(info);
      if (!isInShelf) {
         view.showAddedToShelf();
      }
      HDownloadInfo downloadInfo = new HDownloadInfo();
      downloadInfo.setTaskName(info.getTitle());
      downloadInfo.setBookId(info.get_id());
      downloadInfo.setBookChapters(info.getBookChapters());
      downloadInfo.setLastChapter(info.getBookChapters().size());
      EventBus.getDefault().post(downloadInfo);
   }

   /**
    * Error path of saveBook, handled the same way as in collectBook.
    */
   private void handleChapterLoadError(Throwable e) {
      view.showAddToShelfFailed();
      ErrorLogger.log(e);
   }

   /**
    * Started by fetchBookInfo only after the packages arrive, so bookId is already set when the
    * filter below runs.
    */
   private void loadAuthorBooks(final String author) {
      HNetManager.getInstance().getAuthorBooks(author).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver() {
         @Override
         public void onSubscribe(Disposable disposable) {
            BookDetailPresenter.this.addDisposable(disposable);
         }

         // If bookId is B and the books have bids A, B and C, the view gets [A, C]. An empty list
         // still reaches showBookList as an empty list; only null calls hideLoading.
         public void onBooksLoaded(List<HAuthorBooks.Book> books) {
            if (books == null) {
               BookDetailPresenter.this.view.hideLoading();
               return;
            }
            List<HAuthorBooks.Book> relatedBooks = new ArrayList();
            for (HAuthorBooks.Book book : books) {
               if (BookDetailPresenter.this.bookId.equals(book.getBid())) {
                  // Skip the book that is currently being viewed.
               } else {
                  relatedBooks.add(book);
               }
            }
            BookDetailPresenter.this.view.showBookList(relatedBooks);
         }

         @Override
         public void onError(Throwable e) {
            // Failures here are not logged; only the loading indicator is cleared.
            BookDetailPresenter.this.view.hideLoading();
         }

         @Override
         public void onSuccess(Object obj) {
            onBooksLoaded((List<HAuthorBooks.Book>) obj);
         }

      });
   }

   /**
    * Reads bookId for the request, so loadBookInfo must store it first.
    */
   private void fetchBookInfo() {
      HNetManager.getInstance().getBookInfo(this.bookId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver() {
         @Override
         public void onSubscribe(Disposable disposable) {
            BookDetailPresenter.this.addDisposable(disposable);
         }

         public void onPackagesLoaded(HBookPackages packages) {
            if (packages == null) {
               BookDetailPresenter.this.view.hideLoading();
               return;
            }
            // The two follow-up requests run independently, so author books and popular books can
            // arrive in either order.
            BookDetailPresenter.this.view.showPackages(packages);
            String author = packages.getData().getAuthor();
            String category = packages.getData().getCategory();
            String site = packages.getData().getSite();
            BookDetailPresenter.this.loadAuthorBooks(author);
            BookDetailPresenter.this.loadPopularBooks(category, site);
            // complete is called right after the two follow-up requests start, not after they
            // finish.
            BookDetailPresenter.this.view.complete();
         }

         @Override
         public void onError(Throwable e) {
            BookDetailPresenter.this.view.hideLoading();
         }

         @Override
         public void onSuccess(Object obj) {
            onPackagesLoaded((HBookPackages)obj);
         }

      });
   }

   /**
    * category and site come from the packages data; a null result hides loading, otherwise the
    * list goes to showRecommendList.
    */
   private void loadPopularBooks(String category, String site) {
      HNetManager.getInstance().getPopularBooks(category, site).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver() {
         @Override
         public void onSubscribe(Disposable disposable) {
            BookDetailPresenter.this.addDisposable(disposable);
         }

         public void onPopularLoaded(List popularBooks) {
            if (popularBooks == null) {
               BookDetailPresenter.this.view.hideLoading();
               return;
            }
            BookDetailPresenter.this.view.showRecommendList(popularBooks);
         }

         @Override
         public void onError(Throwable e) {
            BookDetailPresenter.this.view.hideLoading();
         }

         @Override
         public void onSuccess(Object obj) {
            onPopularLoaded((List)obj);
         }

      });
   }

   @Override
   public void collectBook(HBookInfo bookInfo) {
      // The first subscribeOn(io) decides where the network call runs. The later
      // subscribeOn(mainThread) decides where doOnSubscribe runs, which keeps showLoading on the
      // main thread.
      addDisposable(HNetManager.getInstance().getChapterList(bookInfo.get_id()).subscribeOn(Schedulers.io())
              .doOnSubscribe(disposable -> showLoading(disposable))
              .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
              .subscribe(chapters -> saveChaptersAndShow(bookInfo, chapters),
                      e -> handleChapterError(e)));
   }

   /**
    * With isInShelf set and chapters already present, the download is posted straight
    * away with no request. Otherwise the chapter list is always fetched first, even when chapters
    * are cached.
    */
   @Override
   public void saveBook(HBookInfo bookInfo, boolean isInShelf) {
      if (isInShelf && bookInfo.getBookChapters() != null) {
         HDownloadInfo downloadInfo = new HDownloadInfo();
         downloadInfo.setTaskName(bookInfo.getTitle());
         downloadInfo.setBookId(bookInfo.get_id());
         downloadInfo.setBookChapters(bookInfo.getBookChapters());
         downloadInfo.setLastChapter(bookInfo.getBookChapters().size());
         EventBus.getDefault().post(downloadInfo);
         return;
      }
      // Reached when the book is not on the shelf or has no chapters. isInShelf is passed on so
      // the added message is skipped for shelved books.
      addDisposable(HNetManager.getInstance().getChapterList(bookInfo.get_id()).subscribeOn(Schedulers.io())
              .doOnSubscribe(disposable -> showLoadingState(disposable))
              .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
              .subscribe(chapters -> saveChaptersAndDownload(bookInfo, isInShelf, chapters),
                      e -> handleChapterLoadError(e)));
   }

   @Override
   public void loadBookInfo(String bookId) {
      // bookId must be set before fetchBookInfo, which reads it both for the request and for the
      // author-books filter.
      this.bookId = bookId;
      fetchBookInfo();
   }
}
