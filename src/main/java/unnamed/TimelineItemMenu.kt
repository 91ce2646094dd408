package unnamed

import android.os.Handler
import com.yandex.messaging.base.rights.ChatRightsFlag
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.MessageMenu
import com.yandex.messaging.internal.MessageMenuActions.MessageActionsBehaviour
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.ChatStorageNotifier

/**
 * The menus of one chat's stored messages: [getMenu] works one out from the message's row and the
 * user's rights in the chat; [listen] tells it at once and again each time the chat's rows change.
 */
class TimelineItemMenu(
    private val persistentChat: PersistentChat,
    private val cacheStorage: CacheStorage,
    private val notifier: ChatStorageNotifier,
) {
    fun interface Listener {
        fun onMenu(menu: MessageMenu)
    }

    /**
     * The message is found by its id where [ref] names one (an unsent message has no timestamp), else by its
     * timestamp. Null for a message that is not stored, removed or technical (no menu). A message the server does
     * not know yet offers only cancel and retry; reply needs the right to write, edit an own message,
     * delete an own message or the right to change the chat, pin the right to pin or the chat's setting.
     */
    fun getMenu(ref: LocalMessageRef): MessageMenu? {
        val info = cacheStorage.getChatInfoByInternalId(persistentChat.internalId)
        val rights = ChatRights.from(info.rights)
        val stored = ref.messageId?.let { cacheStorage.queryMessageById(persistentChat.internalId, it) }
            ?: cacheStorage.queryMessage(persistentChat.internalId, IdHolder(ref.timestamp))
        return stored.use { row ->
            if (!row.moveToFirst() || row.isRemoved || row.isTechnical) return null
            val serverRef = row.serverMessageRef
            val own = row.isOwn
            MessageMenu(
                serverRef = serverRef,
                reply = serverRef.takeIf { rights.canWrite() },
                edit = serverRef.takeIf { own && rights.canWrite() },
                pin = serverRef.takeIf { rights.has(ChatRightsFlag.PinMessage) || info.pinAllowed },
                delete = serverRef.takeIf { own || rights.canEdit() },
                deleteBehaviour = if (own) MessageActionsBehaviour.Own else MessageActionsBehaviour.Admin,
                threadReply = serverRef.takeIf { rights.has(ChatRightsFlag.WriteThreads) && !info.isThread },
                canAddToSavedMessages = !info.isSavedMessages,
                blockAuthor = row.authorId.takeIf { !own && !info.isChannel },
                canBeReported = !own,
                isChannel = info.isChannel,
                isStarred = row.isStarred.takeIf { row.isStarAllowed },
                isLocal = serverRef == null,
            )
        }
    }

    /** Tells [listener] the message's menu on the logic thread, now and after each change of the chat's rows. */
    fun listen(listener: Listener, ref: LocalMessageRef): Subscription {
        val handler = Handler(notifier.logicLooper)
        val chatListener = object : ChatStorageNotifier.ChatChangeListener {
            fun tell() {
                getMenu(ref)?.let(listener::onMenu)
            }

            override fun onTimestampsChanged(id: Long, changeObject: Collection<Long>) {
                if (id == persistentChat.internalId) tell()
            }

            override fun onChatChanged(id: Long, changeObject: ChatChange?) {
                if (id == persistentChat.internalId) tell()
            }
        }
        handler.post {
            notifier.addChatListener(chatListener)
            chatListener.tell()
        }
        return Subscription { handler.post { notifier.removeChatListener(chatListener) } }
    }
}
