// Stand-in for RxRelay's BehaviorRelay (com.jakewharton.rxrelay2, not served): keeps the latest value and
// replays it to each new observer, then relays what is accepted.
package com.jakewharton.rxrelay2;

import io.reactivex.Observer;
import io.reactivex.subjects.BehaviorSubject;

public final class BehaviorRelay<T> extends Relay<T> {
  private final BehaviorSubject<T> subject;

  private BehaviorRelay(BehaviorSubject<T> subject) {
    this.subject = subject;
  }

  public static <T> BehaviorRelay<T> create() {
    return new BehaviorRelay<>(BehaviorSubject.<T>create());
  }

  public static <T> BehaviorRelay<T> createDefault(T defaultValue) {
    return new BehaviorRelay<>(BehaviorSubject.createDefault(defaultValue));
  }

  @Override
  public void accept(T value) {
    if (value == null) {
      throw new NullPointerException("value == null");
    }
    subject.onNext(value);
  }

  public T getValue() {
    return subject.getValue();
  }

  public boolean hasValue() {
    return subject.hasValue();
  }

  @Override
  public boolean hasObservers() {
    return subject.hasObservers();
  }

  @Override
  protected void subscribeActual(Observer<? super T> observer) {
    subject.subscribe(observer);
  }
}
