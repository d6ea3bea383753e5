/*
 * One shared PublishSubject that post feeds and toObservable filters by class, so publishers and
 * subscribers need to know only the event type.
 */
package util;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

/**
 * App-wide event bus: every posted event goes to the current subscribers of its type. Callers
 * reach the one instance as getDefault().
 */
public class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    /**
     * Serialized so that posts from several threads reach subscribers one at a time. A
     * PublishSubject keeps nothing, so a subscriber gets only events posted after it subscribed.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static EventBus getDefault() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType filters by instanceof, so subscribing to a supertype also delivers events of its
        // subclasses.
        return bus.ofType(eventType);
    }
}
