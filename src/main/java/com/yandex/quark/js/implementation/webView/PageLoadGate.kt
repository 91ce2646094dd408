/*
 * A gate that reports through isOpened() as a Flow of Boolean whether open() has been called;
 * default() supplies the DefaultPageLoadGate implementation.
 */
package com.yandex.quark.js.implementation.webView

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.js.implementation.webView.internal.DefaultPageLoadGate
import kotlinx.coroutines.flow.Flow

/**
 * Gate that reports whether it has been opened
 */
@InternalApi
public interface PageLoadGate {
    public fun isOpened(): Flow<Boolean>

    public fun open()

    public companion object {
        public fun default(): PageLoadGate = DefaultPageLoadGate()
    }
}
