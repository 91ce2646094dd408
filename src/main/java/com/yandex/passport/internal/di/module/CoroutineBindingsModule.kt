/*
 * Maps the coroutine dispatcher and scope interfaces to their implementations. As an object, its
 * two methods need no module instance, and each just returns the argument given.
 */
package com.yandex.passport.internal.di.module

import com.yandex.passport.common.coroutine.CoroutineScopes
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.coroutine.CoroutineDispatchersImpl
import com.yandex.passport.common.coroutine.CoroutineScopesImpl

internal object CoroutineBindingsModule {
    fun bindCoroutineDispatchers(
        impl: CoroutineDispatchersImpl
    ): CoroutineDispatchers = impl

    fun bindCoroutineScopes(
        impl: CoroutineScopesImpl
    ): CoroutineScopes = impl
}
