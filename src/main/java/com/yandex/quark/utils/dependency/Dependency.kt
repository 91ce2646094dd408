/*
 * Holds a value supplied later, with status NotSet until provide is called and Initialized
 * afterward.
 */
package com.yandex.quark.utils.dependency

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class Dependency<out R : Any> {
    private val _status = MutableStateFlow<DependencyStatus<R>>(DependencyStatus.NotSet)
    val status: StateFlow<DependencyStatus<R>> = _status.asStateFlow()

    /**
     * Each call replaces any earlier value, so collectors see the newest value.
     */
    fun provide(value: @UnsafeVariance R) {
        _status.value = DependencyStatus.Initialized(value)
    }
}
