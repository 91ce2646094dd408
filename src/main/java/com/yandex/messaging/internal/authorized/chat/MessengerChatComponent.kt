/*
 * Wires one chat's graph by hand from a shared Factory. Most parts are built lazily on first
 * access; the syncer, rate limit source, timeline loading controller, new message calls, detain
 * controller, server messages and translation store are made at construction. Each accessor
 * returns one held instance, except chatNameProvider, which builds a new NameController on every
 * call. The Factory carries the user-wide and profile-wide parts, so every chat component made by
 * one factory shares its database, cache storage, socket and its lazily made mute controller,
 * pending votes store and seen marker sender. Writes reach the store through message cache
 * updaters, each opened with use and flushed before it closes.
 */
package com.yandex.messaging.internal.authorized.chat

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import android.content.Context
import com.squareup.moshi.Moshi
import com.yandex.messaging.data.SdkPreferenceStore
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.domain.ChatMemberRightsController
import com.yandex.messaging.domain.chat.ChatOrganizationController
import com.yandex.messaging.domain.miniapp.ChatMiniappController
import com.yandex.messaging.domain.poll.PollMessageVoteController
import com.yandex.messaging.domain.poll.PollPendingVotesRepository
import com.yandex.messaging.domain.poll.PollsApi
import com.yandex.messaging.domain.personal.organization.employee.GetEmployeeInfoUseCase
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.authorized.UserDataLoader
import com.yandex.messaging.internal.authorized.sync.ServerMessageLoader
import com.yandex.messaging.internal.authorized.chat.refresher.ReducedForwardLoadScheduler
import com.yandex.messaging.internal.authorized.chat.refresher.ReducedMessageConsumer
import com.yandex.messaging.internal.authorized.chat.refresher.ReducedMessageLoadScheduler
import com.yandex.messaging.internal.authorized.chat.refresher.ReducedMessageLoader
import com.yandex.messaging.internal.authorized.chat.refresher.ReducedMessageRefresher
import com.yandex.messaging.internal.authorized.textsuggest.ChatTextSuggestController
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.messaging.network.ChatApiCalls
import dagger.internal.DoubleCheck
import unnamed.MessengerAnalytics
import unnamed.ApiCallFactory
import unnamed.AttachmentCache
import unnamed.BotRequestSender
import unnamed.ChatAdminsController
import unnamed.ChatComponent
import unnamed.ParticipantsCountLoader
import unnamed.ChatMembersController
import unnamed.ChatRefresher
import unnamed.ChatRepository
import unnamed.ChatRequests
import unnamed.ChatSyncer
import unnamed.ChatTimelineControllerImpl
import unnamed.ChatTimelineController
import unnamed.OutgoingMessageHandler
import unnamed.MentionSuggester
import unnamed.CoroutineDispatchers
import unnamed.ErrorReporter
import unnamed.ExperimentConfig
import unnamed.HttpRetrierFactory
import unnamed.MentionsCache
import unnamed.NoBootstrapToggle
import unnamed.PersistentChat
import unnamed.PreventGuestsAdminsExperiment
import unnamed.RepetitiveCallFactory
import unnamed.ProfileScopeHolder
import unnamed.ScreenRowSizer
import unnamed.MessengerConnection
import unnamed.TimelineContext
import unnamed.DepartmentsCache
import unnamed.GroupsCache
import unnamed.TimelineItemMenu
import unnamed.ServerMessageBuilder
import unnamed.ChatHistoryLoader
import unnamed.LoadLimitProvider
import unnamed.MessageGapDetector
import unnamed.MessageHistoryLoader
import unnamed.TimelineLoadingController
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.internal.storage.MessagesRangeResolver
import unnamed.TimelineMessageSender
import unnamed.TimelineReaderImpl
import unnamed.MessageReactionsObserver
import unnamed.MessageStateUpdater
import unnamed.MessageTranslationStore
import unnamed.HistorySyncChecker
import unnamed.MessengerRtmReporter
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.analytics.msgsent.MessageSentAnalytics
import com.yandex.messaging.analytics.msgsent.MessageSentReporter
import com.yandex.messaging.chat.activation.ChatActivationProcessor
import com.yandex.messaging.chat.attachments.AttachmentsSharingController
import com.yandex.messaging.chat.attachments.AttachmentsUploader
import com.yandex.messaging.chat.attachments.YaDiskAttachmentsUploader
import com.yandex.messaging.core.net.entities.proto.PostMessageResponse
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.MessageRef
import com.yandex.messaging.internal.storage.MessagesRange
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.net.file.AttachFileProcessor
import com.yandex.messaging.internal.net.file.FileProgressObservable
import com.yandex.messaging.internal.net.file.FileUploader
import com.yandex.messaging.internal.net.file.YaDiskUploadFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import unnamed.ApprovalCallback
import unnamed.AttachmentsCacheController
import unnamed.ChatSessionState
import unnamed.ChatStateSynchronizer
import unnamed.ChatUploadFile
import unnamed.Credentials
import unnamed.MdsYandexSsoToggle
import unnamed.MessageDetainController
import unnamed.NewMessageCallFactory
import unnamed.OutgoingMessageFactory
import unnamed.ServerMessageHandlerImpl
import unnamed.StickerUserPacksController
import unnamed.UserCredentials
import unnamed.YaDiskSendDebugHelper
import unnamed.YadiskLoadingPolicy
import android.os.SystemClock
import com.yandex.messaging.internal.entities.SeenMarkerEntity
import unnamed.PerformanceStats
import unnamed.SeenMarkerSender
import unnamed.SeenMarkerVersionChecker
import unnamed.SocketStarsSender
import unnamed.MessageReporter
import com.yandex.messaging.data.PendingStarsStorage
import com.yandex.messaging.backend.ChatActionsServer
import com.yandex.messaging.domain.chat.ChatRole
import unnamed.ChangesObservable
import unnamed.ChatMembershipController
import unnamed.ChatUserErrorNotifier
import unnamed.DatabaseChatMuteController

/**
 * The graph of one chat, wired by hand (ChatComponent's members): the chat scope (ChatScopeHolder)
 * builds one per persistent chat through [Factory], which holds the user's and profile's parts.
 * Its parts are made on first use.
 */
class MessengerChatComponent private constructor(
    override val persistentChat: PersistentChat,
    private val graph: Factory
) : ChatComponent {

    /**
     * One TimelineContext for this chat, shared by the reduced message loader and consumer, both
     * history loaders, search, participants, reactions and the edit sender, so they all see the
     * same chat over the same database and cache storage.
     */
    private val timelineContext by lazy {
        TimelineContext(persistentChat, graph.database, graph.cacheStorage, graph.experimentConfig)
    }

    /**
     * Built on first need and shared by the syncer, the metadata controller and the membership
     * controller, so every refresh of this chat goes through this one instance.
     */
    private val chatRefresher by lazy {
        ChatRefresher(
            graph.dispatchers,
            graph.cacheStorage,
            graph.apiCalls,
            persistentChat,
            ErrorReporter(graph.analytics),
            graph.database
        )
    }

    /** The chat's sync refreshes the chat from the backend. */
    private val syncer = ChatSyncer { chatRefresher.refreshChat() }

    /**
     * The syncer's lambda reaches chatRefresher only when it runs, so the refresher stays unbuilt
     * until the first sync or another part asks for it.
     */
    override fun getSyncer(): ChatSyncer = syncer

    /**
     * Works over the factory's database on the dispatchers' logic looper; one instance per chat
     * component.
     */
    private val mentionsCache by lazy { MentionsCache(persistentChat, graph.database, graph.dispatchers.logicLooper) }

    override fun personalMentionsRepository(): MentionsCache = mentionsCache

    /**
     * Not cached: each read queries the cache storage again with an existing-chat request for this
     * chat id, so it reflects the latest stored info and may be null.
     */
    override val info: ChatInfo?
        get() = graph.cacheStorage.queryChatInfo(ChatRequests.createExistingChat(persistentChat.chatId))

    /**
     * The factory's cache storage, the same object for every chat the factory builds.
     */
    override val cacheStorage: CacheStorage get() = graph.cacheStorage

    /**
     * The single timeline reader of this chat; the timeline controller, history loader, reactions
     * observer, edit sender and reporter all get this one.
     */
    override val timelineReader by lazy { TimelineReaderImpl(persistentChat, graph.cacheStorage) }

    /**
     * The message loader is optional: with none in the factory null is passed, and with one,
     * reading value here builds the user's loader on the first use of this controller.
     */
    override val timelineController: ChatTimelineController by lazy {
        ChatTimelineControllerImpl(
            persistentChat, graph.cacheStorage, timelineReader, graph.chatStorageNotifier, ServerMessageBuilder(), graph.messageLoader?.value,
        )
    }

    /**
     * The messages member is an AttachmentCache over the database on the logic looper, built once
     * on first access.
     */
    override val messages by lazy { AttachmentCache(graph.database, graph.dispatchers.logicLooper) }

    /** The no-bootstrap mode is a remote experiment; with no remote configuration it stays off. */
    private val noBootstrapToggle = NoBootstrapToggle(false)

    /**
     * The trailing lambda always returns the one noBootstrapToggle made above; passing
     * chatRefresher means the first access to metadata also builds the refresher.
     */
    private val metadataController by lazy {
        ChatMetadataController(
            graph.chatStorageNotifier,
            graph.cacheStorage,
            timelineContext,
            persistentChat,
            chatRefresher,
            graph.userDataLoader,
            graph.dispatchers
        ) { noBootstrapToggle }
    }

    override fun metadataObserver(): ChatMetadataController = metadataController

    /**
     * The employee info use case is made here from the user component binder; the experiment comes
     * from the factory, so all chats of one factory read the same one.
     */
    private val memberRightsController by lazy {
        ChatMemberRightsController(
            graph.dispatchers,
            graph.chatStorageNotifier,
            graph.cacheStorage,
            graph.preventGuestsAdmins,
            GetEmployeeInfoUseCase(graph.dispatchers, graph.userComponentBinder)
        )
    }

    override fun memberRights(): ChatMemberRightsController = memberRightsController

    /**
     * Sends over the user's socket with the factory's Moshi; the text suggest controller below
     * wraps this same sender, so both use one instance.
     */
    private val botRequestSender by lazy {
        BotRequestSender(persistentChat, graph.socketConnection, graph.moshi, graph.analytics, graph.database)
    }

    override fun botRequestSender(): BotRequestSender = botRequestSender

    private val textSuggestController by lazy { ChatTextSuggestController(botRequestSender) }

    override fun textSuggestController(): ChatTextSuggestController = textSuggestController

    /**
     * The loader is made once inside this block and given to both schedulers, so backward and
     * forward reduced loads share it.
     */
    override val reducedMessageRefresher by lazy {
        val loader = ReducedMessageLoader(timelineContext, graph.socketConnection, graph.dispatchers, graph.screenRowSizer)
        // The consumer writes what is loaded into the cache storage and gets the profile scope
        // from the factory.
        ReducedMessageRefresher(
            graph.dispatchers,
            timelineContext,
            ReducedMessageLoadScheduler(loader),
            ReducedForwardLoadScheduler(loader),
            ReducedMessageConsumer(timelineContext, graph.cacheStorage, graph.profileScope)
        )
    }

    /** The first commit gives no source of a chat's rate limit: no subscription, no limit heard. */
    override val rateLimitSource = object : RateLimitSource {
        // Null stands for no subscription; the listener passed in is never called.
        override fun subscribe(listener: RateLimitSource.RateLimitListener) = null
    }

    private val miniappController by lazy {
        ChatMiniappController(graph.chatStorageNotifier, graph.cacheStorage, persistentChat, graph.dispatchers)
    }

    override fun chatMiniappController(): ChatMiniappController = miniappController

    /**
     * The factory's Moshi is copied through newBuilder with KotlinJsonAdapterFactory added, so
     * only these chat API calls get the reflection adapters while the shared Moshi stays as it was
     * and is passed on unchanged as well.
     */
    private val organizationController by lazy {
        ChatOrganizationController(
            ChatApiCalls(ApiCallFactory(graph.moshi.newBuilder().add(KotlinJsonAdapterFactory()).build()), HttpRetrierFactory(), graph.moshi),
            persistentChat,
            graph.cacheStorage,
            graph.sdkPreferenceStore,
            graph.dispatchers,
            graph.apiCalls,
            graph.experimentConfig
        )
    }

    override fun organizationController(): ChatOrganizationController = organizationController

    /**
     * The description is read through a ChatInfoPayload made here, which pairs each read with a
     * database snapshot.
     */
    private val descriptionController by lazy {
        DescriptionController(persistentChat, ChatInfoPayload(persistentChat, graph.database), graph.chatStorageNotifier)
    }

    override fun descriptionController(): DescriptionController = descriptionController

    /**
     * Builds a new NameController and a new ChatRepository on every call; a caller that wants one
     * instance must keep it.
     */
    override fun chatNameProvider() =
        NameController(graph.context, persistentChat, graph.database, graph.chatStorageNotifier, ChatRepository(graph.database))

    /**
     * Built once; among the parts here it alone gets the factory's profile removed dispatcher.
     */
    private val chatHistoryLoader by lazy {
        ParticipantsCountLoader(timelineContext, graph.cacheStorage, graph.socketConnection, graph.experimentConfig, graph.profileRemovedDispatcher)
    }

    override fun chatHistoryLoader(): ParticipantsCountLoader = chatHistoryLoader

    /**
     * Loads message ranges over the socket on the logic looper; timelineLoadingController and
     * historyLoader both use this one instance.
     */
    private val rangeLoader by lazy {
        ChatHistoryLoader(
            timelineContext, graph.socketConnection, graph.dispatchers.logicLooper, graph.cacheStorage, persistentChat,
            graph.screenRowSizer, graph.analytics,
        )
    }

    /** A range's answer is stored in the chat's timeline, over the messages held there (the server's copy is the newer). */
    private val timelineLoadingController = TimelineLoadingController { range ->
        rangeLoader.loadMessages(range, null, object : ChatHistoryLoader.LoadCallback {
            // A range that did not load is dropped: nothing is written, retried or reported here.
            override fun onNotLoaded() = Unit

            // Each loaded range gets a fresh message cache updater, closed by use even when saving
            // throws.
            override fun onLoaded(chat: ChatHistoryResponse) = graph.cacheStorage.createMessageCacheUpdater().use {
                timelineController.saveHistory(it, chat, true)
                // Flushes the updates batched in this updater before use closes it; every write
                // path in this component does the same.
                it.flushUpdates()
            }
        })
    }

    override fun timelineLoadingController(): TimelineLoadingController = timelineLoadingController

    private val historyLoader by lazy {
        // The limit is a getter, so each read follows the screen row sizer's current minimum cell
        // size instead of a value fixed when the loader is built.
        val limit = object : LoadLimitProvider {
            override val limit get() = graph.screenRowSizer.getMinCellSize()
        }
        // Shares the timeline loading controller and range loader with the rest of this component,
        // so ranges it asks for are stored through the same onLoaded path.
        MessageHistoryLoader(
            timelineLoadingController, timelineReader, rangeLoader,
            MessageGapDetector(graph.cacheStorage, graph.database, persistentChat, MessagesRangeResolver(), limit),
        )
    }

    override fun historyLoader(): MessageHistoryLoader = historyLoader

    /**
     * Checks this chat against the cache storage; built once.
     */
    private val historySyncChecker by lazy { HistorySyncChecker(persistentChat, graph.cacheStorage) }

    override fun historySyncChecker(): HistorySyncChecker = historySyncChecker

    /**
     * Search gets its own ServerMessageBuilder and RTM reporter over the factory's analytics,
     * together with the shared timeline controller and context.
     */
    override val messageSearchController by lazy {
        MessageSearchController(
            graph.apiCalls, timelineContext, timelineController, graph.cacheStorage, graph.experimentConfig,
            graph.dispatchers, ServerMessageBuilder(), MessengerRtmReporter(graph.analytics),
        )
    }

    /**
     * Admins are read from the database and followed through the chat storage notifier.
     */
    override val chatAdminsController by lazy { ChatAdminsController(persistentChat, graph.database, graph.chatStorageNotifier) }

    private val membersController by lazy { ChatMembersController(persistentChat, graph.cacheStorage, graph.chatStorageNotifier) }

    override fun members(): ChatMembersController = membersController

    /**
     * Suggests mentions from this chat's store and the database's contacts repository.
     */
    private val mentionSuggester by lazy { MentionSuggester(persistentChat, graph.cacheStorage, graph.database.contactsRepository) }

    override fun mentionSuggester(): MentionSuggester = mentionSuggester

    /**
     * DepartmentsCache and GroupsCache are new for each chat component, so chats do not share
     * them.
     */
    private val participantsController by lazy {
        ChatParticipantsApiController(graph.apiCalls, timelineContext, graph.cacheStorage, DepartmentsCache(), GroupsCache())
    }

    override fun participantsController(): ChatParticipantsApiController = participantsController

    /**
     * Reads the hash through an InviteHashReader over the chat DAO and follows changes through the
     * chat storage notifier.
     */
    override val inviteHashReader by lazy {
        InviteHashController(persistentChat, graph.chatStorageNotifier, InviteHashReader(persistentChat, graph.database.chatsDao))
    }

    override val timelineItemMenu by lazy { TimelineItemMenu(persistentChat, graph.cacheStorage, graph.chatStorageNotifier) }

    private val pollVoteController by lazy {
        // PollsApi and its repetitive call factory are made inside this block, one per chat
        // component; the pending votes store comes from the factory and is shared by all chats.
        val pollsApi = PollsApi(RepetitiveCallFactory(graph.socketConnection, graph.dispatchers.logicHandler), graph.socketConnection, graph.dispatchers)
        PollMessageVoteController(graph.socketConnection, graph.pollPendingVotes, pollsApi, graph.profileScope)
    }

    override fun pollVoteController(): PollMessageVoteController = pollVoteController

    /**
     * Each reactions observer gets its own MessageStateUpdater.
     */
    private val reactionsObserver by lazy { MessageReactionsObserver(graph.socketConnection, timelineContext, timelineReader, MessageStateUpdater()) }

    override fun reactionsObservable(): MessageReactionsObserver = reactionsObserver

    /**
     * A new message goes over the user's socket as the chat's plain client message (its text, and the messages it
     * replies to or forwards as its refs); the backend's answer places it (its timestamp), an error answer fails it with
     * the answer's status. A message with forwards is then loaded again: the server's copy carries what it forwards.
     */
    private val newMessageCalls = NewMessageCallFactory { message, callback ->
        graph.socketConnection.makeCall(object : ApprovalCallback() {
            // Built when the socket asks: a plain message carrying this chat's id and the
            // message's text.
            override fun createMessage() = ClientMessage(plain = PlainMessage().also {
                it.chatId = persistentChat.chatId
                it.text = message.messageData.text
                // Forwards may be null or hold null entries; filterNotNull drops those, so
                // forwards [a, null, b] give two refs, and null forwards leave the refs null
                // instead of an empty array.
                it.messageRefs = message.forwards?.filterNotNull()?.map { ref -> MessageRef.make(ref.chatId, ref.timestamp) }?.toTypedArray()
            })

            // The callback hears the response and completion first; only after that may the reload
            // below start.
            override fun onResponse(response: PostMessageResponse) {
                callback.onResponse(response.messageInfo)
                callback.onCompleted()
                // An answer with no timestamp ends here, after the callback has completed; nothing
                // is reloaded.
                val placed = response.messageInfo?.timestamp ?: return
                if (!message.forwards.isNullOrEmpty()) {
                    // Loads just this one message: start and end are both the placed timestamp, so
                    // a timestamp of 500 gives the range 500..500, loaded from newest.
                    timelineLoadingController.loadRange(MessagesRange(placed, placed, MessagesRange.LoadingType.FromNewest))
                }
            }

            // An error answer ends the send through onFailed alone; onResponse and onCompleted are
            // not called for it.
            override fun onErrorResponse(errorResponse: PostMessageResponse): Boolean {
                callback.onFailed(errorResponse.status)
                return true
            }
        })
    }

    /** A message whose send failed is held in the store with the reason (its row shows the error). */
    private val detainController = object : MessageDetainController {
        // Starting an upload changes nothing in the store; only a failed send is recorded.
        override fun onUploadStarted(ref: LocalMessageRef) = Unit

        override fun onSendFailed(ref: LocalMessageRef, reason: Int) = graph.cacheStorage.createMessageCacheUpdater().use {
            // checkNotNull throws IllegalStateException when the ref has no message id, before
            // anything is written; use still closes the updater.
            it.onMessageDetained(persistentChat.internalId, checkNotNull(ref.messageId), reason)
            it.flushUpdates()
        }
    }

    /** The chat's session stores the server's messages in this chat. */
    private val serverMessages = ServerMessageHandlerImpl(graph.cacheStorage, ServerMessageBuilder())

    /** Uploads go through the backend's API calls; the disk uploads are not in the tree. */
    private val fileUploader by lazy {
        // Uploads get Dispatchers.IO as their executor, the logic looper, an attach file processor
        // over the context and a new progress observable.
        FileUploader(
            graph.apiCalls, Dispatchers.IO.asExecutor(), graph.dispatchers.logicLooper, AttachFileProcessor(graph.context),
            FileProgressObservable(),
            object : YaDiskUploadFile.YaDiskUploadFileFactory {
                // Any request for a disk upload file throws here instead of returning one, so disk
                // sends cannot go through this uploader.
                override fun create(request: ChatUploadFile, uploader: FileUploader.FileUpload, fileData: AttachFileProcessor.FileData) =
                    throw UnsupportedOperationException("the disk upload is not in the tree")
            }
        )
    }

    private val outgoingMessageHandler by lazy {
        // One debug helper is handed both to the chat state synchronizer and to the handler
        // itself.
        val debug = YaDiskSendDebugHelper(graph.analytics)
        // The lambdas let the handler fetch the file uploader, attachments uploader, API calls and
        // disk uploader only when it needs them; the SSO toggle is fixed off, and the session
        // state stores server messages through serverMessages.
        ChatOutgoingMessageHandler(
            graph.dispatchers.logicLooper, persistentChat, graph.cacheStorage, graph.database, OutgoingMessageFactory(),
            { fileUploader }, newMessageCalls, StickerUserPacksController(), MessageSentReporter(graph.analytics),
            timelineController, ChatActivationProcessor(persistentChat) { graph.apiCalls }, MessageSentAnalytics(),
            { AttachmentsUploader({ fileUploader }, AttachmentsSharingController { graph.apiCalls }, AttachmentsCacheController()) },
            graph.dispatchers, graph.context, { graph.apiCalls }, { YaDiskAttachmentsUploader() },
            ChatStateSynchronizer(
                persistentChat, graph.environment,
                YadiskLoadingPolicy(graph.experimentConfig, graph.analytics) { MdsYandexSsoToggle(false) },
                graph.credentials, graph.database, debug, graph.cacheStorage
            ),
            debug, detainController,
            ChatSessionState(serverMessages, graph.userCredentials, persistentChat, graph.dispatchers.logicLooper, graph.cacheStorage),
        )
    }

    override fun outgoingMessageHandler(): OutgoingMessageHandler = outgoingMessageHandler

    /**
     * Edits go over the socket, reading the timeline through the shared reader and context.
     */
    private val editMessageCalls by lazy { TimelineMessageSender(timelineContext, timelineReader, graph.socketConnection, graph.database) }

    override fun getEditMessageCallFactory(): TimelineMessageSender = editMessageCalls

    /**
     * Made at construction and held for the component's lifetime; no other part here writes to it.
     */
    private val translationStore = MessageTranslationStore()

    override fun translationStore(): MessageTranslationStore = translationStore

    /**
     * The chat's seen marker moves on to [timestamp] (never back; a pending message's -1 never moves it): the stored
     * messages up to it are read, and the user's seen marker sender keeps it, with its number in the chat and the chat's
     * version, until the server takes it.
     */
    override fun markSeen(timestamp: Long) {
        // With no stored chat info nothing is marked, neither in the store nor for the server.
        val stored = graph.database.chatDao.getChatInfo(persistentChat.chatId) ?: return
        // Equal or older timestamps return early: with a stored marker of 500, a call with 500
        // does nothing and 501 moves it.
        if (timestamp <= stored.seenMarker) return
        // The number of the stored message at this timestamp; when none is found it falls back to
        // 0.
        val seqNo = graph.database.chatDao.findSeqNo(persistentChat.internalId, timestamp)?.toLong() ?: 0L
        // The local read marker is written and flushed before the sender gets the entity, so the
        // store already shows the chat read up to timestamp.
        graph.cacheStorage.createMessageCacheUpdater().use {
            it.updateChatReadMarker(persistentChat.internalId, timestamp, seqNo)
            it.flushUpdates()
        }
        // The version comes from the chat info read at the start of this call, not after the
        // update.
        graph.seenMarkerSender.saveSeenMarker(SeenMarkerEntity(persistentChat.chatId, timestamp, seqNo, stored.version))
    }

    private val starsSender by lazy {
        // Uses the factory's pending stars storage, shared by all the user's chats.
        SocketStarsSender(graph.socketConnection, persistentChat, graph.cacheStorage, graph.pendingStarsStorage)
    }

    override fun starsSender(): SocketStarsSender = starsSender

    private val messageReporter by lazy {
        // Reports are timed by the factory's performanceStats, which measure with elapsedRealtime.
        MessageReporter(persistentChat, graph.socketConnection, timelineReader, graph.performanceStats, graph.analytics)
    }

    override fun messageReporter(): MessageReporter = messageReporter

    /**
     * Goes to the factory's single mute controller by this chat's id; the last two arguments are
     * always false and null here.
     */
    override fun setMute(mute: Boolean) = graph.muteController.setMute(persistentChat.chatId, mute, false, null)

    private val membershipController by lazy {
        // Leaving changes no member's role, and no screen of the chat follows its role changes.
        val roleChanges = object : ChangesObservable {
            override fun onRoleAdded(role: ChatRole, userId: String) = Unit
            override fun onRoleRemoved(role: ChatRole, userId: String) = Unit
        }
        // The error notifier gets a DoubleCheck lazy of the logic looper, read on first use; the
        // controller also shares this chat's refresher.
        ChatMembershipController(
            roleChanges, ChatUserErrorNotifier(DoubleCheck.lazy { graph.dispatchers.logicLooper }), graph.database, graph.cacheStorage,
            graph.dispatchers.logicLooper, graph.apiCalls, persistentChat, chatRefresher, graph.analytics,
        )
    }

    /**
     * Leaving needs the stored chat info; when info is null nothing is sent and the membership
     * controller is not built.
     */
    override fun leave() {
        val left = object : ChatMembershipController.ResultCallback {
            // On success the chat is removed from the cache, the updater flushed and then closed
            // by use.
            override fun onSuccess() = graph.cacheStorage.createMessageCacheUpdater().use {
                it.removeChat(persistentChat.chatId)
                it.flushUpdates()
            }

            // A conflict leaves the store as it was.
            override fun onConflict() = Unit
        }
        // info is a fresh query each time it is read; the membership controller is built on the
        // first leave that has info.
        info?.let { membershipController.leaveChat(left, it) }
    }

    /** The parts of the user's and profile's graphs a chat's graph is built from. */
    class Factory(
        internal val dispatchers: CoroutineDispatchers,
        internal val database: MessagingDatabase,
        internal val cacheStorage: CacheStorage,
        internal val chatStorageNotifier: ChatStorageNotifier,
        internal val experimentConfig: ExperimentConfig,
        internal val apiCalls: AuthorizedApiCalls,
        internal val socketConnection: MessengerConnection,
        internal val userDataLoader: UserDataLoader,
        internal val userComponentBinder: UserComponentBinder,
        internal val profileScope: ProfileScopeHolder,
        internal val moshi: Moshi,
        internal val analytics: MessengerAnalytics,
        internal val screenRowSizer: ScreenRowSizer,
        internal val context: Context,
        internal val sdkPreferenceStore: SdkPreferenceStore,
        internal val profileRemovedDispatcher: ProfileRemovedDispatcher,
        internal val environment: MessengerEnvironment,
        internal val credentials: Credentials,
        internal val userCredentials: UserCredentials,
        /** The stars sent and not yet answered, one store for the user's chats and their rows' star decorations. */
        internal val pendingStarsStorage: PendingStarsStorage = PendingStarsStorage(dispatchers),
        /** The user's loader of messages the cache lacks (a thread's timeline loads its root message through it). */
        internal val messageLoader: Lazy<ServerMessageLoader>? = null,
    ) : ChatComponent.Factory {

        /** Preventing guests from being admins is a remote experiment; with no remote configuration it stays off. */
        internal val preventGuestsAdmins = DoubleCheck.lazy { PreventGuestsAdminsExperiment(false) }

        /** The user's chats' mute, one controller for all the user's chats. */
        internal val muteController by lazy { DatabaseChatMuteController(database, cacheStorage, ChatActionsServer()) }

        /** The user's poll votes still in flight, one store for all the user's chats. */
        internal val pollPendingVotes by lazy { PollPendingVotesRepository(database) }

        /**
         * The user's seen markers of the chats, one sender for all the user's chats (made on the logic looper): kept until
         * the server takes them, sent once the user's sync has started (SyncControllerImpl starts it).
         */
        internal val seenMarkerSender by lazy {
            // The seen marker sender gets its own PerformanceStats, made the same way as
            // performanceStats below; elapsedRealtime keeps counting through deep sleep and does
            // not change when the wall clock is set.
            val stats = object : PerformanceStats {
                override fun currentTime() = SystemClock.elapsedRealtime()
                // The duration is now minus startTime in milliseconds: a start of 1200 and a now
                // of 1450 report a duration of 250.
                override fun reportDuration(name: String, startTime: Long) =
                    analytics.reportEvent(name, mapOf("duration" to currentTime() - startTime))
            }
            // The stats are wrapped in a DoubleCheck lazy, which hands back the same object on
            // every get.
            SeenMarkerSender(socketConnection, database, moshi, DoubleCheck.lazy<PerformanceStats> { stats }, SeenMarkerVersionChecker())
        }

        /** The time from a report's send to the server's answer, reported as an analytics event's duration. */
        internal val performanceStats = object : PerformanceStats {
            override fun currentTime() = SystemClock.elapsedRealtime()
            override fun reportDuration(name: String, startTime: Long) =
                analytics.reportEvent(name, mapOf("duration" to currentTime() - startTime))
        }

        /**
         * The request is not used: a component is built from the chat and this factory alone, so
         * all chats made by one factory share its lazy parts.
         */
        override fun create(chat: PersistentChat, request: ChatRequest): ChatComponent =
            MessengerChatComponent(chat, this)
    }
}
