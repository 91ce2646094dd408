package unnamed

import com.yandex.messaging.internal.authorized.sync.SyncSource

/** Starts a sync with the backend; closing the subscription ends the request. */
interface SyncController {
    fun requestSync(goOnline: Boolean, syncRequired: Boolean, source: SyncSource): Subscription
}
