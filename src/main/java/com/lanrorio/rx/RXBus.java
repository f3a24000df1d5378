/*
 * One PublishSubject, wrapped as a SerializedSubject so that post may be called from several
 * threads at once. toObserverable filters with ofType, so a subscriber to a supertype also
 * receives subclass events. A subscriber gets only events posted after it subscribed.
 */
package com.lanrorio.rx;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * App-wide event bus (RxJava 1): post delivers to the subscribers of the event's class on the
 * posting thread.
 */
public class RXBus {
    private static final RXBus instance = new RXBus();
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RXBus getInstance() {
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObserverable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
