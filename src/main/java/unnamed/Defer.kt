/*
 * Pairs a Promise for a result with callbacks that deliver either a value or a YSError.
 */
package unnamed

import com.yandex.xplat.common.YSError

interface Defer<V> {
    public val deferredResult: Promise<V>

    fun onResult(result: V)

    fun onError(error: YSError?)
}
