package com.yandex.messaging.internal.authorized.sync

import kotlinx.coroutines.flow.StateFlow
import unnamed.MessengerConnection
import unnamed.Subscription

/** Starts a sync with the backend; closing the subscription ends the request. */
interface SyncController {
    fun requestSync(goOnline: Boolean, syncRequired: Boolean, source: SyncSource): Subscription

    /** A sync of everything (syncRequired), as SyncManager asks with no chat given. */
    fun requestSync(goOnline: Boolean, source: SyncSource): Subscription = requestSync(goOnline, true, source)

    /** Whether a sync is running now. */
    val syncingStateFlow: StateFlow<Boolean>

    /** Asks the backend sync to re-read what the app's permissions allow (e.g. contacts). */
    fun refreshPermissions()

    /** The socket connection the sync keeps to the backend. */
    fun getConnection(): MessengerConnection

    /** The sync stage that failed. */
    enum class SyncErrorSource { BOOTSTRAP, HISTORY }
}
