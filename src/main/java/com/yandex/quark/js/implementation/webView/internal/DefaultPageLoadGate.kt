package com.yandex.quark.js.implementation.webView.internal

import com.yandex.quark.js.implementation.webView.PageLoadGate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Closed until [open] is called (once the quark js script is loaded), then open for good. */
internal class DefaultPageLoadGate : PageLoadGate {
    private val opened = MutableStateFlow(false)

    override fun isOpened(): Flow<Boolean> = opened.asStateFlow()

    override fun open() {
        opened.value = true
    }
}
