package unnamed

import com.yandex.messaging.base.rights.ChatRightsFlag

/** The user's rights in one chat: a bit per [ChatRightsFlag], as the chat's role row stores them. */
class ChatRights private constructor(mask: Int) : RightsModifier(mask) {

    override fun createWithMask(mask: Int): RightsModifier = ChatRights(mask)

    fun has(flag: ChatRightsFlag): Boolean = isSet(flag)

    fun canWrite(): Boolean = has(ChatRightsFlag.Write)

    fun isReactionsAllowed(): Boolean = has(ChatRightsFlag.SendReactions)

    /** The chat itself may be changed (its name, description, avatar). */
    fun canEdit(): Boolean = has(ChatRightsFlag.Change)

    /** Posting in a restricted chat: by those who may write (no flag of its own). */
    fun canPostRestricted(): Boolean = has(ChatRightsFlag.Write)

    fun canJoin(): Boolean = has(ChatRightsFlag.Join)

    fun canLeave(): Boolean = has(ChatRightsFlag.Leave)

    fun canTranslate(): Boolean = has(ChatRightsFlag.Translate)

    /** The chat's files may be acted on in the media browser: by those who may read it (no flag of its own; chosen). */
    val isSelectionAllowed: Boolean get() = has(ChatRightsFlag.Read)

    /** Its media may not be shared on (copied, pinned): a chat the user cannot write to. */
    fun isRestricted(): Boolean = !canWrite()

    /** A poll's results may be saved as a file: by those who may change the chat (no flag of its own). */
    fun canDownloadPollResults(): Boolean = has(ChatRightsFlag.Change)

    companion object {
        @JvmStatic
        fun from(value: Int): ChatRights = ChatRights(value)

        /** Rights by their server names; names this version does not know are skipped. */
        @JvmStatic
        fun fromNames(names: Array<String>?): ChatRights {
            val flags = names.orEmpty().mapNotNull { name -> ChatRightsFlag.entries.find { it.serverName() == name } }
            return ChatRights(0).withFlags(added = flags.toTypedArray()) as ChatRights
        }
    }
}
