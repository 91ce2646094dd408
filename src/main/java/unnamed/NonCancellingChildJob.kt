package unnamed

import kotlinx.coroutines.q
import kotlinx.coroutines.r

private class NonCancellingChildJob(parent: q) : r(parent) {
    override fun l0(cause: Throwable): Boolean = false
}
