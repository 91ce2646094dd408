/*
 * Starts syncs through the user component. sync hands a callback to createCloseable, which calls
 * it with a UserComponent. That component's sync controller then receives the request, tagged
 * SyncSource.Sync. requestFullSync is sync with goOnline and syncRequired both true.
 */
package unnamed

import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.authorized.sync.SyncSource

internal class SyncCoordinator(private val userScopeBridge: UserComponentBinder) {

    fun requestFullSync(): Subscription = sync(goOnline = true, syncRequired = true)

    /**
     * The Subscription returned here is the one createCloseable produces. requestSync's result is
     * returned from inside the callback.
     */
    fun sync(goOnline: Boolean, syncRequired: Boolean): Subscription = userScopeBridge.createCloseable { component ->
        startSync(goOnline = goOnline, syncRequired = syncRequired, component = component)
    }

    private fun startSync(goOnline: Boolean, syncRequired: Boolean, component: UserComponent): Subscription =
        component.syncController().requestSync(goOnline, syncRequired, SyncSource.Sync)
}
