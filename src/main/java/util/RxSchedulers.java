/*
 * Gives a Single the usual request threading in one call: the source runs on the io scheduler and
 * results are delivered on the main thread.
 */
package util;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The step callers compose into a request chain: the request runs on the io scheduler and the
 * answer arrives on the main thread.
 */
public class RxSchedulers {

    public static <T> Single<T> ioToMain(Single<T> single) {
        // subscribeOn moves the source wherever it sits in the chain, while observeOn affects only
        // later operators. Steps added before this call stay off the main thread, and steps added
        // after it run on it.
        return single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
