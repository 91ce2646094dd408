/*
 * Sends a heartbeat on the logic handler at most once per 20 seconds while a harvester is
 * connected. start creates the runnable and sends at once. Each send then reschedules itself, and
 * a call that comes too early is rescheduled for the remaining time. Connection callbacks set or
 * clear the harvester, and d pauses the sender and stops it. A failed response, or a send made
 * while the previous response is still pending, is reported to the heartbeat checker.
 */
package unnamed

import android.os.Handler
import com.yandex.messaging.MessengerInitLogger
import com.yandex.messaging.core.net.entities.proto.PostMessageResponse
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.Heartbeat
import com.yandex.messaging.internal.authorized.x
import com.yandex.messaging.internal.storage.r
import java.util.concurrent.TimeUnit

class HeartbeatSender(
    private val logicHandler: Handler,
    profileRemovedDispatcher: x,
    private val clock: Clock,
    connectionHolder: ConnectionHolder,
    private val heartbeatChecker: LazyProvider<HeartbeatChecker>,
    private val foregroundStatusProvider: ForegroundStatusProvider,
    private val messengerCacheStorage: r,
    private val initLogger: MessengerInitLogger
) : ConnectionHolder.ConnectionListener, x.a {

    private var lastSentTime: Long = 0
    /**
     * scheduled is true while a send is posted to the handler. It blocks duplicate posts and makes
     * start return early.
     */
    private var scheduled = false
    private var paused = false
    private var requestInFlight = false
    private var harvester: Harvester? = null
    private var sendRunnable: Runnable? = null
    private var firstRun = true

    var currentCall: CancellableCall? by LightRequestHolder<CancellableCall?>()

    init {
        connectionHolder.addListener(this)
        profileRemovedDispatcher.e(this)
    }

    private fun clearCall() {
        currentCall = null
    }

    private fun createHeartbeat(): Heartbeat {
        val heartbeat = Heartbeat()
        heartbeat.type = Heartbeat.a(this.foregroundStatusProvider.currentStatus())
        return heartbeat
    }

    /**
     * While firstRun is true, the cached value is read again on each send. Sending is skipped but
     * rescheduled until that value is present and not "L". Once firstRun is false it stays false
     * until d sets it again.
     */
    private fun refreshFirstRun(): Boolean {
        if (!this.firstRun) {
            return false
        }
        val value = this.messengerCacheStorage.l0()
        this.firstRun = value == null || value == "L"
        return this.firstRun
    }

    private fun scheduleSend(delay: Long) {
        if (scheduled) {
            return
        }
        val runnable = this.sendRunnable
        // With assertions enabled, a missing runnable is reported. Either way, nothing is posted
        // without a runnable.
        if (!Assertions.isDisabled() && runnable == null) {
            Assertions.fail("No Runnable")
        }
        this.sendRunnable?.let {
            logicHandler.postDelayed(it, delay)
            scheduled = true
        }
    }

    private fun sendHeartbeat() {
        val harvester = this.harvester
        val runnable = this.sendRunnable
        if (harvester == null || runnable == null) {
            return
        }
        // Example: sent at 5000 ms and called again at 12000 ms, elapsed is 7000, so the send is
        // posted 13000 ms later unless one is already posted.
        val elapsed = clock.now() - lastSentTime
        if (elapsed < SEND_INTERVAL) {
            scheduleSend(SEND_INTERVAL - elapsed)
            return
        }
        clearCall()
        if (!refreshFirstRun()) {
            if (this.requestInFlight) {
                heartbeatChecker.get().onMissedResponse()
            }
            this.requestInFlight = true
            currentCall = this.harvester!!.post(
                object : ApprovalCallback() {
                    override fun createMessage(): ClientMessage {
                        return ClientMessage(null, createHeartbeat(), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, 0, false)
                    }

                    override fun handleResponse(response: PostMessageResponse): Int {
                        this@HeartbeatSender.requestInFlight = false
                        if (!isSuccess(response.status)) {
                            heartbeatChecker.get().onError()
                        }
                        return 0
                    }
                }
            )
            this@HeartbeatSender.lastSentTime = clock.now()
        }
        // scheduled is cleared first so that the next 20-second send can be posted.
        scheduled = false
        scheduleSend(SEND_INTERVAL)
    }

    fun start() {
        if (this.paused || scheduled) {
            return
        }
        this.initLogger.q()
        // The runnable exists only between start and stop, and sendHeartbeat does nothing without
        // it.
        this.sendRunnable = Runnable {
            sendHeartbeat()
        }
        sendHeartbeat()
    }

    override fun onConnectionLost() {
        this.harvester = null
    }

    override fun onHarvester(harvester: Harvester) {
        this.harvester = harvester
        sendHeartbeat()
    }

    override fun d() {
        this.paused = true
        this.firstRun = true
        stop()
    }

    /**
     * Cancels any posted send and drops the runnable, so later sends and connection callbacks do
     * nothing until start is called. It also resets the checker and the pending-response flag.
     */
    fun stop() {
        sendRunnable?.let {
            logicHandler.removeCallbacks(it)
        }
        this.sendRunnable = null
        heartbeatChecker.get().reset()
        this.scheduled = false
        this.requestInFlight = false
        clearCall()
    }

    companion object {
        private val SEND_INTERVAL = TimeUnit.SECONDS.toMillis(20)
    }
}
