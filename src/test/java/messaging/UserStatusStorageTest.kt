/*
 * Runs UserStatusRepository, UserStatusController with its UserStatusSubscriptionManager, and
 * UserStatusTracker over storage made of reflection proxies and a real MessageCacheUpdater. The
 * updater's ProfileUpdater fake writes statuses into an in-memory map, and the status DAO that the
 * database proxy hands out reads them back, so observeStatus sees a status once the updater has
 * stored it. Outgoing server calls are collected in sent instead of being sent; a test builds each
 * request itself and feeds back a response of its choosing. Analytics events collect in reported.
 * The subscription's timing runs on the main looper, which tests advance with Robolectric's
 * idleFor.
 */
package messaging

import android.os.Handler
import android.os.Looper
import com.yandex.messaging.core.net.entities.proto.SubscriptionRequest
import com.yandex.messaging.core.net.entities.proto.SubscriptionResponse
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage
import com.yandex.messaging.core.net.entities.proto.message.ServerMessageInfo
import com.yandex.messaging.domain.statuses.UserStatusController
import com.yandex.messaging.domain.statuses.UserStatusSubscriptionManager
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import org.junit.Assert.assertArrayEquals
import org.robolectric.Shadows.shadowOf
import unnamed.Clock
import unnamed.RepetitiveCallFactory
import unnamed.ServerClock
import unnamed.StatusesToggle
import unnamed.UserStatusTracker
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.proto.PostMessageResponse
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.CustomStatusMessage
import com.yandex.messaging.core.net.entities.proto.message.UserStatusMessage
import com.yandex.messaging.domain.privacy.PrivacyObservable
import com.yandex.messaging.domain.statuses.CustomStatusesRepository
import com.yandex.messaging.domain.statuses.StatusAvailability
import com.yandex.messaging.domain.statuses.UserStatus
import com.yandex.messaging.domain.statuses.UserStatusRepository
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.ChangeNotifier
import unnamed.ChatRoleUpdater
import unnamed.ChatStorage
import unnamed.ChatThreadSync
import unnamed.Credentials
import unnamed.CustomStatus
import unnamed.CustomStatusLogger
import unnamed.CustomStatusPresets
import unnamed.CustomStatusesToggle
import unnamed.ExperimentConfig
import unnamed.FolderSyncer
import unnamed.FoldersDao
import unnamed.IdentityDao
import unnamed.MessageCacheUpdater
import unnamed.UserStatusLogger
import unnamed.ProfileUpdater
import unnamed.ProfileScopeHolder
import unnamed.RestrictionsChangesResolver
import unnamed.MessengerConnection
import unnamed.StatusAnalytics
import unnamed.UserStatusDao
import unnamed.UserStatusData
import unnamed.UserStatusEntity
import unnamed.CoroutineDispatchers

/**
 * Users' statuses through the messenger's storage: a status the server sends is written through
 * the cache updater and read back by whoever observes the user; an older or equal one is ignored;
 * the user's own status shows at once while it is being set and falls back to the stored one when
 * the server refuses it; with custom statuses off the custom part is not shown. A watched user is
 * asked for again and again (the status subscription) until the server says to wait.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class UserStatusStorageTest {

    /**
     * Shared by the notifier, the repositories, the profile scopes and the subscription manager.
     * The notifier runs on its logicLooper.
     */
    private val dispatchers = CoroutineDispatchers()
    /**
     * Stored statuses keyed by user guid. The profile updater's setStatus fills it and
     * statusDao.getByGuid reads it.
     */
    private val rows = ConcurrentHashMap<String, UserStatusEntity>()
    /**
     * Each analytics call as "method firstArgument", in call order, for the event-sequence check.
     */
    private val reported = mutableListOf<String>()
    /**
     * Calls handed to MessengerConnection.makeCall by the repository or by the subscription's call
     * factory. A test drives each call by hand through createRequest and handleResponse.
     */
    private val sent = mutableListOf<MessengerConnection.Call<*, *>>()

    /**
     * Builds a proxy of interface T that passes each method's name and arguments to answer and
     * returns what answer gives. args is null for methods with no parameters, so an empty array is
     * passed instead.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<out Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    /**
     * Reads come from rows. save throws, so any write that went through the DAO would fail the
     * test.
     */
    private val statusDao = object : UserStatusDao() {
        override fun getByGuid(guid: String) = rows[guid]
        override fun save(status: UserStatusEntity) = throw UnsupportedOperationException()
    }
    /**
     * Database proxy: the status rows are handed out under getStickerDao, and the current user is
     * "me", the same guid the repository's credentials carry. The identity table is named "S", and
     * every other DAO is null.
     */
    private val database: MessagingDatabase = fake { method, _ ->
        when (method) {
            "getStickerDao" -> statusDao
            "getAvatarDao" -> object : unnamed.AvatarDao() {
                override fun getCurrentUser() = com.yandex.messaging.core.net.entities.UserData().apply { userId = "me" }
            }
            "getIdentityDao" -> object : IdentityDao() { override val tableName = "S" }
            else -> null
        }
    }
    /**
     * Change notifications go nowhere; every method answers null.
     */
    private val changes: ChangeNotifier = fake { _, _ -> null }
    /**
     * Storage proxy that opens a fresh MessageCacheUpdater on each createMessageCacheUpdater,
     * reports release as successful and gives an empty preset list. It runs doWithTransaction
     * through the interface's own default body, so the transaction code itself executes. Any other
     * method throws with its name, which shows what the code under test reached for.
     */
    private val storage: CacheStorage = Proxy.newProxyInstance(
        CacheStorage::class.java.classLoader, arrayOf(CacheStorage::class.java)
    ) { proxy, method, args ->
        when (method.name) {
            "createMessageCacheUpdater" -> updater()
            "release" -> true
            "doWithTransaction" -> java.lang.reflect.InvocationHandler.invokeDefault(proxy, method, *args)
            "loadCustomStatusPresets" -> emptyArray<com.yandex.messaging.domain.statuses.CustomStatusPreset>()
            else -> throw UnsupportedOperationException(method.name)
        }
    } as CacheStorage

    /** The cache updater as the storage opens it: its status writes land in the status rows. */
    private fun updater() = MessageCacheUpdater(
        storage, database, fake { _, _ -> null }, ChatThreadSync(database, fake { _, _ -> null }),
        ExperimentConfig(), fake { _, _ -> null }, fake { _, _ -> null }, changes,
        ChatRoleUpdater(fake { _, _ -> null }, object : ChatStorage() {
            // Chat storage that knows no chats and accepts inserts without keeping them.
            override fun findChat(internalChatId: Long) = null
            override fun findServerId(internalChatId: Long): Long? = null
            override fun insertChat(role: unnamed.InternalChatRole) = Unit
        }, changes),
        fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> null },
        fake<ProfileUpdater> { method, args ->
            if (method == "setStatus") (args[0] as UserStatusEntity).let { rows[it.guid] = it }
            // The profile updater's setStatus, handled just above, is the write path into rows in
            // these tests. Every call on this fake answers null.
            null
        },
        FolderSyncer(fake { _, _ -> 0L }, object : FoldersDao() {
            // Folder DAO with no folders that ignores every delete and insert.
            override fun getChatIds(folderId: String, organizationId: Long, isIncludingFilter: Boolean) = emptyList<String>()
            override fun loadFoldersWithFilters() = emptyMap<unnamed.FolderEntity, List<unnamed.FolderFilterEntity>>()
            override fun loadMainFolders() = emptyList<unnamed.MainFolderEntity>()
            override fun deleteMainFolders(organizationIds: Set<Long>) = Unit
            override fun deleteCustomFolders(keys: Set<unnamed.FolderKey>) = Unit
            override fun insertMainFolders(folders: Set<unnamed.MainFolderEntity>) = Unit
            override fun insertCustomFolders(folders: Set<unnamed.FolderWithFilters>) = Unit
        }, changes),
        fake { _, _ -> null },
    )

    /**
     * Notifier on the logic looper. Its holder, resolver and privacy observable throw if ever
     * fetched, so a test fails if a path it runs needs them.
     */
    private val notifier = ChatStorageNotifier(
        dispatchers.logicLooper,
        dagger.Lazy<UserComponentHolder> { throw UnsupportedOperationException() },
        dagger.Lazy<RestrictionsChangesResolver> { throw UnsupportedOperationException() },
        dagger.Lazy<PrivacyObservable> { throw UnsupportedOperationException() },
    )

    /**
     * Builds a repository whose custom-status toggle is fixed to customStatuses, with one toggle
     * instance shared by the presets and the repository. Its connection records each makeCall in
     * sent and answers null. Its credentials name the user "me", and its analytics append every
     * event to reported.
     */
    private fun repository(customStatuses: Boolean): UserStatusRepository {
        val toggle = dagger.Lazy { CustomStatusesToggle(customStatuses) }
        val logger = CustomStatusLogger()
        // Preset storage uses a preferences file named statuses in the Robolectric application,
        // and storage.loadCustomStatusPresets gives it an empty array.
        val presets = CustomStatusesRepository(
            storage, notifier, logger, ProfileScopeHolder(dispatchers, ProfileRemovedDispatcher()),
            fake { _, _ -> null }, database,
            RuntimeEnvironment.getApplication().getSharedPreferences("statuses", 0),
        )
        return UserStatusRepository(
            fake<MessengerConnection> { method, args -> if (method == "makeCall") sent += args[0] as MessengerConnection.Call<*, *>; null },
            UserStatusLogger(), notifier, storage, database,
            Credentials(Credentials.Account(null), "token", "me", false),
            StatusAnalytics(fake { method, args -> reported += "$method ${args.firstOrNull()}"; null }),
            CustomStatusPresets(presets, toggle, logger), toggle,
        )
    }

    /**
     * Waits up to 10 s for the first value observeStatus emits for guid and returns it. A check
     * sees what the repository holds when asked.
     */
    private fun observed(repository: UserStatusRepository, guid: String): UserStatus? = runBlocking {
        withTimeout(10_000) { repository.observeStatus(guid).first() }
    }

    @Test
    fun aStatusFromTheServerIsStoredAndReadBackOnlyWhenNewer() {
        val repository = repository(customStatuses = true)
        // Away with a duration of 600 and a custom emoji and text, stamped 100. It reads back as
        // 10.minutes, so the duration field counts seconds.
        val away = UserStatusMessage(StatusAvailability.Away.value, 0, 600, CustomStatusMessage("🌴", "On leave"))
        repository.updateStatusFromServer("user-1", away, 100L)
        val stored = observed(repository, "user-1")!!
        assertEquals(StatusAvailability.Away, stored.availability)
        assertEquals(10.minutes, stored.duration)
        assertEquals(CustomStatus("🌴", "On leave"), stored.customStatus)

        // Same timestamp, then an older one: the stored status stays.
        repository.updateStatusFromServer("user-1", UserStatusMessage(StatusAvailability.Dnd.value, 1, 0, null), 100L)
        repository.updateStatusFromServer("user-1", UserStatusMessage(StatusAvailability.Busy.value, 0, 0, null), 50L)
        assertEquals(StatusAvailability.Away, observed(repository, "user-1")!!.availability)
        // One status_updated for the first write and one status_update_ignored for each rejected
        // write, in that order. Both the equal stamp 100 and the older stamp 50 are rejected.
        assertEquals(listOf("reportEvent status_updated", "reportEvent status_update_ignored", "reportEvent status_update_ignored"), reported)
    }

    @Test
    fun withCustomStatusesOffTheCustomPartIsNotShown() {
        val repository = repository(customStatuses = false)
        // With custom statuses off, the emoji and text are not shown, and the shown duration is
        // zero although the message carries 30.
        repository.updateStatusFromServer("user-2", UserStatusMessage(0, 0, 30, CustomStatusMessage("☕", "Coffee")), 1L)
        val shown = observed(repository, "user-2")!!
        assertNull(shown.customStatus)
        assertEquals(kotlin.time.Duration.ZERO, shown.duration)
    }

    @Test
    fun theOwnStatusShowsWhileSetAndFallsBackWhenRefused() {
        val repository = repository(customStatuses = true)
        // Own status Busy at stamp 5, the stored value the own status falls back to.
        repository.updateStatusFromServer("me", UserStatusMessage(StatusAvailability.Busy.value, 0, 0, null), 5L)
        var notApproved: Boolean? = null
        // Dnd for 30 s shows before any server answer, and it reads back with notifications muted.
        repository.setStatus(UserStatusData(StatusAvailability.Dnd, 30.seconds, null)) { notApproved = it }
        assertEquals(StatusAvailability.Dnd, observed(repository, "me")!!.availability)
        assertEquals(true, observed(repository, "me")!!.muteNotifications)

        @Suppress("UNCHECKED_CAST")
        val call = sent.single() as MessengerConnection.Call<ClientMessage, PostMessageResponse>
        // The 30-second duration goes out as 30, in whole seconds.
        assertEquals(30, call.createRequest(0, 0).userStatus!!.duration)
        // A response with status 1 and details is a refusal: the callback receives true, and the
        // own status reads back as the stored Busy again.
        call.handleResponse(PostMessageResponse().apply { status = 1; details = "refused" })
        assertEquals(true, notApproved)
        assertEquals(StatusAvailability.Busy, observed(repository, "me")!!.availability)
    }

    /**
     * Builds a status controller on a subscription manager whose repeating calls land in sent and
     * whose logic Handler is on the main looper, so idleFor moves its schedule. Statuses and
     * custom statuses are both switched on.
     */
    private fun controller(repository: UserStatusRepository): UserStatusController {
        val logic = Handler(Looper.getMainLooper())
        val manager = UserStatusSubscriptionManager(
            RepetitiveCallFactory(fake { method, args -> if (method == "makeCall") sent += args[0] as MessengerConnection.Call<*, *>; null }, logic),
            repository, UserStatusLogger(), ProfileScopeHolder(dispatchers, ProfileRemovedDispatcher()), dispatchers, Clock(),
            StatusAnalytics(fake { _, _ -> null }), logic, ServerClock(Clock()),
        )
        return UserStatusController(
            manager, repository, dispatchers, UserStatusLogger(), dagger.Lazy { StatusesToggle(true) }, dagger.Lazy { CustomStatusesToggle(true) },
        )
    }

    @Test
    fun aWatchedUserIsAskedForRepeatedlyUntilTheServerSaysToWait() {
        val repository = repository(customStatuses = true)
        val controller = controller(repository)
        runBlocking {
            // Collecting on IO keeps runBlocking's thread free to poll sent and advance the looper
            // while the subscription runs.
            val watched = async(Dispatchers.IO) { controller.subscribeOnUserStatus("user-3").collect {} }
            // The first round goes out asynchronously; sent is polled every 10 ms for up to 10 s.
            withTimeout(10_000) { while (sent.isEmpty()) delay(10) }
            @Suppress("UNCHECKED_CAST")
            val call = sent.single() as MessengerConnection.Call<SubscriptionRequest, SubscriptionResponse>
            // The built request names user-3 alone, gives the body types the subscription asks for
            // and has retry set.
            val request = call.createRequest(0, 1)
            assertArrayEquals(arrayOf("user-3"), request.toGuids)
            assertArrayEquals(arrayOf(26), request.messageBodyTypes)
            assertEquals(true, request.commonFields!!.retry)

            // Server time in microseconds: milliseconds times 1000.
            val nowMcs = System.currentTimeMillis() * 1000
            val from = ReducedUserInfo(null, "Ann", "user-3", null, 1L)
            val status = ClientMessage(userStatus = UserStatusMessage(StatusAvailability.Away.value, 0, 600, null))
            // The answer's last message comes from user-3 and carries Away for 600 s. Handling it
            // stores the status, so observeStatus then returns Away.
            call.handleResponse(SubscriptionResponse().apply {
                currentTime = nowMcs
                lastMessages = arrayOf(ServerMessage(ServerMessageInfo(nowMcs, from), status))
            })
            assertEquals(StatusAvailability.Away, observed(repository, "user-3")!!.availability)

            // The next round goes out after 55 s; an answer telling to wait holds the rounds for its 30 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55))
            assertEquals(2, sent.size)
            sent[1].let { @Suppress("UNCHECKED_CAST") (it as MessengerConnection.Call<SubscriptionRequest, SubscriptionResponse>) }
                .handleResponse(SubscriptionResponse().apply { errorInfo = SubscriptionResponse.ErrorInfo(30) })
            // 28 s falls inside the 30 s wait the error asked for. The 200 ms delay gives the
            // other threads time to act. sent still holds two calls, so no round went out during
            // the wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(28))
            delay(200)
            assertEquals(2, sent.size)
            // Cancelling the collector ends the subscription.
            watched.cancel()
        }
    }

    @Test
    fun aMirroredStatusRunningOutWithNobodyWatchedAsksForNobody() {
        val controller = controller(repository(customStatuses = true))
        val nowMcs = System.currentTimeMillis() * 1000
        controller.handleMirroredStatus("user-3", UserStatusMessage(StatusAvailability.Away.value, 0, 30, null), nowMcs)
        // The status runs out after its 30 s; no user is watched, so no round goes out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40))
        // sent started empty and stays empty: the status running out schedules no request.
        assertEquals(0, sent.size)
    }

    @Test
    fun theOwnStatusIsFollowedWhileTheTrackerRuns() {
        // "me" is both the current user in the database proxy and the guid in the credentials, and
        // the tracker's first round asks for exactly that guid.
        val tracker = UserStatusTracker(
            dagger.Lazy { controller(repository(customStatuses = true)) },
            ProfileScopeHolder(dispatchers, ProfileRemovedDispatcher()), database, dagger.Lazy { StatusesToggle(true) },
        )
        tracker.startObservingStatuses()
        runBlocking { withTimeout(10_000) { while (sent.isEmpty()) delay(10) } }
        @Suppress("UNCHECKED_CAST")
        val call = sent.single() as MessengerConnection.Call<SubscriptionRequest, SubscriptionResponse>
        assertArrayEquals(arrayOf("me"), call.createRequest(0, 0).toGuids)

        // Stopping drops the subscription: no further rounds go out.
        tracker.cancelStatusJob()
        // Gives the cancellation time to take effect on the other threads before the response is
        // handled.
        Thread.sleep(500)
        // An empty answer followed by 60 s of looper time, beyond the 55 s between rounds; sent
        // stays at one because the subscription is gone.
        call.handleResponse(SubscriptionResponse())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals(1, sent.size)
    }
}
