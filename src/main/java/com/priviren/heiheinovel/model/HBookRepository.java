/*
 * A process-wide singleton keeps the shelf and the reading history as whole JSON lists: every read
 * parses the full file and every save rewrites it. The synchronized methods lock on the instance,
 * so one read-modify-write of a file does not interleave with another. The Async and Rx variants
 * run the same locked code on an RxJava thread. A missing file reads as an empty list, and the
 * first save creates it.
 */
package com.priviren.heiheinovel.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.priviren.heiheinovel.HApp;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import utils.BookCache;
import utils.Constants;

/**
 * Local storage. The shelf (coll_books.json) and the reading records (read_records.json, newest
 * first) are Gson files in the app's files dir; chapter text is one file per chapter where
 * BookCache and ChapterPageLoader look for it.
 */
public class HBookRepository {

    /**
     * Eager instance, created when the class loads.
     */
    private static final HBookRepository instance = new HBookRepository();
    /**
     * The TypeTokens keep the element types, so Gson builds HBookInfo and HReadRecordDetail
     * objects rather than maps.
     */
    private static final Type BOOKS = new TypeToken<List<HBookInfo>>() {}.getType();
    private static final Type RECORDS = new TypeToken<List<HReadRecordDetail>>() {}.getType();

    private final Gson gson = new Gson();

    public static HBookRepository getInstance() {
        return instance;
    }

    /**
     * The files live in the app's private files directory, which is looked up through HApp's
     * context on every call.
     */
    private File file(String name) {
        return new File(HApp.getAppContext().getFilesDir(), name);
    }

    /**
     * An absent file gives a new, modifiable ArrayList that callers may sort or add to. An
     * IOException is rethrown unchecked.
     */
    private <T> List<T> read(String name, Type type) {
        File file = file(name);
        if (!file.exists()) {
            return new ArrayList<>();
        }
        try (Reader reader = new FileReader(file)) {
            return gson.fromJson(reader, type);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private void write(String name, Object data) {
        // FileWriter replaces the file's content with the new JSON. An IOException is rethrown
        // unchecked.
        try (Writer writer = new FileWriter(file(name))) {
            gson.toJson(data, writer);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The shelf, most recently read first. */
    public synchronized List<HBookInfo> getCollBooks() {
        List<HBookInfo> books = read("coll_books.json", BOOKS);
        // Sorts by comparing b to a, which puts larger strings first. For example, "2" comes
        // before "1", and books never read (null, taken as "") come last.
        books.sort((a, b) -> lastRead(b).compareTo(lastRead(a)));
        return books;
    }

    private static String lastRead(HBookInfo book) {
        return book.getLastRead() != null ? book.getLastRead() : "";
    }

    /**
     * Linear search over the sorted shelf. It returns the first book whose id matches, or null
     * when the book is not on the shelf.
     */
    public synchronized HBookInfo getCollBook(String bookId) {
        for (HBookInfo book : getCollBooks()) {
            if (book.get_id().equals(bookId)) {
                return book;
            }
        }
        return null;
    }

    /**
     * Wraps the book in a list so that single and batch saves share the same replace-or-append
     * logic.
     */
    public void saveCollBook(HBookInfo book) {
        List<HBookInfo> books = new ArrayList<>();
        books.add(book);
        saveCollBooks(books);
    }

    /** Replaces the stored copy of each book with the same id, or adds it at the end. */
    public synchronized void saveCollBooks(List<HBookInfo> books) {
        // Reads the unsorted file, so new books keep the order in which they were added, at the
        // end.
        List<HBookInfo> stored = read("coll_books.json", BOOKS);
        for (HBookInfo book : books) {
            int i = 0;
            // Finds the first stored entry with the same id. For example, with stored [A,B],
            // saving B' stops at i=1 and replaces it, while saving C runs i to 2 and appends.
            while (i < stored.size() && !stored.get(i).get_id().equals(book.get_id())) {
                i++;
            }
            if (i < stored.size()) {
                stored.set(i, book);
            } else {
                stored.add(book);
            }
        }
        write("coll_books.json", stored);
    }

    public void saveCollBookWithAsync(HBookInfo book) {
        // Fire and forget: subscribe has no error handler, so a failure goes to RxJava's global
        // error handler instead of reaching the caller.
        Completable.fromAction(() -> saveCollBook(book)).subscribeOn(Schedulers.io()).subscribe();
    }

    public void saveCollBooksWithAsync(List<HBookInfo> books) {
        Completable.fromAction(() -> saveCollBooks(books)).subscribeOn(Schedulers.io()).subscribe();
    }

    /** Removes the book from the shelf together with its chapter files. */
    public Single<HVoid> deleteCollBookInRx(HBookInfo book) {
        // Nothing happens until the Single is subscribed, and it runs on whatever scheduler the
        // caller chooses.
        return Single.fromCallable(() -> {
            // Only the shelf update holds the lock; the chapter files are deleted after the lock
            // is released.
            synchronized (this) {
                List<HBookInfo> stored = read("coll_books.json", BOOKS);
                stored.removeIf(old -> old.get_id().equals(book.get_id()));
                write("coll_books.json", stored);
            }
            // The chapter directory is the cache path plus the book id. Its files are deleted one
            // by one first, because File.delete removes only empty directories.
            File dir = new File(Constants.BOOK_CACHE_PATH + book.get_id());
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            dir.delete();
            return new HVoid();
        });
    }

    /** Writes one chapter's text; fileName is the chapter title the reader looks it up by. */
    public void saveChapterInfo(String bookId, String fileName, String content) {
        // BookCache derives the path from bookId and fileName. mkdirs creates the book's directory
        // when its first chapter is saved.
        File file = BookCache.getChapterFile(bookId, fileName);
        file.getParentFile().mkdirs();
        // Overwrites any earlier text stored under the same title. This method is not
        // synchronized.
        try (Writer writer = new FileWriter(file)) {
            writer.write(content);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public synchronized List<HReadRecordDetail> getReadBookRecordBooks() {
        return read("read_records.json", RECORDS);
    }

    public synchronized HReadRecordDetail getReadBookRecord(String bookId) {
        for (HReadRecordDetail record : getReadBookRecordBooks()) {
            if (record.getBookId().equals(bookId)) {
                return record;
            }
        }
        return null;
    }

    /** Stores the record as the newest one, replacing the book's earlier record. */
    public synchronized void saveReadBookRecord(HReadRecordDetail record) {
        // getReadBookRecordBooks takes the same lock again, which Java's reentrant monitors allow.
        List<HReadRecordDetail> records = getReadBookRecordBooks();
        records.removeIf(old -> old.getBookId().equals(record.getBookId()));
        // Inserting at index 0 keeps the list newest first. For example, saving B into [A,B,C]
        // gives [B,A,C].
        records.add(0, record);
        write("read_records.json", records);
    }

    public synchronized void clearReadBookRecord() {
        // Writes an empty list instead of deleting the file; later reads give an empty list either
        // way.
        write("read_records.json", new ArrayList<>());
    }
}
