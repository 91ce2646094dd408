/*
 * Holds one chat's identity and type flags, built directly or from ChatInfo through fromInfo.
 * Namespace flags are derived from chatId, some once at construction and some on each access. init
 * enforces two rules: a private chat must have an addresseeId, and a support-bot chat must also be
 * a bot chat. Equality and hashCode depend only on chatInternalId. @Transient-marked fields are
 * emitted as transient JVM fields, so Java serialization skips them.
 */
package unnamed

import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.ChatId
import com.yandex.messaging.internal.entities.ChatNamespaces

class PersistentChat(
    @JvmField val chatInternalId: Long,
    @JvmField val chatId: String,
    @JvmField val addresseeId: String?,
    @JvmField val isPrivate: Boolean,
    @JvmField val isSavedMessages: Boolean,
    @Transient @JvmField val isChatWithBot: Boolean,
    @Transient @JvmField val isChatWithSupportBot: Boolean,
    @JvmField val currentProfileId: String?,
    @JvmField val parentInternalId: Long?,
    @JvmField val parentMessageTimestamp: Long?,
    @Transient @JvmField val isStub: Boolean,
    @Transient @JvmField val isTransient: Boolean,
    @Transient @JvmField val isPredicted: Boolean,
    /** A chat whose stored data is known to be out of date (GetChatAdminsUseCase then skips its stored admins); nothing marks one yet. */
    @Transient @JvmField val isStale: Boolean = false
) {
    init {
        // A private chat must name its addressee; this check does not depend on Assertions being
        // disabled, unlike the one below.
        Assertions.checkArgument(!isPrivate || addresseeId != null)
        if (isChatWithSupportBot) {
            if (!Assertions.isDisabled() && !isChatWithBot) {
                Assertions.fail("isChatWithSupportBot can not be true if isChatWithBot is false")
            }
        }
    }

    val internalId: Long get() = chatInternalId

    /**
     * Recomputed through ChatTypes.classifyChat on every access.
     */
    val storageKey: String get() = ChatTypes.classifyChat(this)

    /**
     * Null when either the parent id or the timestamp is missing; a new instance is built on each
     * call.
     */
    val parentMessageRef: ParentMessageRef?
        get() {
            return ParentMessageRef(
                parentInternalId ?: return null,
                parentMessageTimestamp ?: return null,
                chatId
            )
        }

    /**
     * Evaluated once at construction, unlike isSupportedNamespace, which asks ChatNamespaces again
     * each time.
     */
    private val personalNamespace = ChatNamespaces.isPersonal(chatId)

    val namespaceKind = ChatNamespaces.kindOf(chatId)

    val isSystemNamespace = ChatNamespaces.isSystem(chatId)

    val isPersonalNamespace
        get() = personalNamespace

    /**
     * True only for chats that are neither in the personal namespace nor private.
     */
    val isRegularChat
        get() = !personalNamespace && !isPrivate

    val isSupportedNamespace
        get() = ChatNamespaces.isSupported(chatId)

    fun toServerMessageRef(timestamp: Long) = ServerMessageRef(chatId, timestamp)

    override fun hashCode() = chatInternalId.hashCode()

    /**
     * Two instances with the same chatInternalId are equal even if other fields differ, matching
     * hashCode.
     */
    override fun equals(other: Any?) = other === this || (other as? PersistentChat)?.chatInternalId == chatInternalId

    /**
     * isStale is not printed.
     */
    override fun toString(): String {
        return "PersistentChat(chatInternalId=$chatInternalId, chatId=$chatId, addresseeId=$addresseeId, " +
            "isPrivate=$isPrivate, isSavedMessages=$isSavedMessages, isChatWithBot=$isChatWithBot, " +
            "isChatWithSupportBot=$isChatWithSupportBot, currentProfileId=$currentProfileId, " +
            "parentInternalId=$parentInternalId, parentMessageTimestamp=$parentMessageTimestamp, " +
            "isStub=$isStub, isTransient=$isTransient, isPredicted=$isPredicted)"
    }

    /**
     * Treats chatId as a thread id and points the message reference at the parent chat with the
     * parent timestamp.
     */
    class ParentMessageRef(
        val parentInternalId: Long,
        val parentMessageTimestamp: Long,
        private val chatId: String
    ) {
        private val threadId = ChatId.ThreadId(chatId)
        private val serverChatId = threadId.parentChatId().asString()
        private val serverMessageRef = ServerMessageRef(threadId.parentChatId().asString(), parentMessageTimestamp)

        fun messageRef(): ServerMessageRef = serverMessageRef
    }

    companion object {
        /**
         * isStale is not taken from ChatInfo and stays at its default false.
         */
        fun fromInfo(info: ChatInfo): PersistentChat {
            return PersistentChat(
                info.internalId,
                info.chatId,
                info.addresseeId,
                info.isPrivate,
                info.isSavedMessages,
                info.isChatWithBot,
                info.isChatWithSupportBot,
                info.currentProfileId,
                info.parentInternalId,
                info.parentMessageTimestamp,
                info.isStub,
                info.isTransient,
                info.isPredicted
            )
        }
    }
}
