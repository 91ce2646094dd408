/*
 * Builds a MessageModel for one timeline message, deciding which menu refs, thread refs, reaction
 * data and flags the message exposes. Both entry points read the chat info and user profile from
 * the cache, rebind the server ref to the current chat id, and hand off to fillMessageModel. That
 * method computes chat-wide permission booleans once and then visits the local message. Only a
 * regular message fills in refs and flags, while separators, removed, tech and unsupported entries
 * just mark the model complete. Private helpers look up the cached thread chat derived from a
 * message to count replies, decide thread eligibility and build message links.
 */
package unnamed

import com.yandex.messaging.MessagingFlags
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.base.rights.ChatRightsFlag
import com.yandex.messaging.base.rights.OrganizationRightsFlag
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.core.net.entities.proto.message.MessageRef
import com.yandex.messaging.data.PendingStarsStorage
import com.yandex.messaging.data.SdkPreferenceStore
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.MessageMenuActions
import com.yandex.messaging.internal.MessageModel
import com.yandex.messaging.internal.PersonalChats
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.ChatId
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.PollMessageData
import com.yandex.messaging.internal.entities.RemovedMessageData
import com.yandex.messaging.internal.entities.StickerMessageData
import com.yandex.messaging.internal.entities.TechBaseMessage
import com.yandex.messaging.internal.entities.UnsupportedMessageData
import com.yandex.messaging.internal.entities.VoiceMessageData
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.UserProfile

import java.util.Date

class MessageModelFactory(
    private val timelineContext: TimelineContext,
    private val timelineReader: TimelineReader,
    private val pinnedMessageReader: PinnedMessageReader,
    private val cacheStorage: CacheStorage,
    private val messengerEnvironment: MessengerEnvironment,
    private val experimentConfig: ExperimentConfig,
    private val externalOperationsEnabler: ExternalOperationsEnabler,
    private val chatBackendConfigReader: ChatBackendConfigReader,
    private val pendingStarsStorage: PendingStarsStorage,
    private val threadChatConfig: ThreadConfig,
    private val sdkPreferenceStore: SdkPreferenceStore,
    private val publicReactionsReporter: ReactionsAnalytics,
) {

    /**
     * A null ref throws NullPointerException from the !! before any lookup. A ref with no local
     * message in the timeline yields null, while a missing server ref still produces a model whose
     * refs are all null.
     */
    fun createMessageModel(messageRef: LocalMessageRef?): MessageModel? {
        val message = timelineReader.findLocalMessage(messageRef!!) ?: return null
        val serverRef = timelineReader.findServerRef(messageRef)
        val chatInfo = cacheStorage.getChatById(timelineContext.chatId)
        val userProfile = cacheStorage.getUserProfile()
        // The copy replaces the ref's chat id with the cached chat's id, so getMessageLink and the
        // thread lookups that read chatId or requiredChatId see this chat.
        val prefilledServerRef = serverRef?.copy(chatId = chatInfo.chatId)
        return fillMessageModel(prefilledServerRef, message, chatInfo, userProfile)
    }

    /**
     * Follows the same flow as createMessageModel but takes a message the caller already holds, so
     * it never returns null.
     */
    fun createServerMessageModel(containerServerRef: ServerMessageRef?, localMessage: LocalMessage): MessageModel {
        val chatInfo = cacheStorage.getChatById(timelineContext.chatId)
        val userProfile = cacheStorage.getUserProfile()
        val prefilledServerRef = containerServerRef?.copy(chatId = chatInfo.chatId)
        return fillMessageModel(prefilledServerRef, localMessage, chatInfo, userProfile)
    }

    fun fillMessageModel(
        serverRef: ServerMessageRef?,
        localMessage: LocalMessage,
        chatInfo: ChatInfo,
        userProfile: UserProfile?
    ): MessageModel {
        // These values are computed once per call and captured by the visitor below.
        // hasRightToWrite and hasPinningRight also require the account type "U" through
        // isMessengerUser.
        val chatRights = ChatRights.create(chatInfo.rights)
        val showWorkplaceFeatures = experimentConfig.isFlagEnabled(MessagingFlags.messengerWorkplaces)
        val isCurrentOrganizationPersonal =
            sdkPreferenceStore.currentOrganizationIdOrDefault == PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID
        val isMessengerAvailable = messengerEnvironment.isMessengerAvailable
        // Example: with the workplaces flag on and a non-personal current organization,
        // canWriteMessage is false even in an active chat, so the non-own branch leaves the text
        // null.
        val canWriteMessage =
            chatInfo.isActive && isMessengerAvailable && (isCurrentOrganizationPersonal || !showWorkplaceFeatures)
        val hasRightToWrite = chatRights.hasFlag(ChatRightsFlag.Write) && isMessengerUser
        val isPublicChatOwnerOrWithWriteRights = hasRightToWrite && chatRights.canManage()
        val isPublicChatWithoutReadOnlyAndWithoutWriteRight = chatInfo.isReadOnly || chatRights.canManage()
        val isPersonalOrPublicChatWithWriteRight = hasRightToWrite && !chatInfo.isSecret
        val isPublicChatWithoutDividerAndUserIsOwnerOrAdmin = chatInfo.hasThreads && chatInfo.isReadOnly
        val hasPinningRight = (chatRights.hasFlag(ChatRightsFlag.PinMessage) || chatInfo.isAdmin) && isMessengerUser
        // The match is by equality with the currently pinned ref, and a null serverRef never
        // counts as pinned.
        val isCurrentMessagePinned = serverRef != null && serverRef == pinnedMessageReader.getCurrentPinned()
        val messageLink = getMessageLink(serverRef)

        return MessageModel().apply {
            // accept dispatches to the callbacks below. Only addMessage sets refs and flags, while
            // the other callbacks only call setComplete(true).
            localMessage.accept(object : MessageFactory<Unit> {
                override fun addDateSeparator(date: Date?) {
                    setComplete(true)
                }

                override fun addMessage(message: Message<out MessageData>, isOwn: Boolean) {
                    val data = message.data
                    // isForwarded is read from message.isSilent and hasForward from message.isOwn.
                    // These two drive the menu behaviour, the local ref form and most ref gates
                    // below.
                    val isForwarded = message.isSilent
                    val isVisible = !message.isDeleted
                    val hasForward = message.isOwn
                    val isChatAvailableForReplies = isNotVoiceData(data)
                    // These are stored as 1 or 0 and compared with 1 in the takeIf gates, and both
                    // also require the message not to be deleted.
                    val isActionable = if (this.isActionable(data) && isVisible) 1 else 0
                    val isAllowedForReplies = if (isPollAllowed(data) && isVisible) 1 else 0
                    val isPoll = data is PollMessageData
                    val canShowReactions = chatBackendConfigReader.isReactionsEnabled
                    val reactions = data.reactions
                    // Example: with reactions enabled, sumCount 3 but recentUserReactionsCount 0
                    // is invalid. It is reported as hidden, the reactions ref becomes null and the
                    // count becomes 0.
                    val isReactionValid =
                        canShowReactions && reactions != null && (reactions.sumCount != 0) && (reactions.recentUserReactionsCount != 0)

                    if (!isReactionValid) {
                        publicReactionsReporter.reportHiddenReactions(
                            chatId = chatInfo.chatId,
                            serverTimeStamp = serverRef?.timestamp,
                            isReactionsEnabledInConfig = canShowReactions,
                            messageData = data
                        )
                    } else {
                        publicReactionsReporter.reportShownReactions(
                            chatId = chatInfo.chatId,
                            serverTimeStamp = serverRef?.timestamp,
                            messageData = data
                        )
                    }

                    // Without the experiment, saved messages are always allowed. With it, the
                    // profile's organization right decides, and a null profile still allows them.
                    val withoutSavedMessages = if (isExperimentEnabled()) {
                        val organizationId = sdkPreferenceStore.currentOrganizationIdOrDefault
                        userProfile?.hasRight(OrganizationRightsFlag.CanHaveSavedMessages, organizationId) ?: true
                    } else {
                        true
                    }
                    val canAddReaction =
                        !isExperimentEnabled() || chatRights.canReact()
                    val canForward = !isExperimentEnabled() || chatRights.canUseThreads()
                    setCanForward(canForward)
                    setCanReact(canAddReaction)
                    setCanSaveMessages(withoutSavedMessages)
                    // Order matters here: when isForwarded and hasForward are both true, FORWARDED
                    // wins.
                    setActionsBehaviour(
                        when {
                            isForwarded -> MessageMenuActions.MessageActionsBehaviour.FORWARDED
                            hasForward -> MessageMenuActions.MessageActionsBehaviour.HAS_FORWARDS
                            else -> MessageMenuActions.MessageActionsBehaviour.DEFAULT
                        },
                    )
                    val canShowForwardInChatList = chatBackendConfigReader.isForwardsEnabled

                    // This branch applies only with pinning enabled in config, write rights, and a
                    // visible non-sticker message in a channel. The pending star state for the
                    // message's timestamp then overrides message.edited, and every other case
                    // stores null.
                    if (chatBackendConfigReader.isPinningEnabled &&
                        hasRightToWrite && isVisible &&
                        data !is StickerMessageData && ChatRights.create(chatInfo.rights).isChannel
                    ) {
                        val oldMessageRef = MessageRef.make(chatInfo.chatId, message.timestamp)
                        val isStarred = pendingStarsStorage.isStarred(oldMessageRef)
                        setEdited(isStarred ?: message.edited)
                    } else {
                        setEdited(null)
                    }

                    setPinned(message.pinned)
                    setSilentFlag(data.isSilent)

                    // The timestamped form also carries guid and updatedAt, and it is chosen only
                    // when isForwarded is true.
                    val localRef = if (isForwarded) {
                        LocalMessageRef.ofTimestamped(
                            message.timestamp,
                            message.guid,
                            message.updatedAt
                        )
                    } else {
                        LocalMessageRef.of(message.timestamp)
                    }
                    setLocalRef(localRef)
                    setReactionsRef(serverRef?.takeIf { isReactionValid })
                    setReactionsCount(
                        data.reactions?.sumCount?.takeIf { isReactionValid } ?: 0
                    )
                    // The canSendThreads result is passed as the threadsFeatureEnabled argument to
                    // both thread helpers. As a result, deleted messages, personal chats and chats
                    // the thread config does not restrict get no thread refs.
                    val chatIsAvailable = canSendThreads(chatInfo, isVisible)
                    applyThreadRefs(serverRef, chatInfo, this@apply, chatRights, chatIsAvailable)
                    setThreadInfo(resolveThreadRef(serverRef, chatIsAvailable, chatInfo))

                    // Own messages gate edit on read-only or manage rights, and topics on
                    // write-plus-manage rights. Other messages also set text, threads availability
                    // and deletability, and gate edit only on the chat being read-only.
                    if (isOwn) {
                        // takeIf on a nullable serverRef still yields null when the ref is absent,
                        // so every ref in this branch is null without a server ref.
                        setChatRef(serverRef.takeIf { isActionable == 1 })
                        setReplyRef(serverRef.takeIf { isAllowedForReplies == 1 && isPersonalOrPublicChatWithWriteRight && !isForwarded })
                        setEditRef(serverRef.takeIf { isVisible && isPublicChatWithoutReadOnlyAndWithoutWriteRight })
                        setForwardRef(
                            serverRef.takeIf {
                                hasPinningRight && !data.hiddenByModeration && !isForwarded && !isCurrentMessagePinned
                            })
                        setTopicRef(serverRef.takeIf {
                            isChatAvailableForReplies && isPublicChatOwnerOrWithWriteRights &&
                                    !isForwarded && !isPoll
                        })
                        setVisible(isVisible)
                        // The message link serves as the sender name only when the message is not
                        // isForwarded, is visible, and config disables forwards in the chat list.
                        setSenderName(if (!isForwarded && isVisible && !canShowForwardInChatList) messageLink else null)
                    } else {
                        val text = message.text
                        val isActionable1 = this.isActionable(data)
                        setText(text.takeIf { canWriteMessage })
                        setChatRef(serverRef?.takeIf { isActionable1 })
                        setReplyRef(serverRef?.takeIf { isAllowedForReplies == 1 && isPersonalOrPublicChatWithWriteRight && !isForwarded })
                        setEditRef(serverRef?.takeIf { isVisible && chatInfo.isReadOnly })
                        setForwardRef(
                            serverRef?.takeIf {
                                hasPinningRight && !data.hiddenByModeration && !isForwarded && !isCurrentMessagePinned
                            })
                        setTopicRef(serverRef?.takeIf {
                            isChatAvailableForReplies && isPublicChatWithoutDividerAndUserIsOwnerOrAdmin &&
                                    !isForwarded && !isPoll
                        })
                        setThreadsAvailable(chatInfo.hasThreads)
                        // Example: in a read-only chat with threads,
                        // isPublicChatWithoutDividerAndUserIsOwnerOrAdmin is true, so deletion is
                        // off whatever the other conditions are.
                        setCanDelete(!isPublicChatWithoutDividerAndUserIsOwnerOrAdmin && isMessengerAvailable && !isForwarded && (isCurrentOrganizationPersonal || !showWorkplaceFeatures))
                        setVisible(isVisible)
                        setSenderName(if (!isForwarded && isVisible && !canShowForwardInChatList) messageLink else null)
                    }
                }

                override fun addRemoved(date: Date?, data: RemovedMessageData) {
                    setComplete(true)
                }

                override fun addTechBase(
                    date: Date?,
                    data: TechBaseMessage,
                    initiator: String,
                    isOwn: Boolean
                ) {
                    setComplete(true)
                }

                override fun addUnsupported(date: Date?, author: String, data: UnsupportedMessageData) {
                    setComplete(true)
                }

                private fun isActionable(data: MessageData): Boolean =
                    isMessageActionable(chatInfo, data)

                private fun isNotVoiceData(data: MessageData): Boolean =
                    data !is VoiceMessageData

                private fun isPollAllowed(data: MessageData): Boolean {
                    return if (data is PollMessageData) {
                        experimentConfig.isFlagEnabled(MessagingFlags.messengerUserPollForwards)
                    } else {
                        true
                    }
                }
            })
        }
    }

    /**
     * A null serverRef returns before touching the model, leaving whatever thread refs it already
     * had. A disabled feature clears both refs.
     */
    private fun applyThreadRefs(
        serverRef: ServerMessageRef?,
        chatInfo: ChatInfo,
        model: MessageModel,
        chatRights: ChatRights,
        threadsFeatureEnabled: Boolean
    ) {
        if (serverRef == null) {
            return
        }
        if (!threadsFeatureEnabled) {
            model.setThreadRef(null)
            model.setThreadContainerRef(null)
            return
        }
        // Creation is allowed in restricted or read-only chats, or for a messenger user who can
        // moderate or is an admin.
        val canCreateThread = chatInfo.isRestricted || chatInfo.isReadOnly ||
                (isMessengerUser && (chatRights.canModerate() || chatInfo.isAdmin))
        val hasReplies = hasThreadReplies(serverRef)
        // A message that already has replies opens its thread instead of starting a new one
        val isThreadContainer = canCreateThread && !chatInfo.isSecret && !hasReplies

        // At most one of the two refs is set. Example: canCreateThread true, a non-secret chat and
        // no replies give a container ref and a null thread ref. With replies, the thread ref is
        // set instead. Without creation rights and with no replies, both are null.
        model.setThreadRef(
            serverRef.takeIf {
                !isThreadContainer && hasReplies
            }
        )
        model.setThreadContainerRef(serverRef.takeIf { isThreadContainer })
    }

    /**
     * The global threads experiment is checked separately from the threadsFeatureEnabled argument.
     * When that argument is false, a loaded message is still reported, but as having no replies.
     * Example: experiment on, chat loaded, argument false gives ThreadRefInfo(ref, true, false).
     */
    private fun resolveThreadRef(
        serverMessageRef: ServerMessageRef?,
        threadsFeatureEnabled: Boolean,
        chatInfo: ChatInfo
    ): ThreadRefInfo {
        if (!isThreadsFeatureEnabled() || serverMessageRef == null) {
            return ThreadRefInfo()
        }

        if (!isChatLoaded(chatInfo, serverMessageRef)) {
            return ThreadRefInfo()
        }

        // Replies count only when the thread chat's threadCount is positive. getThreadReplyCount
        // first requires a positive replyCount.
        val hasReplies = threadsFeatureEnabled && getThreadReplyCount(serverMessageRef) > 0

        return ThreadRefInfo(serverMessageRef, !hasReplies, hasReplies)
    }

    /**
     * isMessageActionable consults this first, and a false answer makes the message non-actionable
     * whatever the chat state.
     */
    interface ExternalOperationsEnabler {
        fun isAllowed(data: MessageData): Boolean
    }

    /**
     * The thread chat id is derived from the parent chat id and the message timestamp, so each
     * parent message maps to its own cached thread chat.
     */
    private fun findChatInfo(chatId: ChatId, serverMessageRef: ServerMessageRef): ChatInfo? {
        return cacheStorage.findChatById(chatId.thread(serverMessageRef.timestamp).value())
    }

    /**
     * Returns 0 when the message has no replies or its thread chat is not cached.
     */
    private fun getThreadReplyCount(serverMessageRef: ServerMessageRef): Int {
        if (!hasThreadReplies(serverMessageRef)) return 0
        val chatId = ChatId.from(serverMessageRef.requiredChatId)
        val chatInfo = findChatInfo(chatId, serverMessageRef)
        return chatInfo?.threadCount ?: 0
    }

    /**
     * A ref that already points into a thread chat never has nested replies. Otherwise, a missing
     * thread chat or a null or zero replyCount gives false.
     */
    private fun hasThreadReplies(serverRef: ServerMessageRef): Boolean {
        val chatId = ChatId.from(serverRef.requiredChatId)
        if (chatId is ChatId.ThreadId) {
            return false
        }
        val chatInfo = findChatInfo(chatId, serverRef)
        return chatInfo?.replyCount?.let { it > 0 } ?: false
    }

    /**
     * The account type must equal "U" exactly. Any other value, including null, makes the account
     * not a messenger user.
     */
    private val isMessengerUser: Boolean
        get() = "U" == cacheStorage.getAccountType()

    private fun isExperimentEnabled(): Boolean {
        return ExperimentFlags.isEnabled(experimentConfig)
    }

    /**
     * The checks run in order: external gate, hidden chat, then data type. Past the first two
     * checks, voice messages are always actionable, polls depend on the poll-forwards flag, and
     * all other data is actionable.
     */
    private fun isMessageActionable(chatInfo: ChatInfo, data: MessageData): Boolean {
        if (!externalOperationsEnabler.isAllowed(data)) {
            return false
        }
        val chatIsAvailable = !chatInfo.isHidden
        if (!chatIsAvailable) {
            return false
        }
        if (data is VoiceMessageData) {
            return true
        }
        return if (data is PollMessageData) {
            experimentConfig.isFlagEnabled(MessagingFlags.messengerUserPollForwards)
        } else {
            true
        }
    }

    /**
     * Personal chats are judged by their separate thread chat in the cache, which counts as not
     * loaded when absent. Other chats are judged by their own canSend.
     */
    private fun isChatLoaded(chatInfo: ChatInfo, serverMessageRef: ServerMessageRef): Boolean {
        return if (chatInfo.isPersonal) {
            val chatId = PersonalChats.getThreadChatId(serverMessageRef.requiredChatId)
            val threadChatInfo = cacheStorage.findChatById(chatId)
            threadChatInfo?.canSend() ?: false
        } else {
            chatInfo.canSend()
        }
    }

    /**
     * isMessageSent receives the message's visibility from addMessage.
     */
    private fun canSendThreads(chatInfo: ChatInfo, isMessageSent: Boolean): Boolean {
        return !chatInfo.isPersonal && isMessageSent && threadChatConfig.isChatRestricted(chatInfo)
    }

    private fun isThreadsFeatureEnabled() = ExperimentFlags.isThreadsFeature(experimentConfig)

    /**
     * Returns null without a server ref or a base URL. Thread chat ids get a thread link built
     * from the thread-local id, and all others get a link from the base URL, chat path and
     * timestamp.
     */
    private fun getMessageLink(serverRef: ServerMessageRef?): String? {
        serverRef ?: return null
        val internalUrl = timelineContext.baseUrl ?: return null
        val publicUrl = timelineContext.chatPath
        val chatId  = serverRef.chatId
        return if (chatId != null && PersonalChats.isThreadChatId(chatId)) {
            messengerEnvironment.threadMessageLink(
                internalUrl,
                PersonalChats.getThreadLocalId(chatId),
                serverRef.timestamp
            )
        } else {
            messengerEnvironment.messageLink(internalUrl, publicUrl, serverRef.timestamp)
        }
    }
}
