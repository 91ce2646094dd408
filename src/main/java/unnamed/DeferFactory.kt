package unnamed

import com.yandex.xplat.common.DeferImpl
import java.util.concurrent.Executor

/**
 * Returns a new DeferImpl on each call, typed as ResultCallback2.
 */
fun <V> createDeferred(on: Executor): ResultCallback2<V> {
    return DeferImpl(on)
}
