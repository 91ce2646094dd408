/*
 * Declares a registry of observers of type T, with add one, remove one and remove all.
 */
package com.yandex.quark.contracts.internal.observable

import com.yandex.quark.annotations.InternalApi

@InternalApi
public interface Observable<T> {
    public fun addObserver(observer: T)
    public fun removeObserver(observer: T)
    public fun removeAll()
}
