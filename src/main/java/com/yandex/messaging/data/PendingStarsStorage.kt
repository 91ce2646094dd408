/*
 * Tracks star or unstar requests that are not yet confirmed, keyed by message, and pushes changes
 * to per-message listeners behind getPendingStarFlow. Each addPendingStar returns a new increasing
 * pending id. removePendingStar clears an entry only if no newer request for that message replaced
 * it, so a late confirmation of an older toggle cannot erase a newer one.
 */
package com.yandex.messaging.data

import com.yandex.messaging.core.net.entities.proto.message.MessageRef
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import unnamed.CoroutineDispatchers

class PendingStarsStorage(private val dispatchers: CoroutineDispatchers) {

    private val pendingCounter = AtomicInteger(0)
    private val messageRefsByPendingId = ConcurrentHashMap<Int, MessageRef>()
    private val pendingStars = ConcurrentHashMap<MessageRef, PendingStar>()
    private val starCollectors =
        ConcurrentHashMap<MessageRef, CopyOnWriteArraySet<((PendingStar?) -> Unit)>>()

    fun addPendingStar(messageRef: MessageRef, isStarred: Boolean): Int {
        dispatchers.checkThread()
        val pendingId = pendingCounter.incrementAndGet()
        val star = PendingStar(pendingId, isStarred)
        pendingStars[messageRef] = star
        // Listeners run synchronously on the calling thread, before the id-to-message mapping is
        // stored.
        starCollectors[messageRef]?.forEach { callback ->
            callback.invoke(star)
        }
        messageRefsByPendingId[pendingId] = messageRef
        return pendingId
    }

    fun isStarred(messageRef: MessageRef): Boolean? = pendingStars[messageRef]?.isStarred

    fun removePendingStar(pendingId: Int) {
        dispatchers.checkThread()

        val messageRef = messageRefsByPendingId.remove(pendingId) ?: return
        // Returns early if a later removal for the same message already cleared the entry.
        val star = pendingStars[messageRef] ?: return

        // Example: adds for message A get ids 1 then 2; removing id 1 finds pendingId 2, and 2 <=
        // 1 fails, so the newer state stays.
        if (star.pendingId <= pendingId) {
            pendingStars.remove(messageRef)
            starCollectors[messageRef]?.forEach { collector ->
                collector.invoke(null)
            }
        }
    }

    fun getPendingStarFlow(messageRef: MessageRef): Flow<Boolean?> = callbackFlow {
        dispatchers.checkCollectorThread()

        val star = pendingStars[messageRef]
        // The first value is the current pending state, or null when none is pending.
        trySend(star?.isStarred)

        // putIfAbsent makes concurrent collectors of one message share a single listener set.
        val observers = starCollectors[messageRef]
            ?: CopyOnWriteArraySet<(PendingStar?) -> Unit>().let { observers ->
                starCollectors.putIfAbsent(messageRef, observers) ?: observers
            }

        val listener: (PendingStar?) -> Unit = { star -> trySend(star?.isStarred) }

        observers.add(listener)

        awaitClose {
            dispatchers.checkCollectorThread()
            observers.remove(listener)
            // Drops the per-message set once its last listener leaves.
            if (observers.isEmpty()) {
                starCollectors.remove(messageRef)
            }
        }
    }

    private data class PendingStar(val pendingId: Int, val isStarred: Boolean)

}
