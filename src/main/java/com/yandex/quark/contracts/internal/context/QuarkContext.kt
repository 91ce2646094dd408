package com.yandex.quark.contracts.internal.context

import com.yandex.quark.annotations.InternalApi

/** What the SDK's directive processors get from the running Quark: its log. */
@InternalApi
interface QuarkContext {
    fun logD(tag: String, message: String)
    fun logW(tag: String, message: String)
    fun logE(tag: String, message: String, throwable: Throwable? = null)
}
