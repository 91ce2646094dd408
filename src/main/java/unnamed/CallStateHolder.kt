package unnamed

import com.yandex.messaging.calls.call.Call
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class CallStateHolder(private val dispatchers: CoroutineDispatchers) {

    private val mutableCall = MutableStateFlow<Call?>(null)
    val callFlow: StateFlow<Call?> = mutableCall.asStateFlow()
    val currentCall: Call?
        get() {
            dispatchers.checkMainThread()
            return callFlow.value
        }

    private val listeners = CallbackList<CallListener>()

    @Keep
    fun addListener(listener: CallListener): Subscription {
        dispatchers.checkMainThread()
        listeners.add(listener)
        listener.onCall(callFlow.value)
        return Subscription {
            dispatchers.checkMainThread()
            listeners.remove(listener)
        }
    }

    @Keep
    interface CallListener {
        fun onCall(call: Call?)
    }
}
