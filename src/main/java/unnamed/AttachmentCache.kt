/*
 * Hands out one shared state flow per message id, seeded from the outbox entry with its attachment
 * list. It also records whether the message data is an image or gallery message. Every call must
 * run on the logic looper, and the map is touched from that looper alone. Flows whose subscriber
 * count has dropped to zero are dropped from the map on the next miss. cancel pushes null into a
 * cached flow.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import android.os.Looper
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.internal.entities.GalleryMessageData
import com.yandex.messaging.internal.entities.ImageMessageData
import kotlinx.coroutines.flow.MutableStateFlow

class AttachmentCache(
    appDatabase: MessagingDatabase,
    private val logicLooper: Looper
) {

    private val database = appDatabase.outboxDao
    private val cache = HashMap<String, MutableStateFlow<YaDiskSpaceError?>>()

    /**
     * Runs only on a cache miss, so unused entries stay in the map until another message id is
     * first requested.
     */
    private fun removeUnused() {
        val i = cache.iterator()
        while (i.hasNext()) {
            if (i.next().value.subscriptionCount.value == 0) {
                i.remove()
            }
        }
    }

    fun getAttachments(messageId: String): Flow<YaDiskSpaceError?> {
        Assertions.assertEquals(Looper.myLooper(), logicLooper)
        cache[messageId]?.apply {
            return this
        }
        removeUnused()

        val flow = MutableStateFlow<YaDiskSpaceError?>(null)
        // When the outbox has no such message, the flow holding null is returned without being
        // cached, so the next call queries again.
        val message = database.getMessage(messageId)
            ?: return flow
        val attachments = message.attachments?.toList()
        Assertions.assertFalse(attachments.isNullOrEmpty())
        flow.tryEmit(
            YaDiskSpaceError(
                messageId,
                message.messageData is ImageMessageData || message.messageData is GalleryMessageData,
                attachments ?: emptyList()
            )
        )
        cache[messageId] = flow
        return flow
    }

    fun cancel(messageId: String) {
        Assertions.assertEquals(Looper.myLooper(), logicLooper)
        // The entry is kept, so later callers get null until the entry is pruned after its
        // subscribers leave.
        cache[messageId]?.tryEmit(null)
    }

}
