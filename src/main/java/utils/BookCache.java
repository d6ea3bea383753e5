/*
 * Maps a book id and chapter title to the chapter's cached file, and reports whether that file
 * exists yet.
 */
package utils;

import java.io.File;

/**
 * Where a book's chapter text is kept: one file per chapter, named by its title, under
 * Constants.BOOK_CACHE_PATH + bookId, the path ChapterPageLoader reads.
 */
public class BookCache {

    public static File getChapterFile(String bookId, String fileName) {
        // Book "2001" with title "One" gives BOOK_CACHE_PATH + "2001/One.hh".
        return new File(Constants.BOOK_CACHE_PATH + bookId + File.separator + fileName + ".hh");
    }

    public static boolean isChapterCached(String bookId, String fileName) {
        return getChapterFile(bookId, fileName).exists();
    }
}
