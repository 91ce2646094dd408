package com.yandex.messaging.internal

import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.internal.entities.ChatId
import com.yandex.messaging.internal.entities.ChatNamespaces

/**
 * What the local cache knows of one chat: its ids, its kind, the user's settings for it and how many
 * of its messages the user has not read yet.
 */
data class ChatInfo(
    val internalId: Long,
    val chatId: String,
    val name: String? = null,
    val addresseeId: String? = null,
    val organizationId: Long = 0L,
    val isChannel: Boolean = false,
    val isMuted: Boolean = false,
    val isFavorite: Boolean = false,
    val isMember: Boolean = true,
    val isReadOnly: Boolean = false,
    val isDeleted: Boolean = false,
    val unreadCount: Int = 0,
    private val pendingUpdates: Boolean = false,
    val isChatWithBot: Boolean = false,
    val isChatWithSupportBot: Boolean = false,
    val currentProfileId: String? = null,
    val parentInternalId: Long? = null,
    val parentMessageTimestamp: Long? = null,
    /** Made locally before the server knows the chat (a stub), transient or predicted. */
    val isStub: Boolean = false,
    val isTransient: Boolean = false,
    val isPredicted: Boolean = false,
    /** The user's rights in the chat: a bit per ChatRightsFlag (unnamed.ChatRights reads them). */
    val rights: Int = 0,
    val participantsCount: Int = 0,
    /** Whether the chat's organization may be changed, and whether it is locked against changes. */
    val organizationEditable: Boolean = false,
    val organizationLocked: Boolean = false,
    /** Messages show their authors even where the chat's kind would hide them. */
    val forceShowAuthors: Boolean = false,
    /** Members may pin messages whatever their rights (the chat's setting). */
    val pinAllowed: Boolean = false,
    /** The chat has no notifications to set (its notifications switch is hidden). */
    val notificationsUnavailable: Boolean = false,
    /** The chat's other member is a guest of the current organization (the guest badge). */
    val isGuest: Boolean = false,
    /** Organizations are linked to the chat (its organizations list). */
    val hasOrganizations: Boolean = false,
    /** The chat belongs to the user's own organization (the organization badge, not the external one). */
    val isSameOrganization: Boolean = false,
    /** The chat is marked verified (the verified badge). */
    val isVerified: Boolean = false,
    /** Meetings can be started from the chat's menu; hidden (secret) and archived chats. */
    val supportsMeetings: Boolean = false,
    val isHidden: Boolean = false,
    val isArchived: Boolean = false,
    /** The participants count is shown whatever the backend config and the chat's kind; the chat's
     *  participants are hidden (no source fills these yet). */
    val forceParticipantsCount: Boolean = false,
    private val participantsHidden: Boolean = false,
    /** The hash of the chat's invite link (no source fills it yet). */
    val inviteHash: String? = null,
    /** The chat's last message as stored (no source fills it yet). */
    val localMessage: unnamed.LocalMessage? = null,
    /** The chat's writing rules for the input (no source fills them yet): restricted posting, a phone asked at
     *  sign-in, no sign-in check, anonymous writing, write access granted beside the rights. */
    val isRestricted: Boolean = false,
    val phoneRequired: Boolean = false,
    val authCheckSkipped: Boolean = false,
    val anonymousWriteAllowed: Boolean = false,
    val hasWriteAccess: Boolean = false,
    /** The other user's average response time in a private chat (no source fills it yet). */
    val averageResponseTime: Long? = null,
    /** A further user id whose mention in the chat counts as the user's own (MentionNotificationHandler; no source fills it yet). */
    val mentionUserId: String? = null,
    /** Stands for a chat whose info failed to load (GetChatInfoUseCase skips failures: none is made yet). */
    val isError: Boolean = false,
    /** The user blocked the private chat's other member; the user follows the thread (no source fills these yet). */
    val isBlocked: Boolean = false,
    val isThreadSubscribed: Boolean = false,
    /** The chat's events mask (ChatEventsFlags reads it); no source fills it yet. */
    val eventsMask: Long = 0L,
) {
    /** A chat in one of the system namespaces. */
    val isSystemChat: Boolean get() = ChatNamespaces.isSystem(chatId)

    /** The chat has another user to report: a private chat that is not the saved messages. */
    fun isReportable(): Boolean = addresseeId != null && !isSavedMessages

    fun hasHiddenParticipants(): Boolean = participantsHidden

    /** The request that opens this chat. */
    fun chatRequest(): com.yandex.messaging.ChatRequest = unnamed.ChatRequests.createExistingChat(chatId)

    /** The user may change the chat (its info, avatar, settings): the rights' change right. */
    fun isEditable(): Boolean = unnamed.ChatRights.from(rights).canEdit()

    /** The chat's notifications are off and may be turned on. */
    fun canEnableNotifications(): Boolean = isMuted && !notificationsUnavailable

    /** The chat belongs to an organization, not to the personal space (organization 0). */
    val isOrganization: Boolean get() = organizationId != PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID

    val isPrivate: Boolean get() = ChatId.parse(chatId) is ChatId.PrivateChatId

    val isThread: Boolean get() = ChatId.parse(chatId) is ChatId.ThreadId

    /** The user's own chat with themself. */
    val isSavedMessages: Boolean
        get() = (ChatId.parse(chatId) as? ChatId.PrivateChatId)?.let { it.firstUserId == it.secondUserId } == true

    val namespace: Int get() = ChatNamespaces.namespaceOf(chatId)

    /** A chat in one of the namespaces the SDK's configuration marks personal. */
    val isPersonal: Boolean get() = ChatNamespaces.isPersonal(chatId)

    /** The server knows the chat: it is neither a local stub nor transient nor predicted. */
    fun isValidated(): Boolean = !isStub && !isTransient && !isPredicted

    /** The chat's kind as the analytics name it. */
    val type: String
        get() = when {
            isPrivate -> "private"
            isChannel -> "channel"
            isThread -> "thread"
            else -> "group"
        }

    /** Local changes (settings, seen marker) not yet confirmed by the server. */
    fun hasPendingUpdates(): Boolean = pendingUpdates

    /** A thread's parent message (as PersistentChat's parentMessageRef): null unless both parent fields are set. */
    fun parentMessage(): unnamed.PersistentChat.ParentMessageRef? {
        return unnamed.PersistentChat.ParentMessageRef(parentInternalId ?: return null, parentMessageTimestamp ?: return null, chatId)
    }
}
