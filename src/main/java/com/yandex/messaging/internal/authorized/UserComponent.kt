package com.yandex.messaging.internal.authorized

import com.yandex.messaging.domain.statuses.UserStatusRepository
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import unnamed.Authorizer
import unnamed.CacheStatusStore
import unnamed.ConnectionStatusController
import unnamed.CredentialsStore
import unnamed.CustomStatusPresets
import unnamed.GuidProvider
import unnamed.ImagesApi
import unnamed.OnlineStatusProvider
import unnamed.PersonalGuid
import unnamed.SessionStateObservable
import com.yandex.messaging.internal.authorized.sync.SyncController
import com.yandex.messaging.internal.urlpreview.UrlPreviewRequestController
import unnamed.MessengerConnection
import unnamed.UserCredentials

/**
 * The signed-in user's graph, built by UserComponentHolder once credentials exist (the members the
 * callers read).
 */
interface UserComponent {
    val authorizer: Authorizer

    val credentialsStore: CredentialsStore

    fun userCredentials(): UserCredentials

    fun guidProvider(): GuidProvider

    fun syncController(): SyncController

    /** The contacts' sync (SyncStateBridge follows its state). */
    fun syncContactController(): com.yandex.messaging.contacts.sync.SyncContactController

    /** Loads a user's data when it is not stored (GetUserAverageResponseTimeUseCase). */
    val userDataLoader: UserDataLoader

    /** The user search as the user types (the backend's suggest, its users stored). */
    fun getSuggestController(): SuggestController

    /** The user's pinned chats as stored (the storage notifier reloads it when chats are cleared). */
    val cacheStatusStore: CacheStatusStore

    /** The user's chats: one chat component per chat, built on request. */
    val chatScopeHolder: ChatScopeHolder

    /** The user's image downloads (the images library's authorized URIs). */
    fun imagesApi(): ImagesApi

    /** The user's session state, told to each subscriber. */
    fun sessionStateObservable(): SessionStateObservable

    /** Asks the backend for link previews (cached by link). */
    fun urlPreviewRequestController(): UrlPreviewRequestController

    /** The users' statuses, as stored and as the user sets their own. */
    val userStatusRepository: UserStatusRepository

    /** The connection to the backend: its status as it changes. */
    val connectionStatusController: ConnectionStatusController

    /** The user's own custom status presets. */
    val statusPresetsRepository: CustomStatusPresets

    /** Other users' presence. */
    fun onlineStatusProvider(): OnlineStatusProvider

    /** Other users' full info. */
    fun userInfoSource(): UserInfoSource

    /** Other users' reduced info (name and avatar). */
    fun reducedUserInfoSource(): UserInfoSource

    /** The user's authorized calls to the backend. */
    val authorizedApiCalls: AuthorizedApiCalls

    /** Sends the pinned chats' order (ChangePinOrderAction). */
    fun pinnedChatsController(): unnamed.PinnedChatsController

    /** The chats the backend recommends (GetChannelsDiscoveryUseCase). */
    val recommendedChatsController: RecommendedChatsController

    /** The user's socket to the backend (PollVotersDataSource's request). */
    val socketConnection: MessengerConnection

    /** Adding chats to the favourites and taking them out. */
    fun favoriteActions(): unnamed.FavoriteActions

    /** Users as employees of the user's organizations. */
    fun employeeController(): com.yandex.messaging.domain.personal.organization.employee.EmployeeController

    /** The organization the user works in now. */
    val currentOrganization: unnamed.CurrentOrganization

    /** The business search over users, groups and departments (what it finds is stored). */
    val businessSearchController: com.yandex.messaging.domain.search.BusinessSearchController

    /** The global search over the cache (GlobalSearchUseCase). */
    val globalSearchController: com.yandex.messaging.internal.search.GlobalSearchController

    /** The user's active state (notifications), as the settings' tasks apply it. */
    fun activeStateHolder(): unnamed.ActiveStateHolder

    /** Stores the user's own data the server sends (UpdatePersonalDataTask). */
    fun personalDataController(): unnamed.PersonalDataController

    /** Fetches the users a task asks for and stores them (ChatOpenAction). */
    fun userListSync(): unnamed.UserListSync

    /** Opens a private chat once it is fetched or created (ChatOpenAction). */
    fun privateChatOpener(): unnamed.PrivateChatOpener

    /** Follows a thread's chat until its info is there (ChatOpenAction). */
    fun threadChatOpener(): ThreadChatSubscriptionManager

    /** Resets the user's status when the custom status taken off is the current one (CustomStatusResetAction). */
    fun statusResetter(): com.yandex.messaging.domain.statuses.UserStatusController

    interface Builder {
        fun build(personalGuid: PersonalGuid): UserComponent
    }
}
