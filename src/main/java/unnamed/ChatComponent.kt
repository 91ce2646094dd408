package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.authorized.chat.ChatMetadataController
import com.yandex.messaging.internal.storage.CacheStorage

/**
 * The graph of one chat, built by the chat scope (ChatScopeHolder) for a persistent chat and the
 * request that resolved it.
 */
interface ChatComponent {
    val persistentChat: PersistentChat

    /** Syncs this chat (SyncManager runs it while a chat's data is watched). */
    fun getSyncer(): ChatSyncer

    /** The chat's personal mentions (the timestamps of messages mentioning the user). */
    fun personalMentionsRepository(): MentionsCache

    /** The chat's info once it is known. */
    val info: ChatInfo?

    /** The chat's timeline. */
    val timelineController: ChatTimelineController

    /** Reads the chat's stored timeline. */
    val timelineReader: TimelineReader

    /** The profile's message store the chat reads (VoiceMessageReplyTrackLoader queries a message in it). */
    val cacheStorage: CacheStorage

    /** The chat's messages held back for lack of disk space (YaDiskSpaceErrorInteractor). */
    val messages: AttachmentCache

    /** The chat's metadata and its addressee's, as stored and as they change. */
    fun metadataObserver(): ChatMetadataController

    /** The rights of the chat's members. */
    fun memberRights(): com.yandex.messaging.domain.ChatMemberRightsController

    /** Sends the chat's bot requests (SendBotRequestUseCase). */
    fun botRequestSender(): BotRequestSender

    /** The chat bot's text suggestions (GetTextSuggestUseCase, SendTextSuggestUseCase). */
    fun textSuggestController(): com.yandex.messaging.internal.authorized.textsuggest.ChatTextSuggestController

    /** Who an @-mention in the chat's input may name (GetMentionSuggestUseCase). */
    fun mentionSuggester(): MentionSuggester

    /** Reloads the chat's messages in reduced form when their views are asked for (MessageViewsRefresher). */
    val reducedMessageRefresher: com.yandex.messaging.internal.authorized.chat.refresher.ReducedMessageRefresher

    /** The chat's rate limit as it changes (GetRateLimitUseCase). */
    val rateLimitSource: com.yandex.messaging.internal.authorized.chat.RateLimitSource

    /** Follows the chat's miniapp URL (GetMiniappUrlUseCase). */
    fun chatMiniappController(): com.yandex.messaging.domain.miniapp.ChatMiniappController

    /** Follows the chat's name (GetChatNameUseCase): a new reader on the caller's thread. */
    fun chatNameProvider(): com.yandex.messaging.internal.authorized.chat.NameController

    /** Follows the chat's description (GetChatDescriptionUseCase). */
    fun descriptionController(): com.yandex.messaging.internal.authorized.chat.DescriptionController

    /** The chat's organizations, and moving the chat to another one (UpdateOrganizationUseCase). */
    fun organizationController(): com.yandex.messaging.domain.chat.ChatOrganizationController

    /** Keeps the chat's stored participants count fresh while subscriptions are open. */
    fun chatHistoryLoader(): ParticipantsCountLoader

    /** Loads the chat's missing history (around a message, the newest, the unseen) from the server. */
    fun historyLoader(): MessageHistoryLoader?

    /** Loads a range of the chat's timeline from the server and stores it (a timeline gap's placeholder). */
    fun timelineLoadingController(): TimelineLoadingController

    /** Checks the chat against the server's newest timestamps (HistorySyncController). */
    fun historySyncChecker(): HistorySyncChecker

    /** Searches the chat's messages on the server and stores those found (ChatSearchObservable). */
    val messageSearchController: com.yandex.messaging.internal.authorized.chat.MessageSearchController

    /** The chat's admins as stored and as they change (GetChatAdminsUseCase). */
    val chatAdminsController: ChatAdminsController

    /** The chat's members as the store holds them (GetChatMembersUseCase). */
    fun members(): ChatMembersController

    /** Pages and searches the chat's participants on the server (GetChatParticipantsUseCase). */
    fun participantsController(): com.yandex.messaging.internal.authorized.chat.ChatParticipantsApiController

    /** Reads and follows the chat's invite hash (GetChatLinkUseCase, GetChatInviteHashUseCase). */
    val inviteHashReader: com.yandex.messaging.internal.authorized.chat.InviteHashController

    /** Works out the menus of the chat's messages (GetMessageMenuUseCase follows one). */
    val timelineItemMenu: TimelineItemMenu

    /** Sends the user's poll votes in this chat (PollVoteAction). */
    fun pollVoteController(): com.yandex.messaging.domain.poll.PollMessageVoteController

    /** One message's reactions, fetched from the backend and again on each newer version. */
    fun reactionsObservable(): MessageReactionsObserver

    /** Queues, stores and sends the user's messages in this chat (ChatActions2's sendOutgoing); made on the logic looper. */
    fun outgoingMessageHandler(): OutgoingMessageHandler

    /** Edits and deletes the chat's posted messages (DeleteMessageUseCase). */
    fun getEditMessageCallFactory(): TimelineMessageSender

    /** The chat's messages shown translated (MessageTranslationRequest). */
    fun translationStore(): MessageTranslationStore

    /** The user has seen the chat up to the message at [timestamp] (ChatActions2's markSeen; on the logic looper). */
    fun markSeen(timestamp: Long)

    /** Stars and unstars the chat's messages (ChatActions2's updateFields; on the logic looper). */
    fun starsSender(): SocketStarsSender

    /** Reports the chat's messages and the chat itself (on the logic looper). */
    fun messageReporter(): MessageReporter

    /** Mutes the chat's notifications, or turns them back on (the user's ChatMuteController; on the logic looper). */
    fun setMute(mute: Boolean)

    /** Leaves the chat (ChatMembershipController; on the logic looper): once the backend agrees, the chat is removed from the user's chats. */
    fun leave()

    fun interface Factory {
        fun create(chat: PersistentChat, request: ChatRequest): ChatComponent
    }
}
