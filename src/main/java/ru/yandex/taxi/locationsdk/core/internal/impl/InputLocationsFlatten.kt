/*
 * Turns a batch of locations into a stream that emits each one in the collection's iteration order
 * and then completes; an empty batch completes at once.
 */
package ru.yandex.taxi.locationsdk.core.internal.impl

import ru.yandex.taxi.locationsdk.core.api.Location
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object InputLocationsFlatten : Function1<Collection<Location>, ObservableSource<out Location>> {
  override fun invoke(it: Collection<Location>): ObservableSource<out Location> {
    return Observable.fromIterable(it)
  }
}
