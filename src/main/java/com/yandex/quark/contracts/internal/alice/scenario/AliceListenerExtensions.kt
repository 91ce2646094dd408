/*
 * Wraps an AliceListener in MainThreadAliceListener and returns it unchanged when it already is
 * one, so wrapping never nests.
 */
package com.yandex.quark.contracts.internal.alice.scenario

import com.yandex.quark.alice.AliceListener
import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.contracts.internal.alice.MainThreadAliceListener

@InternalApi
fun AliceListener.onMainThread(): AliceListener =
    if (this is MainThreadAliceListener) {
        this
    } else {
        MainThreadAliceListener(this)
    }
