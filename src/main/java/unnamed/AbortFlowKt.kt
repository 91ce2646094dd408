// AbortFlowException is internal to kotlinx.coroutines: called as written.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.coroutines.flow.internal.AbortFlowException

internal fun AbortFlowException.checkOwner(owner: Any) {
    // Identity check, not equals: an abort raised by any other owner is rethrown.
    if (this.owner !== owner) throw this
}
