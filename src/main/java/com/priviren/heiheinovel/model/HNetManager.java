/*
 * Builds one Retrofit service from the nested Api interface and exposes a method per endpoint;
 * getInstance creates it lazily under the class lock. The call adapter is synchronous, so each
 * Single makes a blocking HTTP call on the thread that subscribes, and callers need subscribeOn to
 * keep it off the main thread. Gson maps each body onto the model classes. Methods whose endpoint
 * returns Data map it to its payload, and RxJava's map fails the Single when that payload is null.
 */
package com.priviren.heiheinovel.model;

import java.util.List;

import io.reactivex.rxjava3.core.Single;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app's client for its server. Each method returns a Single that sends its request when
 * subscribed, on the subscribing thread; callers choose the schedulers. Answers the server wraps
 * in a code and "data" are unwrapped where the callers want the list.
 */
public class HNetManager {

    /**
     * Set once by getInstance; every access goes through the synchronized getter.
     */
    private static HNetManager instance;

    private final Api api;

    private HNetManager() {
        // The Gson converter parses the bodies, and the RxJava3 adapter makes each Api method
        // return a Single.
        api = new Retrofit.Builder()
                .baseUrl("http://203.0.113.1/")
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Api.class);
    }

    /**
     * Synchronized so that two first calls on different threads cannot build two clients.
     */
    public static synchronized HNetManager getInstance() {
        if (instance == null) {
            instance = new HNetManager();
        }
        return instance;
    }

    /**
     * Package name, version and channel go as query parameters, and the body is parsed as
     * HAppConfig.
     */
    public Single<HAppConfig> getConfig(String packageName, String version, String channel) {
        return api.getConfig(packageName, version, channel);
    }

    /**
     * The books recommended for the gender stored in the reading settings.
     */
    public Single<List<HBookInfo>> getRecommendBooks() {
        // The gender setting is read when this method builds the Single, not when it is
        // subscribed, so a later change to the setting does not affect a Single already built.
        return api.getRecommendBooks(HReadSettingManager.getInstance().isFemale() ? "female" : "male");
    }

    /**
     * ids is a comma-separated list of book ids; the answer lists those the server knows.
     */
    public Single<HUpdate> getUpdateInfo(String ids) {
        // All ids go as one query value, for example "a,b" for two books.
        return api.getUpdateInfo(ids);
    }

    public Single<List<HChapterInfo>> getChapterList(String bookId) {
        return api.getChapterList(bookId);
    }

    public Single<HChapterDetail> getChapterContent(String bookId, String link, String sourceId) {
        // bookId goes into the path, and link and sourceId go into the query.
        return api.getChapterContent(bookId, link, sourceId);
    }

    public Single<HBookPackages> getBookInfo(String bookId) {
        return api.getBookInfo(bookId);
    }

    public Single<List<HAuthorBooks.Book>> getAuthorBooks(String author) {
        // Unwraps Data so that callers get the bare list.
        return api.getAuthorBooks(author).map(answer -> answer.data);
    }

    public Single<List<HPopBooks.Book>> getPopularBooks(String category, String site) {
        return api.getPopularBooks(category, site).map(answer -> answer.data);
    }

    public Single<HBookCategory> getBookCategory() {
        return api.getBookCategory();
    }

    /**
     * One page of 20 books from offset start; an empty minor means every category.
     */
    public Single<List<HCategoryList.Book>> getCategoryList(String gender, String major, String minor, int start) {
        // The page size is fixed at 20, so callers ask for the next page by adding 20 to start: 0,
        // then 20, then 40.
        return api.getCategoryList(gender, major, minor, start, 20).map(answer -> answer.data);
    }

    public Single<HRank> getRank() {
        return api.getRank();
    }

    public Single<List<HRankList.Book>> getRankInfo(String rankId) {
        return api.getRankInfo(rankId).map(answer -> answer.data);
    }

    /**
     * The discover sections for "male" or "female".
     */
    public Single<List<HDiscoverInfo.MixData.BooksBean>> getDiscoverInfo(String gender) {
        // Unwraps two levels: first Data's payload, then its books list.
        return api.getDiscoverInfo(gender).map(answer -> answer.data.getBooks());
    }

    public Single<List<HSearchBook.Book>> getSearchBooks(String query) {
        // The search answer is not wrapped in Data; its list is taken through
        // HSearchBook.getBookList.
        return api.getSearchBooks(query).map(HSearchBook::getBookList);
    }

    /**
     * Suggestions for the text typed so far.
     */
    public Single<List<String>> getKeyWords(String query) {
        return api.getKeyWords(query);
    }

    public Single<List<String>> getHotSearchWords() {
        return api.getHotSearchWords();
    }

    /**
     * Counts one view of the item of this type (e.g. "video") and id.
     */
    public Single<HVoid> logVideo(String type, String id) {
        // type and id go as query parameters, and the body is parsed as HVoid.
        return api.logVideo(type, id);
    }

    /** An answer with its payload under "data". */
    static class Data<T> {
        /**
         * Gson fills data using the generic type from the Api signature, for example
         * Data<List<HPopBooks.Book>>.
         */
        T data;
    }

    /**
     * Retrofit implements this interface at runtime. Each path is resolved against the base URL,
     * each Query becomes a URL parameter, and a parameter is left out when its value is null.
     */
    interface Api {
        @GET("config")
        Single<HAppConfig> getConfig(@Query("package") String packageName, @Query("version") String version, @Query("channel") String channel);

        @GET("books/recommend")
        Single<List<HBookInfo>> getRecommendBooks(@Query("gender") String gender);

        @GET("books/update")
        Single<HUpdate> getUpdateInfo(@Query("ids") String ids);

        /**
         * Retrofit URL-encodes Path values before putting them into the path.
         */
        @GET("book/{bid}/chapters")
        Single<List<HChapterInfo>> getChapterList(@Path("bid") String bookId);

        @GET("book/{bid}/chapter")
        Single<HChapterDetail> getChapterContent(@Path("bid") String bookId, @Query("link") String link, @Query("source") String sourceId);

        @GET("book/{bid}")
        Single<HBookPackages> getBookInfo(@Path("bid") String bookId);

        @GET("books/author")
        Single<Data<List<HAuthorBooks.Book>>> getAuthorBooks(@Query("author") String author);

        @GET("books/popular")
        Single<Data<List<HPopBooks.Book>>> getPopularBooks(@Query("category") String category, @Query("site") String site);

        @GET("category")
        Single<HBookCategory> getBookCategory();

        /**
         * getCategoryList always passes 20 as limit.
         */
        @GET("category/books")
        Single<Data<List<HCategoryList.Book>>> getCategoryList(@Query("gender") String gender, @Query("major") String major, @Query("minor") String minor, @Query("start") int start, @Query("limit") int limit);

        @GET("rank")
        Single<HRank> getRank();

        /**
         * The id comes from HRank.DataBean.ListBean.getId.
         */
        @GET("rank/{id}")
        Single<Data<List<HRankList.Book>>> getRankInfo(@Path("id") String rankId);

        @GET("discover")
        Single<Data<HDiscoverInfo.MixData>> getDiscoverInfo(@Query("gender") String gender);

        @GET("search")
        Single<HSearchBook> getSearchBooks(@Query("q") String query);

        @GET("search/suggest")
        Single<List<String>> getKeyWords(@Query("q") String query);

        @GET("search/hot")
        Single<List<String>> getHotSearchWords();

        @GET("log")
        Single<HVoid> logVideo(@Query("type") String type, @Query("id") String id);
    }
}
