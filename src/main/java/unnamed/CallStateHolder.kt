/*
 * Holds the current call in a state flow and keeps a list of call listeners. Every access to the
 * current call or to the listener list must happen on the main thread, which each entry point
 * asserts first. A listener added here is handed the current call at once and is removed by
 * cancelling the returned subscription.
 */
package unnamed

import androidx.annotation.Keep
import com.yandex.messaging.calls.call.Call
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class CallStateHolder(private val dispatchers: CoroutineDispatchers) {

    private val mutableCall = MutableStateFlow<Call?>(null)
    val callFlow: StateFlow<Call?> = mutableCall.asStateFlow()
    val currentCall: Call?
        get() {
            dispatchers.assertMainThread()
            return callFlow.value
        }

    private val listeners = CallbackList<CallListener>()

    @Keep
    fun addListener(listener: CallListener): Subscription {
        dispatchers.assertMainThread()
        listeners.add(listener)
        // The new listener gets the current value immediately, which is null while there is no
        // call.
        listener.onCall(callFlow.value)
        return Subscription {
            dispatchers.assertMainThread()
            listeners.remove(listener)
        }
    }

    @Keep
    interface CallListener {
        fun onCall(call: Call?)
    }
}
