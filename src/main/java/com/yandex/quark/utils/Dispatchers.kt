package com.yandex.quark.utils

import kotlinx.coroutines.CoroutineDispatcher

/** The coroutine dispatchers the SDK runs on; tests can pass their own. */
interface Dispatchers {
    fun main(): CoroutineDispatcher
    fun io(): CoroutineDispatcher
    fun default(): CoroutineDispatcher

    companion object {
        fun default(): Dispatchers = object : Dispatchers {
            override fun main(): CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Main
            override fun io(): CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO
            override fun default(): CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Default
        }
    }
}
