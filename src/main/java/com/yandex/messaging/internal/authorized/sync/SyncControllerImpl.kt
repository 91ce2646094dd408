package com.yandex.messaging.internal.authorized.sync

import android.os.Handler
import android.os.Looper
import com.yandex.messaging.contacts.sync.SyncContactController
import com.yandex.messaging.internal.storage.CacheStorage
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.MessengerAnalytics
import unnamed.Assertions
import unnamed.CacheSizeReporter
import unnamed.CancellableCall
import unnamed.HistorySyncController
import unnamed.LazyProvider
import unnamed.SeenMarkerSender
import unnamed.MessengerConnection
import unnamed.Subscription

/**
 * The user's sync (the class SyncControllerFactory constructs, from those of its parts the build holds, with the
 * whoami loader and the scope its call runs in). While any request holds, the user stays connected: a whoami asks the
 * backend who the user is and stores the answer as the personal profile, the history poll runs, and the connection's
 * health is measured (on screen while a request goes online). A request that needs the sync starts the SyncStarter once
 * per connection; syncingStateFlow follows it, and once it has started the user's seen markers are sent. When the last
 * request closes all of that stops and the health is reported. Every call comes on the logic handler's looper.
 */
class SyncControllerImpl(
    private val syncContactController: LazyProvider<SyncContactController>,
    private val syncStarter: Provider<SyncStarter>,
    private val cacheStorage: CacheStorage,
    connectionHealthMonitor: Any,
    private val cacheSizeReporter: CacheSizeReporter,
    private val historySyncController: HistorySyncController,
    private val handler: Handler,
    private val analytics: MessengerAnalytics,
    private val socketConnection: LazyProvider<MessengerConnection>,
    private val whoamiLoader: WhoamiLoader,
    private val scope: CoroutineScope,
    private val seenMarkerSender: LazyProvider<SeenMarkerSender>,
) : SyncController, SyncStarter.SyncListener {

    // The monitor's class is package-private: it arrives as Object, as SyncControllerFactory passes it.
    private val healthMonitor = connectionHealthMonitor as ConnectionHealthMonitor

    private val syncingState = MutableStateFlow(false)

    override val syncingStateFlow: StateFlow<Boolean> = syncingState.asStateFlow()

    private var requests = 0
    private var onlineRequests = 0
    private var whoamiJob: Job? = null
    private var syncCall: CancellableCall? = null
    private var synced = false

    override fun requestSync(goOnline: Boolean, syncRequired: Boolean, source: SyncSource): Subscription {
        checkThread()
        if (requests++ == 0) connect()
        if (goOnline && onlineRequests++ == 0) healthMonitor.startOnscreen()
        if (syncRequired && syncCall == null && !synced) {
            syncingState.value = true
            syncCall = syncStarter.get().startSync(this)
        }
        var closed = false
        return Subscription {
            checkThread()
            if (closed) return@Subscription
            closed = true
            if (goOnline && --onlineRequests == 0) healthMonitor.stopOnscreen()
            if (--requests == 0) disconnect()
        }
    }

    private fun connect() {
        healthMonitor.startConnection()
        whoamiJob = scope.launch {
            val user = runCatching { whoamiLoader.requestWhoami() }
                .onFailure { if (it is WhoamiLoader.WhoamiException) analytics.reportError("whoami failed", it) else throw it }
                .getOrNull()?.user ?: return@launch
            cacheStorage.createMessageCacheUpdater().use {
                it.updateWhoami(user)
                it.updateWhoamiUser(user)
                it.flushUpdates()
            }
        }
        historySyncController.startPolling()
    }

    private fun disconnect() {
        whoamiJob?.cancel()
        whoamiJob = null
        syncCall?.cancel()
        syncCall = null
        synced = false
        syncingState.value = false
        historySyncController.stopPolling()
        healthMonitor.reportHealth()
    }

    override fun onSyncStarted() = seenMarkerSender.get().startSync()

    override fun onSyncFinished() {
        syncCall = null
        synced = true
        syncingState.value = false
        cacheSizeReporter.reportCacheSize()
    }

    override fun onSyncError(source: SyncController.SyncErrorSource) {
        syncCall = null
        syncingState.value = false
    }

    /** Contacts may be readable now: the contacts' sync starts (it checks the permission itself). */
    override fun refreshPermissions() {
        syncContactController.get().start()
    }

    override fun getConnection(): MessengerConnection = socketConnection.get()

    private fun checkThread() {
        Assertions.assertSame(handler.looper, Looper.myLooper())
    }
}
