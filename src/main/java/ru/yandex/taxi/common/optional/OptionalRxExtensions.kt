package ru.yandex.taxi.common.optional

import io.reactivex.Observable

/**
 * @return Observable that emits Optional of present items from the source Observable.
 */
public fun <T : Any> Observable<T>.toOptional(): Observable<Optional<T>> =
        map { Optional.ofNullable(it) }

/**
 * @return Observable that emits only present items from the source Observable that emits Optionals.
 *
 * Syntactic sugar for filter-map sequence.
 */
public fun <T : Any> Observable<Optional<T>>.presentOnlyValues(): Observable<T> =
        filter(Optional<T>::isPresent).map(Optional<T>::get)
