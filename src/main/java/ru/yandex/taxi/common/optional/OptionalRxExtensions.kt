package ru.yandex.taxi.common.optional

import unnamed.ug3

/**
 * @return Observable that emits Optional of present items from the source Observable.
 */
public fun <T : Any> ug3<T>.toOptional(): ug3<Optional<T>> =
        f0 { Optional.ofNullable(it) }

/**
 * @return Observable that emits only present items from the source Observable that emits Optionals.
 *
 * Syntactic sugar for filter-map sequence.
 */
public fun <T : Any> ug3<Optional<T>>.presentOnlyValues(): ug3<T> =
        O(Optional<T>::isPresent).f0(Optional<T>::get)
