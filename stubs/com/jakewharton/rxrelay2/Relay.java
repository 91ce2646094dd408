// Stand-in for RxRelay's Relay (com.jakewharton.rxrelay2, not served): an Observable that is also a Consumer,
// with no terminal events.
package com.jakewharton.rxrelay2;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public abstract class Relay<T> extends Observable<T> implements Consumer<T> {
  @Override
  public abstract void accept(T value);

  public abstract boolean hasObservers();
}
