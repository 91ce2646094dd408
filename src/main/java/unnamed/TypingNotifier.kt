/*
 * Sends typing notifications for one chat over the current connection. It tracks that connection
 * by registering itself as a ConnectionHolder listener at construction. Construction and
 * notifyTyping must run on logicHandler's looper, and while disconnected notifyTyping does
 * nothing.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.Typing

class TypingNotifier(
    private val logicHandler: Handler,
    private val clock: Clock,
    private val persistentChat: PersistentChat,
    private val connectionHolder: ConnectionHolder
) : ConnectionHolder.Listener {

    companion object

    private var harvester: Connection? = null
    /**
     * Starts at -2000 so that the first call sends whenever clock.now() is at least 0.
     */
    private var lastTypingTime: Long = -2000L

    init {
        Assertions.assertEquals(logicHandler.looper, Looper.myLooper())
        connectionHolder.addListener(this)
    }

    override fun onDisconnected() {
        harvester = null
    }

    override fun onConnected(harvester: Connection) {
        this.harvester = harvester
    }

    // Sends at most one typing notification every two seconds.
    fun notifyTyping() {
        Assertions.assertEquals(logicHandler.looper, Looper.myLooper())
        val currentHarvester = harvester ?: return
        val now = clock.now()
        // Skipped calls leave lastTypingTime unchanged: calls at 0, 1500 and 2000 send at 0 and
        // 2000 only.
        if (now - lastTypingTime >= 2000L) {
            lastTypingTime = now
            currentHarvester.send(
                ClientMessage(
                    typing = Typing(persistentChat.chatId)
                )
            )
        }
    }
}
