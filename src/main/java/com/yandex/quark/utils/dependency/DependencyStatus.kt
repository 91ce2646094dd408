/*
 * NotSet stands before provide, and Initialized carries the provided value after.
 */
package com.yandex.quark.utils.dependency

sealed interface DependencyStatus<out R : Any> {

    object NotSet : DependencyStatus<Nothing>

    data class Initialized<out R : Any>(
        val value: R
    ) : DependencyStatus<R>
}
