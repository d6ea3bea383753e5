package util;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands download tasks to the download service. Tasks posted while nobody listens are kept and
 * delivered to the next subscriber, so a task queued before the service runs is not lost.
 */
public class DownloadBus {

    private static final DownloadBus INSTANCE = new DownloadBus();

    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final List<Object> pending = new ArrayList<>();

    public static DownloadBus getInstance() {
        return INSTANCE;
    }

    public synchronized void post(Object task) {
        if (bus.hasObservers()) {
            bus.onNext(task);
        } else {
            pending.add(task);
        }
    }

    public <T> Observable<T> toObservable(Class<T> taskType) {
        return Observable.create(emitter -> {
            synchronized (this) {
                for (Object task : pending) {
                    emitter.onNext(task);
                }
                pending.clear();
                emitter.setDisposable(bus.subscribe(emitter::onNext));
            }
        }).ofType(taskType);
    }
}
