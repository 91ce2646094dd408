package com.yandex.messaging.profile

import com.yandex.messaging.backend.MessengerBackend
import com.yandex.messaging.core.net.entities.BackendConfig
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.SpannableMessageObservable
import com.yandex.messaging.markwon.MarkwonFormattingController
import com.yandex.messaging.telemost.TelemostController
import com.yandex.messaging.telemost.domain.OngoingMeetingInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOf
import unnamed.BotCommandHighlightFeature
import unnamed.CurrentFolderStorageFactory
import unnamed.OngoingMeetingOrCallStatus
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.GetChatInfoWithErrorUseCase
import com.yandex.messaging.internal.GetUserInfoUseCase
import com.yandex.messaging.internal.GetUserInfoWithErrorUseCase
import com.yandex.messaging.internal.avatar.AvatarPlaceholderDrawable
import com.yandex.messaging.internal.avatar.AvatarRenderer
import com.yandex.messaging.internal.avatar.MessengerAvatarLoader
import com.yandex.messaging.internal.backendconfig.BackendConfigBridge
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.ChatAdminsController
import unnamed.ChatInfoCache
import unnamed.DisplayChatObservableImpl
import unnamed.UserInfoCache
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.yandex.images.PlainImageManager
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.auth.AuthEnvironment
import com.yandex.messaging.auth.CurrentAuthUidProvider
import com.yandex.messaging.domain.personal.GetPersonalGuidUseCase
import com.yandex.messaging.domain.statuses.GetCurrentPersonalStatusUseCase
import com.yandex.messaging.domain.statuses.UserStatusRepository
import com.yandex.messaging.internal.GetPersonalInfoUseCase
import com.yandex.messaging.internal.auth.RegistrationController
import com.yandex.messaging.internal.authorized.AuthorizedComponent
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.authorized.sync.SyncManager
import com.yandex.messaging.internal.avatar.Yx360ImageLoaderImpl
import com.yandex.messaging.internal.suspend.extensions.userComponentFlow
import com.yandex.messaging.isolated.IsolatedChatComponent
import com.yandex.messaging.isolated.MessengerIsolatedChatComponent
import com.yandex.messaging.sdk.MessengerSdkComponent
import com.yandex.messaging.sync.ProfileChatUnreadCountUseCase
import com.yandex.messaging.sync.ProfileUnreadCountUseCase
import com.yandex.messaging.ui.about.AboutComponent
import com.yandex.messaging.ui.folders.FolderComponent
import com.yandex.messaging.ui.imageviewer.ImageViewerComponent
import com.yandex.messaging.ui.pollinfo.PollInfoComponent
import com.yandex.messaging.ui.polloptioninfo.PollOptionInfoComponent
import com.yandex.messaging.ui.settings.SettingsScreenComponent
import com.yandex.messaging.ui.settings.folder.FoldersSettingsComponent
import com.yandex.messaging.ui.settings.inviteLinkInfo.InviteLinkInfoComponent
import com.yandex.messaging.ui.settings.privacy.PrivacyComponent
import com.yandex.messaging.ui.settings.privacy.PrivacySettingsComponent
import dagger.internal.DoubleCheck
import java.io.File
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import com.yandex.messaging.domain.privacy.PrivacyObservable
import com.yandex.messaging.internal.authorized.chat.ChatInfoHolder
import com.yandex.messaging.internal.authorized.chat.ChatInfoPayload
import com.yandex.messaging.internal.authorized.chat.InviteHashController
import com.yandex.messaging.internal.authorized.chat.InviteHashReader
import com.yandex.messaging.internal.authorized.chat.NameController
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.messaging.domain.folders.GetFoldersInCurrentOrganizationUseCase
import com.yandex.messaging.internal.storage.folders.FoldersRepository
import com.yandex.messaging.sdk.SdkModule
import com.yandex.messaging.ui.about.AboutScreenViewModel
import com.yandex.messaging.ui.settings.folder.FoldersSettingsViewModel
import unnamed.AboutAppArguments
import unnamed.MessengerAnalytics
import unnamed.ClipboardController
import unnamed.DeleteFolderUseCase
import unnamed.DeviceIdentifiers
import unnamed.FolderBucketBuilder
import unnamed.FoldersFeature
import unnamed.FoldersSettingsArguments
import unnamed.GetCurrentOrganizationUseCase
import unnamed.ReorderFoldersUseCase
import unnamed.AutoLoginController
import unnamed.AutologinAuthListener
import unnamed.BlacklistRestrictions
import unnamed.ChatRepository
import unnamed.EnvironmentMappings
import unnamed.MoshiProvider
import unnamed.AudioPlayerComponent
import unnamed.AuthUid
import unnamed.ChatInfoComponent
import unnamed.ChatListComponent
import unnamed.ChatSettingsComponent
import unnamed.CloudTokenRefresher
import unnamed.ComposerComponent
import unnamed.ContactSearchComponent
import unnamed.Credentials
import unnamed.StorageChangeDispatcher
import unnamed.Database
import unnamed.BlacklistController
import com.yandex.messaging.backend.ChatActionsServer
import unnamed.DeviceInfoSource
import unnamed.EventComponent
import unnamed.LocalizationProvider
import unnamed.LogoutFactory
import unnamed.MessengerModule
import unnamed.NetworkStatus
import unnamed.PrefsPrefixes
import unnamed.ProfileCleaner
import unnamed.ProfileScopeHolder
import unnamed.RemoteConfig
import unnamed.Resettable
import unnamed.RestrictionsChangesResolver
import unnamed.StatusesToggle
import unnamed.Subscription
import unnamed.TapReporter
import unnamed.TimelineItemMenu
import unnamed.TimelineReaderImpl
import unnamed.UserCache
import unnamed.ViewModelHost

/**
 * The per-profile graph, wired by hand (the project's dagger graph is not generated here):
 * ProfileCreator builds one for each profile id and directory. Its parts are made on first use;
 * the providers the first commit keeps for it are [MessengerModule]'s.
 */
class MessengerProfileComponent private constructor(
    internal val sdk: MessengerSdkComponent,
    internal val profileId: String,
    private val profilePath: File,
) : ProfileComponent {

    internal val context: Context = sdk.context
    private val module = MessengerModule()
    internal val dispatchers = sdk.coroutineDispatchers

    /** The environment ProfileCreator saved with this profile's id. */
    internal val environment: MessengerEnvironment = sdk.environmentHolder.environment

    /** The profile's own preferences file (ProfileCleaner keeps the current profile's by its prefix). */
    internal val prefs: SharedPreferences =
        context.getSharedPreferences(PrefsPrefixes.PREFS_PREFIX + profileId, Context.MODE_PRIVATE)

    internal val profileRemovedDispatcher = ProfileRemovedDispatcher()
    internal val profileScope = ProfileScopeHolder(dispatchers, profileRemovedDispatcher)
    private val logicLooper = DoubleCheck.lazy<Looper> { dispatchers.logicLooper }

    internal val registration = ProfileRegistration(prefs)

    internal val userComponentHolder: UserComponentHolder by lazy {
        UserComponentHolder(
            MessengerUserComponent.Builder(this),
            dispatchers.logicHandler,
            profileRemovedDispatcher,
            registration
        )
    }
    private val userComponentHolderLazy = DoubleCheck.lazy { userComponentHolder }
    internal val userScopeBridge by lazy { UserComponentBinder(logicLooper, userComponentHolderLazy) }

    internal val database: Database by lazy {
        module.provideDatabaseProvider(
            context, dispatchers, profilePath, MoshiProvider.createMoshi(), sdk.analytics, null, dispatchers.logicLooper
        )
    }

    /** The chats, users and the user's own profile as the database holds them. */
    internal val cacheStorage: CacheStorage by lazy { DatabaseCacheStorage(database, sdk.analytics) }

    /** The stars sent and not yet answered: the chats' graphs add them, the rows' star decorations read them. */
    internal val pendingStarsStorage by lazy { com.yandex.messaging.data.PendingStarsStorage(dispatchers) }

    /** Who is blocked, from the database's blacklist; the storage's changes reach it through the notifier. */
    internal val restrictions by lazy { BlacklistRestrictions(dispatchers.logicLooper, database.userDao) }

    /** Blocks users: the backend's block, then the stored blacklist and its observers (BlacklistRestrictions). */
    internal val blacklist by lazy { BlacklistController(ChatActionsServer(), database, chatStorageNotifier, dispatchers.logicLooper) }

    /** Told of each committed change of the database (StorageChangeDispatcher reads the transaction's changes). */
    internal val chatStorageNotifier by lazy {
        ChatStorageNotifier(
            dispatchers.logicLooper,
            userComponentHolderLazy,
            DoubleCheck.lazy<RestrictionsChangesResolver> { restrictions },
            DoubleCheck.lazy { PrivacyObservable(dispatchers.logicLooper, cacheStorage) }
        ).also { database.addListener(StorageChangeDispatcher(database, it)) }
    }

    internal val chatScopeBridge by lazy {
        ChatScopeBridge(
            logicLooper,
            userScopeBridge,
            userComponentHolder,
            ChatRepository(database),
            // A reader hands out the stored chat it was made for and reads its name and stored info.
            ChatInfoHolder.Decoder { chat ->
                object : ChatInfoHolder {
                    override val persistentChat = chat
                    override val controller by lazy {
                        NameController(context, chat, database, chatStorageNotifier, ChatRepository(database))
                    }
                    override val payload by lazy { ChatInfoPayload(chat, database) }
                    override val localMessages by lazy { TimelineReaderImpl(chat, cacheStorage) }
                    override val chatInfo by lazy { TimelineItemMenu(chat, cacheStorage, chatStorageNotifier) }
                    override fun info() = cacheStorage.getChatInfoByInternalId(chat.internalId)
                    private val admins by lazy { ChatAdminsController(chat, database, chatStorageNotifier) }
                    override fun adminsHolder() = admins
                    override val inviteHashReader by lazy {
                        InviteHashController(chat, chatStorageNotifier, InviteHashReader(chat, database.chatsDao))
                    }
                }
            },
            dispatchers,
            profileScope
        )
    }

    /** The profile's unread counts (of all chats and of one chat), from its storage. */
    private val unreadCounts by lazy { ProfileUnreadCounts(cacheStorage, chatStorageNotifier, dispatchers) }

    internal val networkManager by lazy { module.provideNetClient(context, profileRemovedDispatcher, sdk.analytics) }

    internal val actionsExecutor by lazy { module.provideActionsExecutor(profileScope) }

    internal val getCurrentOrganizationUseCase by lazy {
        GetCurrentOrganizationUseCase(SdkModule.provideSdkPreferenceStore(context), dispatchers)
    }

    /** Folders are a remote experiment (ExperimentName.Folders); with no remote configuration they stay off. */
    internal val foldersRepository by lazy {
        FoldersRepository(
            cacheStorage,
            FoldersFeature(false),
            chatStorageNotifier,
            dispatchers,
            database,
            userScopeBridge,
            FolderBucketBuilder(cacheStorage, database)
        )
    }

    /**
     * The backend config as the profile holds it: the default one (the database is seeded from it too); the
     * first commit has no call that fetches another.
     */
    internal val backendConfigBridge by lazy { BackendConfigBridge(MutableStateFlow(BackendConfig.createDefault())) }

    /** A user's info from the storage, asked of the backend when missing. */
    internal val getUserInfoWithErrorUseCase by lazy {
        GetUserInfoWithErrorUseCase(userScopeBridge, database, chatStorageNotifier, dispatchers, UserInfoCache())
    }
    internal val getUserInfoUseCase by lazy { GetUserInfoUseCase(getUserInfoWithErrorUseCase, userScopeBridge, dispatchers) }

    /** A chat's info from the storage or the chat's graph. */
    internal val getChatInfoUseCase by lazy {
        GetChatInfoUseCase(GetChatInfoWithErrorUseCase(chatScopeBridge, cacheStorage, ChatInfoCache(dispatchers), dispatchers), dispatchers)
    }

    /** The avatars drawn from the users' and chats' pictures, with the initials as placeholder. */
    internal val avatarLoader by lazy {
        MessengerAvatarLoader(PlainImageManager(context), AvatarRenderer(AvatarPlaceholderDrawable.Factory()))
    }

    /** A chat's name and avatar as the screens show it. */
    internal val displayChatObservable by lazy {
        DisplayChatObservableImpl(context, getChatInfoUseCase, getUserInfoUseCase, avatarLoader, dispatchers)
    }

    /** No meeting or call runs: the calls engine is not in the tree. */
    internal val ongoingMeetings = object : OngoingMeetingInteractor {
        override fun hasOngoingMeeting() = false
        override fun prepareForNewCall() = Unit
        override fun observeStatus(chatRequest: ChatRequest) = flowOf(OngoingMeetingOrCallStatus.getEmpty())
    }
    internal val meetingsAvailability = object : TelemostController.TelemostAvailability {
        override fun canStartMeeting(chatInfo: ChatInfo) = false
        override fun isMeetingAvailable(chatInfo: ChatInfo) = false
    }

    /** The markdown renderer (SpanCreatorFactoryImpl) is not in the tree: formatting with markdown on fails, naming it. */
    internal val markdownFormatting: MarkwonFormattingController = MarkwonFormattingController.Unavailable

    /** Message texts with their mentions' names, on the profile's main scope; the host turns on no bot command highlight. */
    internal val spannableMessageObservable by lazy {
        SpannableMessageObservable(CoroutineScope(profileScope.coroutineContext + dispatchers.main), getUserInfoUseCase, BotCommandHighlightFeature(false))
    }

    /** The folder the chat list shows (kept in the SDK's preferences). */
    internal val currentFolderStorage by lazy {
        CurrentFolderStorageFactory.createCurrentFolderStorage(SdkModule.provideSdkPreferenceStore(context), dispatchers)
    }

    /** A screen's view models: each screen's graph makes the one its screen asks for. */
    private fun viewModelFactory(create: () -> ViewModel) = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
    }

    /** The settings, folders, privacy, invite link and poll screens' graphs. */
    internal val screenGraphs by lazy { ProfileScreenGraphs(this) }

    private val viewModelHostFactory = object : ViewModelHost.Factory {
        override fun create() = screenGraphs.viewModelHost()
    }

    override fun getLocalizationProvider(): LocalizationProvider = registration

    override fun getAuthController(): AuthController = registration

    /** No source of the profile's remote configuration is in the first commit: its defaults stand. */
    private val remoteConfig = object : RemoteConfig {
        override fun initialize() = Unit
    }

    override fun getRemoteConfig(): RemoteConfig = remoteConfig

    override fun getAnalytics(): MessengerAnalytics = sdk.analytics

    override fun getDatabase(): Database = database

    private val syncManagerInstance by lazy {
        SyncManager(context, userComponentHolderLazy, profileScope, dispatchers, chatScopeBridge, prefs)
    }

    override fun getSyncManager(): SyncManager = syncManagerInstance

    /** The first commit reports the messenger screen's touches nowhere. */
    override val tapReporterFactory = TapReporter.Factory { TapReporter { } }

    private val userCache = object : UserCache {}

    override fun getUserCache(): UserCache = userCache

    private val authorizedComponent = object : AuthorizedComponent {}

    override fun getAuthorizedComponent(): AuthorizedComponent = authorizedComponent

    override val authUidProvider by lazy { CurrentAuthUidProvider(userScopeBridge) }

    override fun getEnvironment(): MessengerEnvironment = environment

    override fun getProfileChatUnreadCountUseCase(): ProfileChatUnreadCountUseCase = unreadCounts

    override fun getProfileUnreadCount(): ProfileUnreadCountUseCase = unreadCounts

    override fun getImageViewerBuilder(): ImageViewerComponent.Builder = screenGraphs.imageViewer

    override fun callFeedbackComponentBuilder() = screenGraphs.callFeedback

    override fun callConfirmComponentBuilder() = screenGraphs.callConfirm

    override fun callComponentBuilder() = screenGraphs.call

    private val avatarImageLoader = Yx360ImageLoaderImpl(DoubleCheck.lazy { PlainImageManager(context) })

    override fun getAvatarImageLoader(): Yx360ImageLoaderImpl = avatarImageLoader

    override fun getAudioPlayerBuilder() = object : AudioPlayerComponent.Builder {
        override fun build() = object : AudioPlayerComponent {}
    }

    /** Statuses are off unless the host turns them on; the first commit's host never does. */
    private val statusesToggle = StatusesToggle(false)

    override fun getStatusesToggle(): StatusesToggle = statusesToggle

    private val profileCleanerInstance by lazy {
        ProfileCleaner(
            profilePath,
            File(context.applicationInfo.dataDir, "shared_prefs"),
            profileId,
            sdk.analytics,
            prefs
        )
    }

    override fun getProfileCleaner(): ProfileCleaner = profileCleanerInstance

    private val logoutFactoryInstance by lazy {
        module.bindProfileMonitor(AutologinAuthListener(sdk.profileManager, AutoLoginController(context, sdk.authService)))
    }

    override fun getLogoutFactory(): LogoutFactory = logoutFactoryInstance

    override fun getViewModelHostFactory(): ViewModelHost.Factory = viewModelHostFactory

    override fun getActivityBuilder(): MessengerComponent.Builder = MessengerActivityComponent.Builder(this)

    override fun getComposerBuilder() = object : ComposerComponent.Builder {
        override fun build() = object : ComposerComponent {}
    }

    override fun getChatInfoBuilder() = object : ChatInfoComponent.Builder {
        override fun build() = object : ChatInfoComponent {}
    }

    override fun getChatSettingsBuilder() = object : ChatSettingsComponent.Builder {
        override fun build() = object : ChatSettingsComponent {}
    }

    override fun getFoldersBuilder(): FolderComponent.Factory = screenGraphs.folders

    /** The folder list's settings: the current organization's folders, reordered and deleted through the backend. */
    override fun getFolderSettingsBuilder() = object : FoldersSettingsComponent.Factory {
        override fun create(arguments: FoldersSettingsArguments) = object : FoldersSettingsComponent {
            override val viewModelFactory = viewModelFactory {
                FoldersSettingsViewModel(
                    GetFoldersInCurrentOrganizationUseCase(getCurrentOrganizationUseCase, foldersRepository, dispatchers),
                    ReorderFoldersUseCase(actionsExecutor, foldersRepository, userComponentHolder, networkManager, dispatchers),
                    DeleteFolderUseCase(actionsExecutor, foldersRepository, userComponentHolder, dispatchers)
                )
            }
        }
    }

    override fun getPollInfoBuilder(): PollInfoComponent.Builder = screenGraphs.pollInfo

    override fun getInviteLinkInfoBuilder(): InviteLinkInfoComponent.Factory = screenGraphs.inviteLinkInfo

    override val personalInfoUseCase by lazy { GetPersonalInfoUseCase(cacheStorage, chatStorageNotifier, dispatchers) }

    override val currentPersonalStatusUseCase: GetCurrentPersonalStatusUseCase by lazy {
        CurrentPersonalStatus(userScopeBridge, userComponentHolder)
    }

    override fun getPersonalGuidUseCase() = GetPersonalGuidUseCase(userScopeBridge, dispatchers)

    /** The host sends no push token of its own here (the session's token goes with its configuration). */
    override fun cloudTokenRefresher(): CloudTokenRefresher = object : CloudTokenRefresher {
        override fun refresh() = Unit
    }

    private val deviceInfoSource = object : DeviceInfoSource {}

    override fun getDeviceInfoSource(): DeviceInfoSource = deviceInfoSource

    override val networkStatus = NetworkStatus(context)

    override fun getPrivacyBuilder(): PrivacyComponent.Builder = screenGraphs.privacy

    override fun privacySettingsFactory(): PrivacySettingsComponent.Factory = screenGraphs.privacySettings

    override fun getIsolatedBuilder(): IsolatedChatComponent.IsolatedChatComponentBuilder =
        MessengerIsolatedChatComponent.Builder(this)

    override fun getContactSearchBuilder() = object : ContactSearchComponent.Builder {
        override fun build() = object : ContactSearchComponent {}
    }

    override fun getEventBuilder(): EventComponent.Builder = screenGraphs.groupCallsSettings

    override fun getPollOptionInfoBuilder(): PollOptionInfoComponent.Builder = screenGraphs.pollOptionInfo

    /** The about screen: this device's ids, copied to the clipboard on request. */
    override fun getAboutBuilder() = object : AboutComponent.Factory {
        override fun create(aboutAppArguments: AboutAppArguments) = object : AboutComponent {
            override val viewModelFactory = viewModelFactory {
                AboutScreenViewModel(DeviceIdentifiers(context), ClipboardController(context))
            }
        }
    }

    override fun getChatListBuilder() = object : ChatListComponent.Builder {
        override fun build() = object : ChatListComponent {}
    }

    override fun getSettingsBuilder(): SettingsScreenComponent.Factory = screenGraphs.settings

    /** MessengerModule's registration reset: what the profile keeps past its turn as current. */
    private val persistentStorageInstance: Resettable by lazy { module.provideRegistrationHelper(registration) }

    override fun getPersistentStorage(): Resettable = persistentStorageInstance

    /**
     * The profile's sign-in: the uid it is authorized for, kept in the profile's preferences, and
     * the messenger registration on it. Another uid in place of a stored one is a relogin: LogoutManager's
     * listeners hear it (the first sign-in is none: the profile's data is the account's own); then the
     * account's registration is asked for (the first commit gives no request of its own).
     */
    internal class ProfileRegistration(private val prefs: SharedPreferences) :
        RegistrationController, AuthController, LocalizationProvider {

        private val registrationListeners = LinkedHashSet<RegistrationController.Listener>()
        private val reloginListeners = LinkedHashSet<() -> Unit>()
        private var credentials: Credentials? = null

        override val authUid: AuthUid?
            get() {
                val value = prefs.getLong(KEY_UID, -1L)
                if (value == -1L) return null
                val number = prefs.getInt(KEY_UID_ENVIRONMENT, -1)
                val environment = AuthEnvironment.values()
                    .firstOrNull { EnvironmentMappings.toApiEnvironment(it).integer == number } ?: return null
                return AuthUid(environment, value)
            }

        /** The credentials the user graph is built with (none until an account is registered). */
        fun credentials(): Credentials? = credentials

        override fun register(listener: RegistrationController.Listener): Credentials? {
            registrationListeners.add(listener)
            return credentials
        }

        override fun reset() {
            credentials = null
        }

        /**
         * While no credentials are known, the registration of the signed-in account is asked of the
         * messenger's backend (its stand-in, [MessengerBackend]): its answer, the account's personal guid,
         * makes default credentials (authorized by the uid alone), handed to the listeners on the main
         * thread. An account the backend does not know gets no answer, and none come.
         */
        override fun ensureRegistered() {
            if (credentials != null) return
            val uid = authUid
            MessengerBackend.register(uid?.value, onFailure = { }) { guid ->
                Handler(Looper.getMainLooper()).post { onRegistered(Credentials(Credentials.Account(uid), null, guid, true)) }
            }
        }

        private fun onRegistered(registered: Credentials) {
            if (credentials != null) return
            credentials = registered
            registrationListeners.toList().forEach { it.onCredentialsChanged(registered) }
        }

        override fun setAuthUid(authUid: AuthUid?) {
            if (authUid == null) {
                prefs.edit().remove(KEY_UID).remove(KEY_UID_ENVIRONMENT).apply()
                return
            }
            val previous = this.authUid
            prefs.edit().putLong(KEY_UID, authUid.value).putInt(KEY_UID_ENVIRONMENT, EnvironmentMappings.toApiEnvironment(authUid.environment).integer).apply()
            if (previous != null && previous != authUid) reloginListeners.toList().forEach { it() }
            ensureRegistered()
        }

        override fun subscribe(listener: () -> Unit): Subscription {
            reloginListeners.add(listener)
            return Subscription { reloginListeners.remove(listener) }
        }

        private companion object {
            const val KEY_UID = "auth_uid"
            const val KEY_UID_ENVIRONMENT = "auth_uid_environment"
        }
    }

    /** The signed-in user's own status, from the user graph's status repository (empty when none). */
    @OptIn(ExperimentalCoroutinesApi::class)
    private class CurrentPersonalStatus(
        private val userScopeBridge: UserComponentBinder,
        private val userComponentHolder: UserComponentHolder,
    ) : GetCurrentPersonalStatusUseCase {
        override fun load(params: Unit) = userScopeBridge.userComponentFlow().flatMapLatest { component ->
            component.userStatusRepository.observeStatus(userComponentHolder.getPersonalGuid())
                .map { it ?: UserStatusRepository.getEmptyStatus() }
        }
    }

    class Builder(private val sdk: MessengerSdkComponent) : ProfileComponent.Builder {
        private var id: String? = null
        private var path: File? = null

        override fun withId(id: String) = apply { this.id = id }

        override fun withPath(path: File) = apply { this.path = path }

        override fun build(): ProfileComponent = MessengerProfileComponent(
            sdk,
            checkNotNull(id) { "withId was not called" },
            checkNotNull(path) { "withPath was not called" }
        )
    }
}
