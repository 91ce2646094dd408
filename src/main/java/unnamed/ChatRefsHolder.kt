/*
 * Tracks the set of selected messages in one chat and reports which actions the selection allows.
 * A MessageRefTracker maps each message's internal id to a MessageRefHolder that exposes a
 * MessageRefState. Each holder gets a callback that re-runs updateListener. Every add, remove or
 * holder callback recomputes delete, forward, reply, pin and sharing permissions and pushes them
 * to the RefsListener. getServerRefs and collectServerRefs turn the selection into delete or
 * forward refs. close releases every holder and detaches the listener.
 */
package unnamed

import android.util.LongSparseArray
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.MessageRefState
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge

class ChatRefsHolder(private val chatScopeBridge: ChatScopeBridge, private val chatRequest: ChatRequest) {


    fun createTracker(listener: RefsListener?): MessageRefTracker {
        return MessageRefTracker(listener)
    }

    inner class MessageRefTracker(private var listener: RefsListener?) :
        Subscription {
        /**
         * Keys are message internal ids. A null value marks a message added without a local ref:
         * it disables delete, forward, reply and pin, and makes both ref getters throw.
         */
        private val refsByMessageId: LongSparseArray<MessageRefHolder?> = LongSparseArray()
        fun addMessageRef(messageInternalId: Long, ref: LocalMessageRef?) {
            Assert.assertOnUiThread()
            Assert.assertNotNull(listener)
            // The lookup cannot tell a missing id from one stored as null. So only ids that
            // already have a holder are skipped, and a null entry is replaced if the id is added
            // again.
            if (refsByMessageId[messageInternalId] != null) {
                return
            }
            if (ref != null) {
                val holder: MessageRefHolder =
                    MessageRefHolder(
                        chatScopeBridge,
                        chatRequest,
                        ref
                    ) { updateListener() }
                refsByMessageId.put(messageInternalId, holder)
            } else {
                this.refsByMessageId.put(messageInternalId, null)
            }
            updateListener()
        }

        override fun close() {
            // The listener is cleared first, so any updateListener call triggered while the
            // holders close returns early.
            listener = null
            val size = refsByMessageId.size()
            for (i in 0 until size) {
                val holder: MessageRefHolder? = refsByMessageId.valueAt(i)
                holder?.close()
            }
            refsByMessageId.clear()
        }

        /**
         * Returns delete refs in ascending id order, and an empty array for an empty selection. It
         * throws if any entry has no state or no delete ref. That cannot happen when the last
         * onDeleteAllowedChanged reported true.
         */
        fun getServerRefs(): Array<ServerMessageRef> {
            val size = refsByMessageId.size()
            val refs = arrayOfNulls<ServerMessageRef>(size)
            for (i in 0 until size) {
                val holder: MessageRefHolder? = refsByMessageId.valueAt(i)
                val state: MessageRefState? = holder?.getState()
                if (state == null || state.getDeleteRef() == null) {
                    throw IllegalStateException()
                }
                refs[i] = state.getDeleteRef()
            }
            return refs as Array<ServerMessageRef>
        }

        /**
         * Walks the selection like getServerRefs but reads forward refs. A linear contains check
         * drops duplicates, so two messages with the same forward ref give one entry in first-seen
         * order. It throws if any entry lacks a forward ref.
         */
        fun collectServerRefs(): Array<ServerMessageRef> {
            val refsSize = refsByMessageId.size()
            val refsArrayList = ArrayList<ServerMessageRef>()
            for (i in 0 until refsSize) {
                val holder: MessageRefHolder? = refsByMessageId.valueAt(i)
                val state: MessageRefState? = holder?.getState()
                val forwardRef = state?.getForwardRef()
                if (forwardRef == null) {
                    throw IllegalStateException()
                }
                if (!refsArrayList.contains(forwardRef)) {
                    refsArrayList.add(forwardRef)
                }
            }
            return refsArrayList.toTypedArray()
        }

        val isEmpty: Boolean
            get() = refsByMessageId.size() == 0

        /**
         * Recomputes every permission from scratch on each call. Delete and forward start true
         * only for a non-empty selection and are AND-ed across entries. Reply, pin and sharing are
         * overwritten by each entry, so they reflect the last id in key order.
         */
        fun updateListener() {
            Assert.assertOnUiThread()
            val listener = this.listener ?: return
            var canBeDeleted = refsByMessageId.size() != 0
            // Forward is capped by count: with 99 selected messages it can still be allowed, but
            // with 100 it is off even if each message has a forward ref.
            var canBeForwarded = refsByMessageId.size() != 0 && refsByMessageId.size() < 100
            var canBeReplied: ServerMessageRef? = null
            var canBePinned: ServerMessageRef? = null
            var anyPending = false
            var canBeSharedAndCopied = false
            val size = refsByMessageId.size()
            for (i in 0 until size) {
                val holder: MessageRefHolder? = refsByMessageId.valueAt(i)
                val state: MessageRefState? = holder?.getState()
                if (state != null) {
                    canBeDeleted = canBeDeleted && state.getDeleteRef() != null
                    canBeForwarded = canBeForwarded && state.getForwardRef() != null
                    canBeReplied = state.getReplyRef()
                    canBePinned = state.getPinRef()
                    canBeSharedAndCopied = state.isSharingAllowed()
                    anyPending = anyPending || state.isPending() == true
                } else {
                    canBeForwarded = false
                    canBeDeleted = canBeForwarded
                    canBeReplied = null
                    canBePinned = null
                }
            }
            // Reply and pin apply only to a single selected message
            if (refsByMessageId.size() != 1) {
                canBePinned = null
                canBeReplied = null
            }
            listener.onSharingAllowedChanged(canBeSharedAndCopied)
            // One pending message anywhere disables delete, forward, reply and pin for the whole
            // selection. Sharing is still reported from its computed value.
            if (anyPending) {
                listener.onDeleteAllowedChanged(false)
                listener.onForwardAllowedChanged(false)
                listener.onReplyRefChanged(null)
                listener.onPinMessageChanged(null)
            } else {
                listener.onDeleteAllowedChanged(canBeDeleted)
                listener.onForwardAllowedChanged(canBeForwarded)
                listener.onReplyRefChanged(canBeReplied)
                listener.onPinMessageChanged(canBePinned)
            }
        }

        /**
         * The holder is closed before its entry is dropped. An id that is not present still
         * triggers a listener update.
         */
        fun removeMessageRef(messageInternalId: Long) {
            Assert.assertOnUiThread()
            Assert.assertNotNull(listener)
            val holder: MessageRefHolder? = refsByMessageId[messageInternalId]
            holder?.close()
            refsByMessageId.remove(messageInternalId)
            updateListener()
        }
    }

    /**
     * Each updateListener run that still has a listener calls all five methods exactly once.
     */
    interface RefsListener {
        fun onSharingAllowedChanged(canBeSharedAndCopied: Boolean)
        fun onForwardAllowedChanged(canBeForwarded: Boolean)
        fun onPinMessageChanged(pinMessageRef: ServerMessageRef?)
        fun onDeleteAllowedChanged(canBeDeleted: Boolean)
        fun onReplyRefChanged(replyRef: ServerMessageRef?)
    }
}
