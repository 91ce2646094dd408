/*
 * Receives a QuarkJs instance handed over through collect.
 */
package com.yandex.quark.js

import com.yandex.quark.annotations.InternalApi

@InternalApi
public interface QuarkJsCollector {
    public fun collect(quarkJs: QuarkJs)
}
