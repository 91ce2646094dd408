package unnamed

import com.yandex.xplat.common.DeferImpl
import com.yandex.xplat.common.l

/**
 * Returns a new DeferImpl on each call, typed as ResultCallback2.
 */
fun <V> createDeferred(on: l): ResultCallback2<V> {
    return DeferImpl(on)
}
