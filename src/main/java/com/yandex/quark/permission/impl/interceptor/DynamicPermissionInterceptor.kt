/*
 * Declares an interceptor whose delegates can be added at run time, with create building the
 * default implementation from an optional starting collection.
 */
package com.yandex.quark.permission.impl.interceptor

import com.yandex.quark.utils.Disposable

interface DynamicPermissionInterceptor : PermissionInterceptor {
    fun registerInterceptor(interceptor: PermissionInterceptor): Disposable

    companion object {
        fun create(
            initialInterceptors: Iterable<PermissionInterceptor> = emptyList(),
        ): DynamicPermissionInterceptor = DynamicPermissionInterceptorImpl(
            initialInterceptors = initialInterceptors,
        )
    }
}
