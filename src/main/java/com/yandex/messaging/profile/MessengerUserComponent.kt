/*
 * Builds and holds the signed-in user's object graph by hand, as a UserComponent, from
 * profile-wide services (dispatchers, database, cache storage, analytics, preferences, scopes) and
 * one user's credentials. Nearly every part is a Kotlin lazy or a DoubleCheck.lazy, so it is
 * created on first access and the same instance is returned afterwards. Several parts need one
 * another: the chat scope holder needs the chat fetch manager, which needs the server message
 * loader, which needs the sync controller, whose history sync needs the chat scope holder again.
 * Because of this, at least one link in each such chain is passed as a deferred lazy or lambda
 * rather than as a built value. The only way to create the component is through Builder.build,
 * which ties it to the registration's credentials.
 */
package com.yandex.messaging.profile

import android.os.SystemClock
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.domain.experiments.ExperimentsController
import com.yandex.messaging.internal.GetPersonalInfoUseCase
import com.yandex.messaging.internal.authorized.HiddenPrivateChatsBucketManager
import com.yandex.messaging.internal.authorized.sync.BootstrapSyncer
import com.yandex.messaging.internal.authorized.sync.ChatsLoader
import com.yandex.messaging.internal.authorized.sync.HistoryLoader
import com.yandex.messaging.internal.authorized.sync.ThreadsHistoryLoader
import com.yandex.messaging.internal.authorized.sync.ToSyncApiCalls
import com.yandex.messaging.internal.authorized.sync.WorkspaceVersionHandler
import com.yandex.messaging.internal.storage.contacts.ContactsStorage
import com.yandex.messaging.internal.storage.stickers.StickerPackStorage
import com.yandex.messaging.telemost.TelemostController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import unnamed.ApiCallFactory
import unnamed.ContactChangedObserver
import unnamed.ContactDownloadController
import unnamed.ContactSyncer
import unnamed.ContactUtils
import unnamed.DebugSettingsStore
import unnamed.HttpRetrierFactory
import unnamed.Local2RemoteWorker
import unnamed.MutingsController
import unnamed.NoBootstrapStateResolver
import unnamed.NoBootstrapToggle
import unnamed.PerformanceStats
import unnamed.RecentStickersUpdater
import unnamed.SchemeVersionStore
import unnamed.StickerPacksRepository
import unnamed.StickersController
import unnamed.SyncVersionCalculator
import unnamed.SystemContactsProvider
import unnamed.SystemContactsSynchronizer
import unnamed.UserListSync
import com.yandex.messaging.data.SdkPreferenceStore
import com.yandex.messaging.domain.personal.organization.employee.EmployeeController
import com.yandex.messaging.internal.search.GlobalSearchController
import com.yandex.messaging.domain.statuses.CustomStatusesRepository
import com.yandex.messaging.domain.statuses.UserStatusRepository
import com.yandex.messaging.internal.authorized.ChatFetchManager
import com.yandex.messaging.files.ImageFileInfo
import com.yandex.messaging.internal.ChatIdPredictor
import com.yandex.messaging.internal.authorized.ChatInviteLinkControllerImpl
import com.yandex.messaging.internal.authorized.ReducedUserInfoResolverImpl
import com.yandex.messaging.internal.authorized.RestrictedApiCallsImpl
import com.yandex.messaging.internal.authorized.sync.ServerMessageLoader
import unnamed.BusinessAddresseeIdCalculator
import unnamed.CompressedImageUploader
import unnamed.ServerMessageBuilder
import unnamed.ServerMessageHandlerImpl
import com.yandex.messaging.internal.authorized.ChatScopeHolder
import com.yandex.messaging.internal.authorized.SuggestController
import com.yandex.messaging.internal.authorized.RecommendedChatsController
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.authorized.UserDataLoaderImpl
import com.yandex.messaging.internal.authorized.UserInfoSourceImpl
import com.yandex.messaging.internal.authorized.chat.MessengerChatComponent
import com.yandex.messaging.contacts.sync.SyncContactController
import com.yandex.messaging.internal.authorized.sync.ConnectionHealthMonitorFactory
import com.yandex.messaging.internal.authorized.sync.SyncController
import com.yandex.messaging.internal.authorized.sync.SyncControllerImpl
import com.yandex.messaging.internal.authorized.sync.WhoamiLoader
import com.yandex.messaging.internal.net.AuthorizedApiCallsImpl
import com.yandex.messaging.internal.urlpreview.UrlPreviewRequestController
import com.yandex.messaging.sdk.SdkModule
import com.yandex.messaging.domain.search.BusinessSearchController
import dagger.internal.DoubleCheck
import unnamed.DepartmentsCache
import unnamed.FederationsToggle
import unnamed.GroupsCache
import unnamed.MessengerRtmReporter
import unnamed.CacheStatusStore
import unnamed.CacheSizeReporter
import unnamed.Clock
import unnamed.HistorySyncController
import unnamed.OnlineReporter
import unnamed.MessengerConnection
import unnamed.ThreadConfig
import unnamed.MoshiProvider
import unnamed.ChatInfoCache
import unnamed.ChatRepository
import unnamed.ConnectionStatusControllerImpl
import unnamed.Credentials
import unnamed.CredentialsStoreImpl
import unnamed.CurrentOrganization
import unnamed.CustomStatusLogger
import unnamed.CustomStatusPresets
import unnamed.CustomStatusesToggle
import unnamed.FavoriteActionsImpl
import unnamed.ImagesApiImpl
import unnamed.UserStatusLogger
import unnamed.OnlineStatusProviderImpl
import unnamed.PersonalGuid
import unnamed.PinnedChatsController
import unnamed.MessengerSocketConnection
import unnamed.StatusAnalytics
import unnamed.UserAuthorization
import unnamed.UserContactInfoController

/**
 * The signed-in user's graph, wired by hand (UserComponent's members): UserComponentHolder builds
 * it on the logic looper with the registration's credentials. Its parts are made on first use; the
 * backend's calls go to its stand-in (AuthorizedApiCallsImpl, MessengerSocketConnection).
 */
class MessengerUserComponent private constructor(
    private val profile: MessengerProfileComponent,
    private val credentials: Credentials,
) : UserComponent {

    private val dispatchers = profile.dispatchers
    /**
     * Unlike dispatchers above, which is read once at construction, this getter reads
     * profile.cacheStorage each time, so each part receives whatever the profile holds when that
     * part is built.
     */
    private val cacheStorage get() = profile.cacheStorage
    /**
     * Only employeeController and currentOrganization read this field; the chat factory and the
     * chat fetch manager call SdkModule.provideSdkPreferenceStore themselves.
     */
    private val sdkPreferenceStore: SdkPreferenceStore by lazy { SdkModule.provideSdkPreferenceStore(profile.context) }
    private val experimentConfig = profile.sdk.configuration.experimentConfig

    /**
     * This one object is returned by authorizer, userCredentials() and sessionStateObservable(),
     * so all three see the same session state.
     */
    private val authorization = UserAuthorization()
    /**
     * Keyed by the credentials' personal GUID, and served both as credentialsStore and as
     * guidProvider().
     */
    private val store = CredentialsStoreImpl(credentials.personalGuid)
    /**
     * One socket connection for the whole user graph: the loaders, sync, chat graphs and the
     * status parts all receive this instance, directly or through a lazy wrapper.
     */
    private val connection by lazy { MessengerSocketConnection() }

    override val authorizer get() = authorization

    override val credentialsStore get() = store

    override fun userCredentials() = authorization

    override fun guidProvider() = store

    /**
     * Shared by most backend-facing parts below (contacts, chats loader, suggestions, user data,
     * statuses, search), so they all use one API client.
     */
    override val authorizedApiCalls by lazy { AuthorizedApiCallsImpl() }

    override val recommendedChatsController by lazy { RecommendedChatsController(authorizedApiCalls) }

    private val pinnedChatsController by lazy { PinnedChatsController(authorizedApiCalls) }

    override fun pinnedChatsController() = pinnedChatsController

    override val socketConnection get() = connection

    /**
     * The contacts' sync over the phone's contacts and the user's backend calls (its download applies the contacts a
     * bootstrap carries). Nothing in the tree listens for changed phone contacts: their notice is dropped.
     */
    private val syncContactController by lazy {
        val context = profile.context
        val database = profile.database
        val analytics = profile.sdk.analytics
        // The observer is wrapped in DoubleCheck.lazy, so it is only created when ContactsStorage
        // first asks for it; its onContactsChanged ignores the ids it receives.
        val contactsStorage = ContactsStorage(DoubleCheck.lazy<ContactChangedObserver> {
            object : ContactChangedObserver {
                override fun onContactsChanged(phoneIds: Set<String>) = Unit
            }
        }, database)
        SyncContactController(
            context, authorizedApiCalls, cacheStorage, profile.profileRemovedDispatcher, profile.profileId,
            SystemContactsProvider(context), SystemContactsSynchronizer(database, ContactUtils(context), contactsStorage, analytics),
            Local2RemoteWorker(database),
            ContactDownloadController(ContactSyncer(contactsStorage, database, analytics), authorizedApiCalls, cacheStorage, analytics),
            ContactUtils(context), dispatchers.logicHandler, Dispatchers.IO.asExecutor(), analytics,
            GetPersonalInfoUseCase(cacheStorage, profile.chatStorageNotifier, dispatchers),
            profile.prefs, profile.sdk.messagingConfiguration, experimentConfig,
        )
    }

    /**
     * The sync proper (SyncControllerFactory's SyncStarter): the bootstrap over the backend's API calls, the history
     * and threads over the user's socket. The meetings service is outside the tree: the meetings a history names are
     * not followed.
     */
    private val bootstrapSyncer by lazy {
        // Wrapping the connection in DoubleCheck.lazy means building the loaders does not force
        // the socket; it is created when a loader first reads it.
        val socket = DoubleCheck.lazy<MessengerConnection> { connection }
        val analytics = profile.sdk.analytics
        val stats = DoubleCheck.lazy<PerformanceStats> {
            object : PerformanceStats {
                /**
                 * elapsedRealtime is a monotonic clock that ignores wall-clock changes, so
                 * durations stay non-negative across time adjustments.
                 */
                override fun currentTime() = SystemClock.elapsedRealtime()
                /**
                 * The reported value is the difference of two elapsedRealtime readings: with a
                 * start of 1000 and a current time of 1250, the event carries "duration" 250
                 * (milliseconds).
                 */
                override fun reportDuration(name: String, startTime: Long) =
                    analytics.reportEvent(name, mapOf("duration" to currentTime() - startTime))
            }
        }
        val debugSettings = DebugSettingsStore(profile.context)
        // A single toggle fixed at false is shared by both history loaders, so they see the same
        // no-bootstrap state; NoBootstrapStateResolver below takes its state from the preferences
        // instead.
        val noBootstrap = DoubleCheck.lazy { NoBootstrapToggle(false) }
        // Adds reflection-based Kotlin adapters on top of the provided Moshi. Only the sync API
        // calls get this instance; the chat factory receives a plain MoshiProvider.createMoshi().
        val apiMoshi = MoshiProvider.createMoshi().newBuilder().add(KotlinJsonAdapterFactory()).build()
        // One sticker storage feeds both the recent-stickers updater and the pack repository, so
        // recent stickers and packs are read from the same store.
        val stickerStorage = StickerPackStorage(profile.database, profile.context)
        // Building this forces chatScopeHolder, syncContactController and statusPresetsRepository,
        // because they are passed as values and not deferred. The arguments are positional and
        // must keep BootstrapSyncer's constructor order.
        BootstrapSyncer(
            DoubleCheck.lazy { ToSyncApiCalls(HttpRetrierFactory(), ApiCallFactory(apiMoshi)) },
            HistoryLoader(cacheStorage, socket, stats, debugSettings, noBootstrap),
            ThreadsHistoryLoader(cacheStorage, socket, stats, debugSettings, noBootstrap),
            cacheStorage,
            HiddenPrivateChatsBucketManager(),
            MutingsController(),
            chatScopeHolder,
            DoubleCheck.lazy<StickersController?> {
                // Built only when the syncer first asks for it; the lazy is typed as nullable
                // StickersController to match the parameter, but this factory never returns null.
                StickersController(StickerPacksRepository(RecentStickersUpdater(profile.context, stickerStorage, Clock()), stickerStorage))
            },
            UserListSync(authorizedApiCalls, cacheStorage),
            profile.database,
            ChatsLoader(authorizedApiCalls, dispatchers),
            SchemeVersionStore(profile.prefs),
            syncContactController,
            SyncVersionCalculator(cacheStorage, profile.database),
            dispatchers.logicLooper,
            dispatchers,
            ThreadConfig(profile.backendConfigBridge, experimentConfig, profile.environment),
            analytics,
            object : TelemostController {
                override suspend fun processMeetings(meetings: List<ChatHistoryResponse.MeetingInfo>) = Unit
            },
            ExperimentsController(authorizedApiCalls),
            WorkspaceVersionHandler(profile.database, profile.registration, profile.profileScope),
            statusPresetsRepository,
            MessengerRtmReporter(analytics),
            NoBootstrapStateResolver(profile.prefs),
            profile.foldersRepository,
        )
    }

    override fun syncContactController(): SyncContactController = syncContactController

    /** The sync's controller, from SyncControllerFactory's parts the build holds (the factory stays out, see the README). */
    private val syncControllerInstance by lazy {
        val socket = DoubleCheck.lazy<MessengerConnection> { connection }
        val analytics = profile.sdk.analytics
        // bootstrapSyncer is handed over as a lambda and the seen marker sender as a
        // DoubleCheck.lazy, so neither is built here. The seen marker sender comes from
        // chatComponentFactory, whose loader leads back to this controller. HistorySyncController
        // receives its own ThreadConfig, separate from the one in bootstrapSyncer.
        SyncControllerImpl(
            DoubleCheck.lazy { syncContactController },
            { bootstrapSyncer },
            cacheStorage,
            ConnectionHealthMonitorFactory.newInstance(Clock(), profile.profileRemovedDispatcher, analytics, socket),
            CacheSizeReporter(analytics, profile.database, profile.database),
            HistorySyncController(
                dispatchers.logicHandler, socket, chatScopeHolder,
                ThreadConfig(profile.backendConfigBridge, experimentConfig, profile.environment),
                cacheStorage, OnlineReporter(analytics), analytics, profile.profileRemovedDispatcher,
            ),
            dispatchers.logicHandler,
            analytics,
            socket,
            WhoamiLoader(dispatchers, socket, credentials),
            profile.profileScope,
            DoubleCheck.lazy { chatComponentFactory.seenMarkerSender },
        )
    }

    override fun syncController(): SyncController = syncControllerInstance

    /**
     * Shared by the chat graphs, the reduced user info resolver and the employee controller, so
     * user data is loaded through one instance.
     */
    override val userDataLoader by lazy { UserDataLoaderImpl(authorizedApiCalls, cacheStorage, profile.database.userInfoDao) }

    /** The chat graph's builder: each chat's graph takes these parts of the user's and profile's graphs. */
    private val chatComponentFactory by lazy {
        // serverMessageLoader is passed as a Kotlin lazy. That loader needs the sync controller,
        // whose history sync needs chatScopeHolder, which needs this factory; building the loader
        // here would re-enter this same lazy while it is still initializing.
        MessengerChatComponent.Factory(
            dispatchers,
            profile.database,
            cacheStorage,
            profile.chatStorageNotifier,
            experimentConfig,
            authorizedApiCalls,
            connection,
            userDataLoader,
            profile.userScopeBridge,
            profile.profileScope,
            MoshiProvider.createMoshi(),
            profile.sdk.analytics,
            profile.sdk.screenRowSizer,
            profile.context,
            SdkModule.provideSdkPreferenceStore(profile.context),
            profile.profileRemovedDispatcher,
            profile.environment,
            credentials,
            authorization,
            profile.pendingStarsStorage,
            lazy { serverMessageLoader },
        )
    }

    /** Loads a message the cache lacks into its chat: a thread's root message, for the thread's fetch and its timeline. */
    private val serverMessageLoader: ServerMessageLoader by lazy {
        // One builder is shared by the handler and the loader, so messages stored by the handler
        // and messages built by the loader come from the same builder.
        val messageBuilder = ServerMessageBuilder()
        // Forces syncControllerInstance, and through it chatScopeHolder, the first time a message
        // has to be loaded.
        ServerMessageLoader(
            syncControllerInstance, ServerMessageHandlerImpl(cacheStorage, messageBuilder), cacheStorage,
            dispatchers.logic, chatScopeHolder, messageBuilder,
        )
    }

    /** Fetches (or creates) the chats the cache lacks; a thread's root message is loaded into its parent chat. */
    private val chatFetchManager: ChatFetchManager by lazy {
        // Built on the logic looper with the user's credentials, which are also given to the chat
        // id predictor and the business addressee calculator.
        ChatFetchManager(
            dispatchers.logicLooper,
            cacheStorage,
            credentials,
            ChatIdPredictor(credentials),
            RestrictedApiCallsImpl(),
            authorizedApiCalls,
            ChatInviteLinkControllerImpl(),
            object : CompressedImageUploader {
                // Every call throws UnsupportedOperationException, so a fetch or create path that
                // uploads an image receives that exception instead of a string result.
                override fun upload(image: ImageFileInfo): String = throw UnsupportedOperationException("the avatar upload is not in the tree")
            },
            profile.sdk.analytics,
            ReducedUserInfoResolverImpl(userDataLoader),
            BusinessAddresseeIdCalculator(credentials),
            serverMessageLoader,
            SdkModule.provideSdkPreferenceStore(profile.context),
            experimentConfig,
        )
    }

    /**
     * chatFetchManager goes through DoubleCheck.lazy because it leads back here: fetch manager,
     * then server message loader, then sync controller, then HistorySyncController, which takes
     * chatScopeHolder. Passing it eagerly would make the first access recurse into this lazy.
     */
    override val chatScopeHolder: ChatScopeHolder by lazy {
        ChatScopeHolder(
            dispatchers,
            chatComponentFactory,
            cacheStorage,
            ChatRepository(profile.database),
            DoubleCheck.lazy { chatFetchManager },
            profile.profileRemovedDispatcher,
            ChatInfoCache(dispatchers)
        )
    }

    private val suggestControllerInstance by lazy { SuggestController(authorizedApiCalls, cacheStorage, dispatchers, chatScopeHolder) }

    override fun getSuggestController() = suggestControllerInstance

    override val cacheStatusStore by lazy { CacheStatusStore(cacheStorage) }

    private val imagesApi by lazy { ImagesApiImpl() }

    override fun imagesApi() = imagesApi

    override fun sessionStateObservable() = authorization

    private val urlPreviewRequestController by lazy { UrlPreviewRequestController(authorizedApiCalls, dispatchers) }

    override fun urlPreviewRequestController() = urlPreviewRequestController

    /** Custom statuses are a remote experiment; with no remote configuration they stay off. */
    private val customStatusesToggle = DoubleCheck.lazy { CustomStatusesToggle(false) }

    /**
     * A single logger is shared by the custom statuses repository and the presets wrapper, while
     * each user status part below gets a new UserStatusLogger.
     */
    private val customStatusLogger = CustomStatusLogger()

    private val userListSync by lazy { UserListSync(authorizedApiCalls, cacheStorage) }

    override fun userListSync(): UserListSync = userListSync

    /**
     * Opens private chats through chatFetchManager, so the first opener access also builds the
     * fetch manager and its chain up to the sync controller.
     */
    private val privateChatOpener by lazy { unnamed.PrivateChatOpener(chatFetchManager) }

    override fun privateChatOpener(): unnamed.PrivateChatOpener = privateChatOpener

    private val threadChatOpener by lazy { com.yandex.messaging.internal.authorized.ThreadChatSubscriptionManager(chatScopeHolder) }

    override fun threadChatOpener() = threadChatOpener

    /**
     * Also forced by bootstrapSyncer, so the first sync builds it if nothing else has. It is
     * combined with customStatusesToggle, which is fixed at false.
     */
    override val statusPresetsRepository by lazy {
        CustomStatusPresets(
            CustomStatusesRepository(
                cacheStorage,
                profile.chatStorageNotifier,
                customStatusLogger,
                profile.profileScope,
                authorizedApiCalls,
                profile.database,
                profile.prefs
            ),
            customStatusesToggle,
            customStatusLogger
        )
    }

    /**
     * Status changes flow through the shared socket connection. The same presets and toggle as
     * statusPresetsRepository are passed, so both parts see one custom-status state.
     */
    override val userStatusRepository by lazy {
        UserStatusRepository(
            connection,
            UserStatusLogger(),
            profile.chatStorageNotifier,
            cacheStorage,
            profile.database,
            credentials,
            StatusAnalytics(profile.sdk.analytics),
            statusPresetsRepository,
            customStatusesToggle
        )
    }

    /**
     * The subscription manager repeats status calls over the socket on the logic handler and reads
     * time from a ServerClock built on a local Clock. The profile's statuses toggle is deferred
     * with DoubleCheck.lazy, so profile.getStatusesToggle() is first called only when the
     * controller reads it.
     */
    private val statusResetter by lazy {
        com.yandex.messaging.domain.statuses.UserStatusController(
            com.yandex.messaging.domain.statuses.UserStatusSubscriptionManager(
                unnamed.RepetitiveCallFactory(connection, dispatchers.logicHandler),
                userStatusRepository,
                UserStatusLogger(),
                profile.profileScope,
                dispatchers,
                Clock(),
                StatusAnalytics(profile.sdk.analytics),
                dispatchers.logicHandler,
                unnamed.ServerClock(Clock()),
            ),
            userStatusRepository,
            dispatchers,
            UserStatusLogger(),
            DoubleCheck.lazy { profile.getStatusesToggle() },
            customStatusesToggle,
        )
    }

    override fun statusResetter() = statusResetter

    /**
     * Connection status is derived from the profile's network manager, not from this user's
     * socket.
     */
    override val connectionStatusController by lazy { ConnectionStatusControllerImpl(profile.networkManager) }

    private val onlineStatusProvider by lazy { OnlineStatusProviderImpl() }

    override fun onlineStatusProvider() = onlineStatusProvider

    private val userInfoSource by lazy { UserInfoSourceImpl(authorizedApiCalls, cacheStorage, profile.database.userInfoDao) }

    override fun userInfoSource() = userInfoSource

    /** The backend's reduced info has no call of its own in the tree: the same user data is asked for. */
    override fun reducedUserInfoSource() = userInfoSource

    private val favoriteActions by lazy { FavoriteActionsImpl() }

    override fun favoriteActions() = favoriteActions

    /**
     * Takes the field sdkPreferenceStore, so this is the first point at which that lazy store may
     * be created.
     */
    private val employeeController by lazy {
        EmployeeController(
            profile.chatStorageNotifier,
            profile.environment,
            sdkPreferenceStore,
            experimentConfig,
            userDataLoader,
            UserContactInfoController(profile.database),
            profile.database
        )
    }

    override fun employeeController(): EmployeeController = employeeController

    /**
     * Reads the organization from the same lazily created sdkPreferenceStore as
     * employeeController.
     */
    override val currentOrganization by lazy { CurrentOrganization(sdkPreferenceStore) }

    /** Federated users are a remote experiment; with no remote configuration they stay off. */
    private val activeStateHolder = unnamed.ActiveStateHolder()

    override fun activeStateHolder() = activeStateHolder

    private val personalDataController by lazy { unnamed.PersonalDataController(cacheStorage) }

    override fun personalDataController() = personalDataController

    /**
     * Each search controller gets new groups and departments caches and its own RTM reporter.
     * FederationsToggle is fixed at false and deferred, so it is created on first read.
     */
    override val businessSearchController by lazy {
        BusinessSearchController(
            authorizedApiCalls,
            dispatchers,
            experimentConfig,
            cacheStorage,
            GroupsCache(),
            DepartmentsCache(),
            MessengerRtmReporter(profile.sdk.analytics),
            DoubleCheck.lazy { FederationsToggle(false) }
        )
    }

    override val globalSearchController by lazy { GlobalSearchController(cacheStorage, dispatchers) }

    /** UserComponentHolder's builder: the graph for the registration's credentials of [PersonalGuid]. */
    class Builder(private val profile: MessengerProfileComponent) : UserComponent.Builder {
        /**
         * The registration must already hold credentials, and they must belong to the requested
         * GUID; otherwise build throws before any part of the graph is made.
         */
        override fun build(personalGuid: PersonalGuid): UserComponent {
            // A null credentials() makes checkNotNull throw IllegalStateException with the message
            // "no credentials".
            val credentials = checkNotNull(profile.registration.credentials()) { "no credentials" }
            // For example, if build is asked for GUID "a" while the registration's credentials
            // carry "b", this check throws IllegalStateException, so no component is made for
            // mismatched credentials.
            check(credentials.personalGuid == personalGuid.value)
            // The constructor is private, so this call is the only way a MessengerUserComponent is
            // created.
            return MessengerUserComponent(profile, credentials)
        }
    }
}
