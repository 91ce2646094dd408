package unnamed

import com.yandex.messaging.internal.authorized.UserComponentBinder

/**
 * The connection status as last heard from the signed-in user's connection, with the startup
 * timings read from it (ms): when connecting began, how long the last connect and sync took, their
 * sums over every connect and sync so far, and when the last sync ended.
 */
class ConnectionStatusHolder(userScopeBridge: UserComponentBinder, private val clock: Clock) {

    var status: ConnectionStatus = ConnectionStatus.Connecting
        private set

    var beforeConnectingTime = 0L
        private set
    var connectTime = 0L
        private set
    var connectTimeAccumulated = 0L
        private set
    var syncTime = 0L
        private set
    var syncTimeAccumulated = 0L
        private set
    var syncEndTime = 0L
        private set

    private var connectingSince = 0L
    private var updatingSince = 0L

    init {
        userScopeBridge.createCloseable { component -> component.connectionStatusController.subscribe(::onStatus) }
    }

    /** A new status: connecting starts the connect time, updating ends it and starts the sync time, success ends that. */
    fun onStatus(newStatus: ConnectionStatus) {
        val now = clock.currentTime
        when (newStatus) {
            ConnectionStatus.Connecting -> if (connectingSince == 0L) {
                connectingSince = now
                if (beforeConnectingTime == 0L) beforeConnectingTime = now
            }
            ConnectionStatus.Updating -> {
                if (connectingSince != 0L) {
                    connectTime = now - connectingSince
                    connectTimeAccumulated += connectTime
                    connectingSince = 0L
                }
                if (updatingSince == 0L) updatingSince = now
            }
            ConnectionStatus.Success -> {
                if (updatingSince != 0L) {
                    syncTime = now - updatingSince
                    syncTimeAccumulated += syncTime
                    updatingSince = 0L
                }
                syncEndTime = now
            }
            else -> Unit
        }
        status = newStatus
    }
}
