/*
 * Builds a real `ChatFetchManager` over hand-written fakes and drives it by answering backend
 * callbacks by hand. `api` and `restricted` never answer; each call is recorded as a `Pending` in
 * `calls`, and a test later picks one and invokes its callback, so it controls when and how each
 * call ends. `storage` logs each write as a line in `written`. Any other storage member, and any
 * member of an `absent()` proxy, throws `UnsupportedOperationException`, so an unexpected call
 * fails the test. `inOrganization`, `profile`, `experiments` and `preferences` are changed by the
 * tests before they fetch.
 */
package messaging

import android.content.Context
import android.os.Looper
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.PrivacyBucket
import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.core.net.entities.proto.ChatRole
import com.yandex.messaging.data.SdkPreferenceStore
import com.yandex.messaging.files.ImageFileInfo
import com.yandex.messaging.internal.ChatIdPredictor
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.authorized.ChatFetchManager
import com.yandex.messaging.internal.authorized.ChatInviteLinkController
import com.yandex.messaging.internal.authorized.ChatScopeHolder
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import com.yandex.messaging.internal.authorized.ReducedUserInfoResolver
import com.yandex.messaging.internal.authorized.RestrictedApiCalls
import com.yandex.messaging.internal.authorized.sync.ServerMessageLoader
import com.yandex.messaging.internal.authorized.sync.SyncController
import com.yandex.messaging.internal.entities.Message
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.net.Error
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.UserProfile
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.MessengerAnalytics
import unnamed.BusinessAddresseeIdCalculator
import unnamed.Cancelable
import unnamed.ChangeSnapshot
import unnamed.ChatCursor
import unnamed.MessageCacheUpdater
import unnamed.PersistentChat
import unnamed.ChatComponent
import unnamed.ChatInfoCache
import unnamed.ChatRepository
import unnamed.ChatRequests
import unnamed.CompressedImageUploader
import unnamed.CoroutineDispatchers
import unnamed.Credentials
import unnamed.ExperimentConfig
import unnamed.MessageBuilder
import unnamed.ServerMessageHandler
import java.lang.reflect.Proxy

/**
 * ChatFetchManager, the chat scope's fetcher: equal requests share one backend call, a known chat is
 * stored before its listeners hear its id, a private chat is predicted locally from the addressee's
 * data (or refused), a failure is kept for callers that come later, and a created chat is heard
 * even when its avatar cannot be set.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatFetchRulesTest {

    /**
     * The current user's guid, passed into `Credentials`; a private chat requested with this guid
     * goes to `createSavedMessagesChat`.
     */
    private val me = "guid-me"

    /** A pending backend call: the callback it answers, and whether it was cancelled. */
    private class Pending<C>(val name: String, val callback: C, val args: List<Any?>) : Cancelable {
        /**
         * Set by `cancel()`; tests read it to see whether the manager dropped the backend call.
         */
        var cancelled = false
        override fun cancel() { cancelled = true }
    }

    /**
     * All backend calls in the order issued; tests read it by position (`single`, `last`) and by
     * name.
     */
    private val calls = mutableListOf<Pending<*>>()

    /**
     * Records the call and returns it as the call's `Cancelable`.
     */
    private fun <C> pending(name: String, callback: C, vararg args: Any?) = Pending(name, callback, args.toList()).also { calls += it }

    /**
     * Delegating to `absent()` makes any member not overridden here throw.
     */
    private val api = object : AuthorizedApiCalls by absent<AuthorizedApiCalls>() {
        override fun createSavedMessagesChat(callback: AuthorizedApiCalls.ChatCallback, userId: String) = pending("saved", callback, userId)
        override fun getChat(callback: AuthorizedApiCalls.ChatCallback, chatId: String) = pending("getChat", callback, chatId)
        override fun getChatByAlias(callback: AuthorizedApiCalls.ChatCallback, alias: String) = pending("alias", callback, alias)
        override fun getUserData(handler: AuthorizedApiCalls.ResponseHandler<UserData>, userId: String) = pending("user", handler, userId)
        override fun setChatAvatar(handler: AuthorizedApiCalls.ResponseHandler<ChatData>, avatarId: String, chatId: String) =
            pending("avatar", handler, avatarId, chatId)
    }

    private val restricted = object : RestrictedApiCalls {
        override fun createFamilyChat(callback: RestrictedApiCalls.ChatCallback, requestId: String, members: Array<String>) =
            pending("family", callback, requestId)
        override fun createGroupChat(
            callback: RestrictedApiCalls.ChatCallback, requestId: String, name: String, description: String,
            phoneIds: Array<String>, larkIds: Array<Long>, teamIds: Array<Long>, isPublic: Boolean
        ) = pending("group", callback, requestId, larkIds.toList(), teamIds.toList())
        override fun createChannel(
            callback: RestrictedApiCalls.ChatCallback, requestId: String, name: String, description: String,
            phoneIds: Array<String>, larkIds: Array<Long>, teamIds: Array<Long>, isPublic: Boolean
        ) = pending("channel", callback, requestId)
    }

    /** What the cache was asked to write, in order. */
    private val written = mutableListOf<String>()
    /**
     * Read on each `isInOrganization` call, so a change made before fetching takes effect.
     */
    private var inOrganization = false
    /**
     * Returned by `organizationRights`; null unless a test sets a profile.
     */
    private var profile: UserProfile? = null

    private val storage = object : CacheStorage {
        // Runs the block at once on this storage with no real transaction, so writes are logged
        // synchronously and in order.
        override fun <T> runInTransaction(block: (CacheStorage) -> T): T = block(this)
        override fun <T> read(block: (CacheStorage) -> T): T? = unsupported()
        override fun takeChangeSnapshot(): ChangeSnapshot = unsupported()
        override val isReady: Boolean get() = unsupported()
        override fun getContactsVersion(): Long = unsupported()
        override fun personalContacts(): unnamed.ContactCursor = unsupported()
        override fun orgContacts(organizationId: Long): unnamed.ContactCursor = unsupported()
        override fun personalContactsSearch(query: String): unnamed.ContactCursor = unsupported()
        override fun orgContactsSearch(organizationId: Long, query: String): unnamed.ContactCursor = unsupported()
        override fun allContacts(): unnamed.ContactCursor = unsupported()
        override fun allContactsSearch(query: String): unnamed.ContactCursor = unsupported()
        override fun getChatInfoByInternalId(internalId: Long): ChatInfo = unsupported()
        override fun queryPersonalInfo(): UserProfile = unsupported()
        override fun getPrivacyBucket(): PrivacyBucket = unsupported()
        // No pinned chats; this member returns empty instead of throwing.
        override fun readPinnedChatIds(): Array<String> = emptyArray()
        override fun lastTimestamp(): Long = unsupported()
        override fun maxChatsTimestamp(): Long = unsupported()
        override fun getPeerId(chatId: String): String? = unsupported()
        override fun maxThreadsTimestamp(): Long = unsupported()
        override fun queryChatMiniapp(chatId: String): unnamed.ChatMiniappEntity? = unsupported()
        override fun loadCustomStatusPresets(): Array<com.yandex.messaging.domain.statuses.CustomStatusPreset> = unsupported()
        // The few members the manager reads answer from the fields above or with fixed values; all
        // the rest throw.
        override fun isInOrganization() = inOrganization
        override fun organizationRights() = profile
        // No server message is ever reported as already stored.
        override fun containsMessage(ref: ServerMessageRef) = false
        override fun getCursorUpTo(chatInternalId: Long, timestamp: Long, limit: Int): ChatCursor = unsupported()
        override fun getCursorFrom(chatInternalId: Long, timestamp: Long, limit: Int, upTo: Long): ChatCursor = unsupported()
        override fun getLatestTimestamp(chatInternalId: Long): Long = unsupported()
        override fun getNewestLoadedTimestamp(chatInternalId: Long): Long = unsupported()
        override fun countChatMessages(chatInternalId: Long): Long = unsupported()
        override fun normalizeQuery(query: String): String = unsupported()
        override fun countMessagesWithId(chatInternalId: Long, messageId: String): Int = unsupported()
        override fun hasMessage(chatInternalId: Long, messageId: String): Boolean = unsupported()
        override fun queryMessagesAt(chatInternalId: Long, ref: ServerMessageRef): ChatCursor = unsupported()
        override fun queryOutgoingMessage(messageId: String): unnamed.OutgoingMessage? = unsupported()
        override fun queryMessage(chatInternalId: Long, id: unnamed.IdHolder): ChatCursor = unsupported()
        override fun queryMessageById(chatInternalId: Long, messageId: String): ChatCursor = unsupported()
        override fun queryCursor(chatInternalId: Long, timestamps: List<Long>, desc: Boolean): ChatCursor = unsupported()
        override fun toStorageKey(chatId: String): String = unsupported()
        override fun release(updater: MessageCacheUpdater): Boolean = unsupported()
        override fun createMessageCacheUpdater(): MessageCacheUpdater = unsupported()
        override fun queryChatInfo(chatRequest: ChatRequest): ChatInfo? = unsupported()
        override fun isOrganizationAvailable(organizationId: Long) = true
        override val organizationSettings: List<unnamed.MainFolderEntity> get() = unsupported()
        override val folderFilters: Map<unnamed.FolderEntity, List<unnamed.FolderFilterEntity>> get() = unsupported()
        override fun getFolderEntity(folderId: String, organizationId: Long): unnamed.FolderEntity? = unsupported()
        override fun getMainFolder(organizationId: Long): unnamed.MainFolderEntity? = unsupported()
        override fun getCustomFolders(organizationId: Long): List<unnamed.FolderEntity> = unsupported()
        override fun getChatMetadata(chatInternalId: Long): com.yandex.messaging.core.net.entities.Metadata? = unsupported()
        override fun getUserMetadata(userId: String): com.yandex.messaging.core.net.entities.Metadata? = unsupported()
        override fun getChatOrganizations(chat: PersistentChat): List<Long> = unsupported()
        override fun getMemberRightsIndex(chatAndUser: unnamed.ChatAndUser): Int = unsupported()
        override fun getChatMembers(chatId: String): List<String> = unsupported()
        override fun getThreadCount(): Int? = unsupported()
        override fun getPersonalThreadCount(): Int? = unsupported()
        override fun getOrganizationThreadCount(organizationId: Long): Int? = unsupported()
        override fun queryChats(): Array<unnamed.ChatListItem> = unsupported()
        override fun queryFilteredChats(filter: unnamed.ChatFilterEntity): Array<unnamed.ChatListItem> = unsupported()
        override fun allChats(onlyPinned: Boolean, mainFolder: Boolean): Array<unnamed.ChatListItem> = unsupported()
        override fun personalChats(onlyPinned: Boolean, mainFolder: Boolean): Array<unnamed.ChatListItem> = unsupported()
        override fun orgChats(organizationId: Long, onlyPinned: Boolean, mainFolder: Boolean): Array<unnamed.ChatListItem> = unsupported()
        // Each updater appends one line per logged write. `getChatInternalId` returns 1 for every
        // chat, and the no-op members accept calls without logging them.
        override fun beginUpdate() = object : CacheStorage.Updater {
            override fun updateChat(chat: ChatData) { written += "chat ${chat.chatId}" }
            override fun updateUserWithSource(user: UserData, userSource: Int) { written += "user ${user.userId}" }
            override fun updateProfileSettings(version: Long) = unsupported()
            override fun savePredictedUser(user: UserData) { written += "predicted user ${user.userId}" }
            override fun updateUser(user: UserData) = unsupported()
            override fun updateReducedUser(user: com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo, employeeInfos: Array<UserData.EmployeeInfo>?) = unsupported()
            override fun getChatInternalId(chatId: String, chatName: String): Long { written += "chat id $chatId"; return 1L }
            override fun putMessage(message: Message) { written += "message" }
            override fun setChatApproved(chatId: String, approvedByMe: Boolean) = Unit
            override fun updatePrivacy(bucket: PrivacyBucket) = Unit
            override fun updateParticipantsCount(chatInternalId: Long, participantsCount: Long) = Unit
            override fun updateChatRoleById(chatId: String, chatInternalId: Long, chatRole: ChatRole) = Unit
            override fun updateChatLanguage(persistentChat: PersistentChat, lang: String) = Unit
            override fun resetChat(persistentChat: PersistentChat) = Unit
            override fun flushChat(chatInternalId: Long) = Unit
            override fun updateMessageFields(chatInternalId: Long, messageTimestamp: Long, updateFields: com.yandex.messaging.core.net.entities.proto.message.UpdateFields) = unsupported()
            override fun flushUpdates() { written += "flush" }
            override fun close() = Unit
        }
    }

    /**
     * The `Nothing` return type lets one helper serve as the body of an override of any return
     * type.
     */
    private fun unsupported(): Nothing = throw UnsupportedOperationException()

    /**
     * A dynamic proxy whose handler throws on every invocation; this only works when `T` is an
     * interface, and `reified` supplies `T::class.java`.
     */
    private inline fun <reified T> absent(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> unsupported() } as T

    /**
     * Each analytics event, as its params plus an "event" key.
     */
    private val reports = mutableListOf<Map<String, Any?>>()
    /**
     * User ids handed to the reduced-info resolver.
     */
    private val resolved = mutableListOf<String>()
    private val experiments = ExperimentConfig()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The preferences are backed by a named private SharedPreferences file; the rights test writes
     * the current organization id here.
     */
    private val preferences = SdkPreferenceStore(context.getSharedPreferences("chat-fetch-test", Context.MODE_PRIVATE))

    /**
     * `lazy` lets the scope holder's provider lambda refer back to `manager`. The manager is also
     * only built at its first use, after a test's field changes.
     */
    private val manager: ChatFetchManager by lazy {
        val credentials = Credentials(Credentials.Account(null), "token", me, false)
        val dispatchers = CoroutineDispatchers()
        val scope = ChatScopeHolder(
            dispatchers, absent<ChatComponent.Factory>(), storage, ChatRepository(absent<MessagingDatabase>()),
            { manager }, ProfileRemovedDispatcher(), ChatInfoCache(dispatchers)
        )
        ChatFetchManager(
            Looper.getMainLooper(), storage, credentials, ChatIdPredictor(credentials), restricted, api,
            absent<ChatInviteLinkController>(), object : CompressedImageUploader { override fun upload(image: ImageFileInfo) = "avatar-ref" },
            object : MessengerAnalytics {
                // Adding the pair to the params map puts "event" last, and it overrides any
                // "event" already in the params.
                override fun reportEvent(event: String, params: Map<String, Any?>) { reports += params + ("event" to event) }
                override fun reportError(message: String, error: Throwable) = Unit
            },
            object : ReducedUserInfoResolver { override fun resolve(userId: String) { resolved += userId } },
            BusinessAddresseeIdCalculator(credentials),
            ServerMessageLoader(absent<SyncController>(), absent<ServerMessageHandler>(), storage, Dispatchers.Main, scope, absent<MessageBuilder>()),
            preferences, experiments
        )
    }

    /**
     * Each callback is logged as one line, so tests compare exact sequences, including an error's
     * string form.
     */
    private class Listener : ChatFetchManager.ChatFetchCallback {
        val heard = mutableListOf<String>()
        override fun onChatId(chatId: String) { heard += "id $chatId" }
        override fun onError(error: Error) { heard += "error $error" }
    }

    /**
     * With no organizations, `employeesInfo` is an empty array; each given id adds one employee
     * entry.
     */
    private fun user(id: String, vararg organizations: Long) = UserData().apply {
        userId = id
        employeesInfo = organizations.map { org -> UserData.EmployeeInfo().apply { organizationId = org } }.toTypedArray()
    }

    @Test
    fun equalRequestsShareOneCallAndTheChatIsStoredBeforeItsIdIsHeard() {
        val first = Listener()
        val second = Listener()
        val chatId = "0/0/general"
        val firstHandle = manager.fetchChat(ChatRequests.createExistingChat(chatId), first)
        val secondHandle = manager.fetchChat(ChatRequests.createExistingChat(chatId), second)
        // Two fetches of the same chat produce one `getChat`.
        assertEquals(listOf("getChat"), calls.map { it.name })

        val call = calls.single()
        (call.callback as AuthorizedApiCalls.ChatCallback).onChatReceived(ChatData(chatId = chatId), null)
        // The chat is logged, then flushed, with nothing else written.
        assertEquals(listOf("chat $chatId", "flush"), written)
        assertEquals(listOf("id $chatId"), first.heard)
        assertEquals(listOf("id $chatId"), second.heard)

        // The request is dropped only when the last listener leaves.
        firstHandle.close()
        // With one handle still open, the backend call stays live.
        assertEquals(false, call.cancelled)
        secondHandle.close()
        assertEquals(true, call.cancelled)
    }

    @Test
    fun aPrivateChatWithOneselfIsTheSavedMessagesChat() {
        // The current user's own guid yields a saved-messages request whose only argument is that
        // guid.
        manager.fetchChat(ChatRequests.createPrivateChat(me), Listener())
        assertEquals("saved", calls.single().name)
        assertEquals(listOf(me), calls.single().args)
    }

    @Test
    fun aPrivateChatIsPredictedFromTheAddresseesData() {
        val listener = Listener()
        manager.fetchChat(ChatRequests.createPrivateChat("guid-ann"), listener)
        @Suppress("UNCHECKED_CAST")
        val handler = calls.single().callback as AuthorizedApiCalls.ResponseHandler<UserData>
        // Answers the user-data lookup for an addressee with no organizations.
        handler.onSuccess(user("guid-ann"))

        // Private chat ids join the two guids in sorted order.
        assertEquals(listOf("id guid-ann_guid-me"), listener.heard)
        // The addressee is saved as a predicted user before the chat row, then flushed.
        assertEquals(listOf("predicted user guid-ann", "chat guid-ann_guid-me", "flush"), written)
        // Exactly one analytics event is reported, and its chat type is "personal".
        assertEquals("personal", reports.single()["chat type"])
    }

    @Test
    fun aUserOutsideTheOrganizationCannotBeWrittenToAndTheFailureIsKeptForLaterCallers() {
        // The harmless mistake: asking for a private chat with someone who is not an employee
        // while the current user works in an organization.
        inOrganization = true
        val listener = Listener()
        val handle = manager.fetchChat(ChatRequests.createPrivateChat("guid-stranger"), listener)
        @Suppress("UNCHECKED_CAST")
        (calls.single().callback as AuthorizedApiCalls.ResponseHandler<UserData>).onSuccess(user("guid-stranger"))
        assertEquals(listOf("error GENERIC"), listener.heard)
        // A refused prediction writes nothing to the cache.
        assertTrue(written.isEmpty())

        // While the first handle is open, a later caller gets the stored failure, with no new call.
        val later = Listener()
        // An equal request made while the first handle is open.
        manager.fetchChat(ChatRequests.createPrivateChat("guid-stranger"), later)
        assertEquals(listOf("error GENERIC"), later.heard)
        // The stored failure is replayed without a new backend call.
        assertEquals(1, calls.size)
        handle.close()
    }

    @Test
    fun aGroupChatWhoseAvatarCannotBeSetIsStillHeard() {
        val listener = Listener()
        // Passing an avatar makes the manager upload it after creation (the fake uploader returns
        // "avatar-ref") and then set it.
        val avatar = ImageFileInfo(10L, 1 to 1, "file:///avatar.png", "image/png", "avatar.png")
        manager.fetchChat(ChatRequests.createGroupChat("request-1", "Team", "", emptyArray(), avatar), listener)
        (calls.single().callback as RestrictedApiCalls.ChatCallback).onChatReceived(ChatData(chatId = "0/0/team"), null)
        // `setChatAvatar` follows the group creation only after the creation call has been
        // answered.
        assertEquals(listOf("group", "avatar"), calls.map { it.name })

        @Suppress("UNCHECKED_CAST")
        (calls.last().callback as AuthorizedApiCalls.ResponseHandler<ChatData>).handleError(500)
        assertEquals(listOf("id 0/0/team"), listener.heard)
    }

    @Test
    fun withTheRightsCheckOnAnEmployeeWithoutTheCreateChatRightIsRefused() {
        // Turns on the rights check and makes organization 5 current.
        experiments.update(mapOf("chatCreationRightsCheck" to true))
        preferences.setCurrentOrganizationId(5L)
        inOrganization = true
        // The profile lists organization 5 with `rights = 0L`, so no right bit is set.
        profile = UserProfile(
            me, 1L, null, "Me", null, null, "R", isEmpty = false, isCorporate = true, isOnboarded = true,
            needsMigrationOnboarding = false,
            organizations = arrayOf(UserProfile.Organization(5L, "Org", "R", false, false, false, rights = 0L))
        )
        val listener = Listener()
        manager.fetchChat(ChatRequests.createPrivateChat("guid-colleague"), listener)
        @Suppress("UNCHECKED_CAST")
        (calls.single().callback as AuthorizedApiCalls.ResponseHandler<UserData>).onSuccess(user("guid-colleague", 5L))
        assertEquals(listOf("error HAS_NO_RIGHTS"), listener.heard)
    }
}
