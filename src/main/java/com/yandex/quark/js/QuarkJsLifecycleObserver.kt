/*
 * Single-method observer, implementable as a lambda, that receives each new QuarkJsState.
 */
package com.yandex.quark.js

import com.yandex.quark.annotations.InternalApi

@InternalApi
public fun interface QuarkJsLifecycleObserver {

    public fun onQuarkJsState(newState: QuarkJsState)
}
