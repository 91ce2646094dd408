/*
 * Collects server notifications in a concurrent deque and stamps each one with the clock's current
 * time on push. Readers get a snapshot list in insertion order, and clear empties the queue.
 */
package unnamed

import com.yandex.messaging.core.net.entities.proto.message.ServerNotification
import java.util.concurrent.ConcurrentLinkedDeque

internal class NotificationQueue(private val clock: Clock) {

    private val notifications = ConcurrentLinkedDeque<ServerNotification>()

    fun clear() = notifications.clear()

    fun getNotifications(): List<ServerNotification> = notifications.toList()

    /**
     * The timestamp is set on the passed object itself before it is queued, so the caller's
     * instance also carries the new time.
     */
    fun push(serverNotification: ServerNotification) {
        serverNotification.setTimestampMs(clock.now())
        notifications.add(serverNotification)
    }

}
