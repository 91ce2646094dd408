package unnamed

import com.yandex.messaging.internal.backendconfig.BackendConfigBridge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** The reactions offered on messages (the backend config's ids, in order): a listener hears them now and on each change. */
class ReactionsConfigObservable(private val backendConfigBridge: BackendConfigBridge) {

    fun interface Listener {
        fun onReactionIdsUpdated(reactionIds: List<Int>)
    }

    fun subscribe(listener: Listener): Subscription {
        val scope = MainScope()
        scope.launch(Dispatchers.Main.immediate) {
            backendConfigBridge.observeConfig().map { it.reactions }.distinctUntilChanged().collect { listener.onReactionIdsUpdated(it) }
        }
        return Subscription { scope.cancel() }
    }
}
