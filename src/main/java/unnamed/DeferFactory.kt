package unnamed

import com.yandex.xplat.common.DeferImpl
import java.util.concurrent.Executor

/**
 * Returns a new DeferImpl on each call, typed as Defer.
 */
fun <V> createDeferred(on: Executor): Defer<V> {
    return DeferImpl(on)
}
