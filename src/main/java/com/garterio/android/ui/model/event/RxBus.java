package com.garterio.android.ui.model.event;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Process-wide event bus: events posted here (like, follow, list change ...) go to every current
 * subscriber of getEvents(); nothing is replayed to later subscribers.
 */
public class RxBus {
    private static RxBus instance;

    /**
     * toSerialized lets postEvent be called from several threads at once; a bare PublishSubject
     * would need its onNext calls to come one at a time.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    /**
     * synchronized, so two threads asking at once still end up with one shared instance.
     */
    public static synchronized RxBus getInstance() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    public void postEvent(Object event) {
        bus.onNext(event);
    }

    public Observable<Object> getEvents() {
        return bus;
    }
}
