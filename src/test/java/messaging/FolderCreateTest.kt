/*
 * Wires the real folders repository, the message-cache updater and the user component holder to
 * in-memory maps and reflection proxies, so create, delete and reorder round trips run in one JVM.
 * The repository reads the stored folders through the storage proxy, builds a bucket and sends it
 * through the user component's API object. On success, the answer passes through the updater's
 * folder syncer into the DAO maps and the version map. The API object records every bucket and
 * either echoes it back one version higher or fails with 500 while refuse is set. Each test then
 * reads the state back through the repository, the folder use cases or the settings view model.
 */
package messaging

import android.content.Context
import android.os.Looper
import com.yandex.messaging.data.SdkPreferenceStore
import com.yandex.messaging.domain.actions.ActionsExecutor
import com.yandex.messaging.domain.folders.GetFoldersInCurrentOrganizationUseCase
import com.yandex.messaging.internal.net.NetworkManager
import com.yandex.messaging.ui.settings.folder.FoldersItemEditorUiState
import com.yandex.messaging.ui.settings.folder.FoldersSettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.MessengerAnalytics
import unnamed.DeleteFolderUseCase
import unnamed.GetCurrentOrganizationUseCase
import unnamed.ReorderFoldersUseCase
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.BucketsData
import com.yandex.messaging.core.net.entities.FoldersBucket
import com.yandex.messaging.domain.folders.Failure
import com.yandex.messaging.domain.folders.GetChatIdsByFolderIdUseCase
import com.yandex.messaging.internal.auth.RegistrationController
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.messaging.internal.storage.folders.FoldersRepository
import com.yandex.quark.utils.Result
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.AuthUid
import unnamed.Authorizer
import unnamed.BucketVersionStore
import unnamed.ChangeNotifier
import unnamed.ChatActivityStore
import unnamed.ChatDao
import unnamed.ChatRoleUpdater
import unnamed.ChatStorage
import unnamed.ChatThreadSync
import unnamed.CoroutineDispatchers
import unnamed.CounterDao
import unnamed.Credentials
import unnamed.CredentialsStore
import unnamed.CustomFolder
import unnamed.ExperimentConfig
import unnamed.FolderBucketBuilder
import unnamed.FolderKey
import unnamed.FolderSyncer
import unnamed.FolderWithFilters
import unnamed.FoldersDao
import unnamed.FoldersFeature
import unnamed.IdentityDao
import unnamed.MainFolderEntity
import unnamed.MessageCacheUpdater
import unnamed.MessageCountDao
import unnamed.PersonalGuid
import unnamed.ReadDao

/**
 * A chat folder created from the folder screens: the organization's folders are read from the
 * storage into a bucket with the new folder at its place, the bucket is sent, and what the server
 * answers is stored; the folder's chats (named ones and those of its filters, less the ones it
 * leaves out) read back from the storage. An organization the storage does not hold sends nothing;
 * a refused bucket stores nothing. The folder settings list the main folder first and the others by
 * their order, and delete a folder only in edit mode. The chat list shows a custom folder's active
 * chats, and the main feed leaves out the chats of the folders its main folder excludes. Reordering
 * sends nothing while offline; online, the listed folders go in their new order and unlisted ones
 * are dropped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FolderCreateTest {
    /**
     * Supplies the logic looper, handler and dispatchers that the notifier, holder, binder and use
     * cases share.
     */
    private val dispatchers = CoroutineDispatchers()

    // The stored folders, as the database would keep them.
    private val versions = mutableMapOf("folders" to 1L)
    /**
     * Custom folders keyed by folder id and organization id, written by the syncer through the
     * DAO.
     */
    private val customFolders = mutableMapOf<FolderKey, FolderWithFilters>()
    /**
     * Only organization 0 has a main folder, so it is the only organization the storage knows.
     * That main folder starts out excluding no folders.
     */
    private val mainFolders = mutableMapOf(0L to MainFolderEntity(0L, emptySet()))
    /**
     * Chats matched by each filter id. The "unread" filter yields c3 and c4.
     */
    private val chatsOfFilter = mapOf("unread" to listOf("c3", "c4"))

    private val dao = object : FoldersDao() {
        // Keeps the folder's filters whose included flag equals the argument and concatenates the
        // chats of each. An unknown folder or filter gives nothing. For the test folder, the
        // included "unread" filter gives c3 and c4.
        override fun getChatIds(folderId: String, organizationId: Long, isIncludingFilter: Boolean) =
            customFolders[FolderKey(folderId, organizationId)]?.filters.orEmpty()
                .filter { it.isIncluded == isIncludingFilter }.flatMap { chatsOfFilter[it.filterId].orEmpty() }
        // Maps each stored folder to the list of its filters.
        override fun loadFoldersWithFilters() = customFolders.values.associate { it.folder to it.filters.toList() }
        override fun loadMainFolders() = mainFolders.values.toList()
        // Removes the main folder of each given organization. Missing ids are ignored.
        override fun deleteMainFolders(organizationIds: Set<Long>) { organizationIds.forEach { mainFolders.remove(it) } }
        override fun deleteCustomFolders(keys: Set<FolderKey>) { keys.forEach { customFolders.remove(it) } }
        // Inserts overwrite an existing entry with the same key.
        override fun insertMainFolders(folders: Set<MainFolderEntity>) { folders.forEach { mainFolders[it.organizationId] = it } }
        override fun insertCustomFolders(folders: Set<FolderWithFilters>) { folders.forEach { customFolders[it.folderTree] = it } }
    }
    /**
     * Bucket versions by name. A bucket never stored reads as version 0.
     */
    private val versionStore = object : BucketVersionStore {
        override fun getBucketVersion(bucketName: String) = versions[bucketName] ?: 0L
        // Stores and returns the new version.
        override fun updateBucketVersion(bucketName: String, version: Long): Long { versions[bucketName] = version; return version }
    }

    /**
     * Builds a proxy of interface T that passes every call to answer with the method name and
     * arguments. The arguments are null for calls without parameters, hence the empty array.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<out Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    /**
     * Hands out the folders DAO for "getEventDao" and the version store for "getSearchDao". The
     * listed DAOs report zero counts or nothing, and any other getter returns null.
     */
    private val database: MessagingDatabase = fake { method, _ ->
        when (method) {
            "getEventDao" -> dao
            "getSearchDao" -> versionStore
            "getChatDao" -> fake<ChatDao> { _, _ -> null }
            "getMessageCountDao" -> object : MessageCountDao() {
                override fun findInternalId(chatId: String): Long? = null
                override fun getMessageCount() = 0
                override fun getUnreadMessages() = 0
            }
            "getThreadDao" -> fake<ChatActivityStore> { m, _ -> if (m == "getUnreadCount" || m == "getUnseenCount") 0 else null }
            "getCounterDao" -> object : CounterDao() {
                override fun getStats() = Stats(0, 0, 0)
                override fun updateStats(messages: Int, threads: Int, unseen: Int) = Unit
            }
            "getIdentityDao" -> object : IdentityDao() { override val tableName = "U" }
            "getReadDao" -> object : ReadDao() { override fun update(chatId: String, messageTimestamp: Long, choice: Boolean) = Unit }
            else -> null
        }
    }
    /**
     * Accepts every change notification and does nothing with it.
     */
    private val changes: ChangeNotifier = fake { _, _ -> null }

    /**
     * Reads straight from the DAO maps, so the repository and bucket builder see what the syncer
     * last wrote. A transaction just runs the interface's default method. Any unlisted call
     * throws.
     */
    private val storage: CacheStorage = Proxy.newProxyInstance(
        CacheStorage::class.java.classLoader, arrayOf(CacheStorage::class.java)
    ) { proxy, method, args ->
        when (method.name) {
            "getOrganizationSettings" -> dao.loadMainFolders()
            "getFolderFilters" -> dao.loadFoldersWithFilters()
            "getFolderEntity" -> customFolders[FolderKey(args[0] as String, args[1] as Long)]?.folder
            "getMainFolder" -> mainFolders[args[0] as Long]
            "getCustomFolders" -> customFolders.values.map { it.folder }.filter { it.organizationId == args[0] }
            "createMessageCacheUpdater" -> updater(proxy as CacheStorage)
            "release" -> true
            "doWithTransaction" -> InvocationHandler.invokeDefault(proxy, method, *args)
            else -> throw UnsupportedOperationException(method.name)
        }
    } as CacheStorage

    /**
     * Each createMessageCacheUpdater call builds a new updater over this storage. Of its
     * collaborators, only the folder syncer writes the maps; the many proxies answer every call
     * with null.
     */
    private fun updater(storage: CacheStorage) = MessageCacheUpdater(
        storage, database, fake { _, _ -> null }, ChatThreadSync(database, fake { _, _ -> null }), ExperimentConfig(),
        fake { _, _ -> null }, fake { _, _ -> null }, changes,
        ChatRoleUpdater(fake { _, _ -> null }, object : ChatStorage() {
            override fun findChat(internalChatId: Long) = null
            override fun findServerId(internalChatId: Long): Long? = null
            override fun insertChat(role: unnamed.InternalChatRole) = Unit
        }, changes),
        fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> null },
        FolderSyncer(versionStore, dao, changes), fake { _, _ -> null },
    )

    // The backend: keeps the bucket it is sent under the next version, or refuses it.
    private val sent = mutableListOf<FoldersBucket>()
    /**
     * While set, a sent bucket is still recorded but answered with error 500, so nothing is synced
     * into the maps.
     */
    private var refuse = false
    /**
     * Only updateFoldersBucket is expected, and its callback is invoked inside the call itself.
     */
    private val api: AuthorizedApiCalls = fake { method, args ->
        if (method != "updateFoldersBucket") throw UnsupportedOperationException(method)
        val bucket = args[0] as FoldersBucket
        sent += bucket
        @Suppress("UNCHECKED_CAST")
        val callback = args[1] as AuthorizedApiCalls.ResponseCallback<BucketsData>
        if (refuse) callback.onError(500)
        else callback.onSuccess(BucketsData(arrayOf(FoldersBucket(bucket.version + 1).apply { orgFolders = bucket.orgFolders })))
        null
    }

    /**
     * The user component gives the API object above, an authorizer that does nothing and a
     * credentials store for guid-1.
     */
    private val user: UserComponent = fake { method, _ ->
        when (method) {
            "getAuthorizedApiCalls" -> api
            "getAuthorizer" -> object : Authorizer {
                override fun authorizeDefault(uid: AuthUid?) = Unit
                override fun authorize(token: String?, account: Credentials.Account) = Unit
            }
            "getCredentialsStore" -> object : CredentialsStore {
                override val personalGuid = "guid-1"
                override var isDefault = false
            }
            else -> throw UnsupportedOperationException(method)
        }
    }
    /**
     * Builds the user component above for any guid. Registration returns credentials for guid-1,
     * matching the credentials store.
     */
    private val holder = UserComponentHolder(
        object : UserComponent.Builder {
            override fun build(personalGuid: PersonalGuid) = user
        },
        dispatchers.logicHandler,
        ProfileRemovedDispatcher(),
        object : RegistrationController {
            override fun reset() = Unit
            override fun ensureRegistered() = Unit
            override val authUid: AuthUid? = null
            override fun register(listener: RegistrationController.Listener) =
                Credentials(Credentials.Account(null), "token", "guid-1", false)
        },
    )

    /**
     * Folders feature on. In the notifier, every lazy except the holder's throws if resolved.
     */
    private val repository = FoldersRepository(
        storage, FoldersFeature(true),
        ChatStorageNotifier(dispatchers.logicLooper, dagger.Lazy { holder }, dagger.Lazy { error("unused") }, dagger.Lazy { error("unused") }),
        dispatchers, database,
        UserComponentBinder(dagger.Lazy { dispatchers.logicLooper }, dagger.Lazy { holder }),
        FolderBucketBuilder(storage, database),
    )

    /**
     * Runs a suspend block on the test thread and fails it after 15 seconds.
     */
    private fun <T> await(block: suspend () -> T) = runBlocking { withTimeout(15_000) { block() } }

    /**
     * Names c1 and c2, leaves c2 out and includes the "unread" filter. Its chats therefore read
     * back as c1 plus c3 and c4.
     */
    private fun folder(id: String, organizationId: Long = 0L) = CustomFolder(
        id = id, organizationId = organizationId, name = "Work", sortOrder = 0,
        includedChatIds = setOf("c1", "c2"), excludedChatIds = setOf("c2"),
        includedFilterIds = setOf("unread"), excludedFilterIds = emptySet(),
    )

    @Test
    fun aCreatedFolderIsSentStoredFromTheAnswerAndItsChatsReadBack() {
        // The organization exists, so the bucket is sent and the answer stored.
        assertEquals(Result.Success(Unit), await { repository.addCustomFolder(folder("work")) })

        // Exactly one send. It carries the stored version 1 and only the new folder under
        // organization 0.
        val bucket = sent.single()
        assertEquals(1L, bucket.version)
        assertEquals(listOf("work"), bucket.orgFolders.getValue(0L).customFolders!!.map { it.id })
        // The answer's version, 1 + 1, is now the stored one.
        assertEquals(2L, versions["folders"])
        val chats = await { repository.getFolderChatData("work", 0L).first() }!!
        // Named chats less the left-out c2, plus the filter's c3 and c4.
        assertEquals(setOf("c1", "c3", "c4"), chats.chatIds)
    }

    @Test
    fun anUnknownOrganizationSendsNothingAndARefusedBucketStoresNothing() {
        // Organization 7 has no main folder, so the call fails before any bucket is built or sent.
        assertEquals(Result.Failure(Failure.OrganizationNotFound), await { repository.addCustomFolder(folder("team", 7L)) })
        assertTrue(sent.isEmpty())

        refuse = true
        // The refused bucket is still recorded.
        assertEquals(Result.Failure(Failure.Api), await { repository.addCustomFolder(folder("work")) })
        assertEquals(1, sent.size)
        // Nothing was synced, so no folder is stored and the folder's chat data reads as null.
        assertTrue(customFolders.isEmpty())
        assertEquals(null, await { repository.getFolderChatData("work", 0L).first() })
    }

    @Test
    fun theSettingsListTheMainFolderFirstAndDeleteOnlyInEditMode() {
        // Stores two folders for organization 0 directly, without a send, so the later send check
        // counts only the delete.
        repository.saveBucket(FoldersBucket(2).apply {
            orgFolders = mapOf(0L to FoldersBucket.OrganizationFoldersData().apply {
                customFolders = listOf("news", "work").map { id -> FoldersBucket.FolderData().apply { this.id = id; name = id } }
            })
        })
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("messenger_sdk", Context.MODE_PRIVATE)
        // The supervisor job keeps one failed action from cancelling the scope's other actions.
        val actions = ActionsExecutor(CoroutineScope(SupervisorJob() + Dispatchers.Default))
        // Always connected, so deleting and reordering are not refused for lack of network.
        val online = object : NetworkManager(RuntimeEnvironment.getApplication(), ProfileRemovedDispatcher(), fake<MessengerAnalytics> { _, _ -> null }) {
            override val isConnected = true
            override fun close() = Unit
        }
        val model = FoldersSettingsViewModel(
            GetFoldersInCurrentOrganizationUseCase(GetCurrentOrganizationUseCase(SdkPreferenceStore(prefs), dispatchers), repository, dispatchers),
            ReorderFoldersUseCase(actions, repository, holder, online, dispatchers),
            DeleteFolderUseCase(actions, repository, holder, dispatchers),
        )
        // Folder ids in the order the view model currently lists them.
        fun shown() = model.uiState.value.items.map { it.id }
        // Polls for up to 15 seconds, idling the main looper each round so state updates land. The
        // final assert fails with both lists when time runs out.
        fun waitFor(expected: List<String>) {
            val until = System.currentTimeMillis() + 15_000
            while (shown() != expected && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            assertEquals(expected, shown())
        }
        // The main folder comes first, then the others in stored order.
        waitFor(listOf(FoldersItemEditorUiState.MAIN_FOLDER_ID, "news", "work"))

        // Outside edit mode the delete is ignored, so no bucket goes out.
        model.onDeleteItem("news")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sent.isEmpty())

        model.toggleEditing()
        model.onDeleteItem("news")
        // In edit mode the delete sends a bucket without "news", and the synced answer leaves only
        // "work" stored.
        waitFor(listOf(FoldersItemEditorUiState.MAIN_FOLDER_ID, "work"))
        assertEquals(listOf("work"), sent.single().orgFolders.getValue(0L).customFolders!!.map { it.id })
        assertEquals(setOf(FolderKey("work", 0L)), customFolders.keys)
    }

    @Test
    fun aFolderShowsItsActiveChatsAndTheMainFeedLeavesOutTheExcludedFoldersChats() {
        // Creates the same test folder as the first test, named c1 and c2 with c2 left out and the
        // "unread" filter included.
        assertEquals(Result.Success(Unit), await { repository.addCustomFolder(folder("work")) })
        val chatIds = GetChatIdsByFolderIdUseCase(repository, dispatchers)
        // A custom folder id gives the folder's active chats: c1, c3 and c4.
        val inFolder = await { chatIds.execute(GetChatIdsByFolderIdUseCase.Params("work", 0L)).first() }
        assertEquals(setOf("c1", "c3", "c4"), (inFolder as GetChatIdsByFolderIdUseCase.ChatIdsResult.ActiveChatIds).activeChatIds)
        // No folder excluded yet: the main feed leaves nothing out.
        val main = await { chatIds.execute(GetChatIdsByFolderIdUseCase.Params(null, 0L)).first() }
        assertEquals(emptySet<String>(), (main as GetChatIdsByFolderIdUseCase.ChatIdsResult.ExcludedChatIds).excludedChatIds)

        // The main folder of organization 0 now excludes "work".
        mainFolders[0L] = MainFolderEntity(0L, setOf("work"))
        // An empty folder id also selects the main feed. The chats of the excluded "work" folder
        // are left out of it.
        val excluded = await { chatIds.execute(GetChatIdsByFolderIdUseCase.Params("", 0L)).first() }
        assertEquals(setOf("c1", "c3", "c4"), (excluded as GetChatIdsByFolderIdUseCase.ChatIdsResult.ExcludedChatIds).excludedChatIds)
    }

    @Test
    fun reorderingOfflineSendsNothingAndOnlineSendsOnlyTheListedFoldersInOrder() {
        // Stores folders a, b and c for organization 0 without a send.
        repository.saveBucket(FoldersBucket(2).apply {
            orgFolders = mapOf(0L to FoldersBucket.OrganizationFoldersData().apply {
                customFolders = listOf("a", "b", "c").map { id -> FoldersBucket.FolderData().apply { this.id = id; name = id } }
            })
        })
        // Read on every isConnected access, so flipping it changes what the use case sees.
        var connected = false
        val network = object : NetworkManager(RuntimeEnvironment.getApplication(), ProfileRemovedDispatcher(), fake<MessengerAnalytics> { _, _ -> null }) {
            override val isConnected get() = connected
            override fun close() = Unit
        }
        val reorder = ReorderFoldersUseCase(ActionsExecutor(CoroutineScope(SupervisorJob() + Dispatchers.Default)), repository, holder, network, dispatchers)
        // "x" is not stored and "b" is not listed.
        val params = ReorderFoldersUseCase.ReorderFoldersParams(0L, listOf("c", "a", "x"))

        // Offline, the use case fails with NoNetwork and nothing is sent.
        assertEquals(Result.Failure(Failure.NoNetwork), await { reorder.execute(params) })
        assertTrue(sent.isEmpty())

        connected = true
        assertEquals(Result.Success(Unit), await { reorder.execute(params) })
        // Only stored, listed folders go out, in the listed order: c then a. The unknown x and the
        // unlisted b are dropped.
        assertEquals(listOf("c", "a"), sent.single().orgFolders.getValue(0L).customFolders!!.map { it.id })
        // The synced answer replaces the stored folders, so b is gone.
        assertEquals(setOf(FolderKey("c", 0L), FolderKey("a", 0L)), customFolders.keys)
    }
}
