package utils;

import com.priviren.heiheinovel.HApp;

import java.io.File;

/**
 * Fixed paths of the app.
 */
public class Constants {

    /**
     * Downloaded chapters, one folder per book id under the app's cache:
     * BOOK_CACHE_PATH + bookId + "/" + chapterTitle + ".hh".
     */
    public static final String BOOK_CACHE_PATH = HApp.getAppContext().getCacheDir().getPath()
            + File.separator + "book_cache" + File.separator;
}
