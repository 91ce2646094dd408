/*
 * A functional interface giving each account key a StateFlow of counts; ZeroCounterSource returns
 * a new flow fixed at zero on every call.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

fun interface CounterSource {
    fun flowFor(uid: AccountKey): StateFlow<Int>

    object ZeroCounterSource : CounterSource {
        override fun flowFor(uid: AccountKey): StateFlow<Int> =
            MutableStateFlow(0)
    }
}
