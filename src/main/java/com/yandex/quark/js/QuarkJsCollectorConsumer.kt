/*
 * Accepts the QuarkJsCollector that this consumer will use.
 */
package com.yandex.quark.js

import com.yandex.quark.annotations.InternalApi

@InternalApi
public interface QuarkJsCollectorConsumer {
    public fun setQuarkJsCollector(quarkJsCollector: QuarkJsCollector)
}
