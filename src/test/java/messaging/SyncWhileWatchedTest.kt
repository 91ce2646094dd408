/*
 * Tests SyncManager against a hand-made user whose SyncController records each sync request and
 * counts the ones still open. A RegistrationController captures the holder's listener, so the user
 * exists only once signIn hands it credentials. Each test watches a flow through
 * requestSyncWhenSubscribed from a background coroutine scope. The manager's work runs on the
 * logic thread, so every check polls with waitUntil instead of asserting at once. The close
 * timeout is advanced by idling the Robolectric main looper, and the collectors are cancelled
 * after each test.
 */
package messaging

import android.content.Context
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.internal.auth.RegistrationController
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import com.yandex.messaging.internal.authorized.sync.SyncController
import com.yandex.messaging.internal.authorized.sync.SyncManager
import com.yandex.messaging.internal.authorized.sync.SyncSource
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.AuthUid
import unnamed.Authorizer
import com.yandex.messaging.internal.authorized.chat.ChatInfoHolder
import unnamed.ChatRepository
import unnamed.CoroutineDispatchers
import unnamed.Credentials
import unnamed.CredentialsStore
import unnamed.PersonalGuid
import unnamed.ProfileScopeHolder
import unnamed.Subscription

/**
 * SyncManager keeps the user's backend sync running while a screen watches data through
 * requestSyncWhenSubscribed (flow.watchSubscription): the sync is requested when the watcher
 * subscribes and closed 5 s after it leaves; a watcher that comes before the user is signed in waits
 * for the user instead of failing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SyncWhileWatchedTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Shared by the profile scope, the holder and SyncManager, so all of them post to the same
     * logic thread.
     */
    private val dispatchers = CoroutineDispatchers()
    private val removed = ProfileRemovedDispatcher()
    private val profileScope = ProfileScopeHolder(dispatchers, removed)
    /**
     * Watchers collect on Dispatchers.Default, off the test thread, which is why the tests poll;
     * stop() cancels every collector left running.
     */
    private val collectors = CoroutineScope(Dispatchers.Default)

    /** The user's sync: each request is open until its subscription is closed. */
    private val requests = CopyOnWriteArrayList<Triple<Boolean, Boolean, SyncSource>>()
    /**
     * Number of requests whose Subscription is not closed yet: each requestSync adds one and each
     * close subtracts one, so 1 means one live sync and 0 means none.
     */
    private val open = AtomicInteger()
    private val controller = object : SyncController {
        // Records the (goOnline, syncRequired, source) triple so tests can assert exactly what
        // SyncManager asked for.
        override fun requestSync(goOnline: Boolean, syncRequired: Boolean, source: SyncSource): Subscription {
            requests += Triple(goOnline, syncRequired, source)
            open.incrementAndGet()
            return Subscription { open.decrementAndGet() }
        }

        // The third test writes this flow to drive the manager's syncingFlow.
        override val syncingStateFlow = MutableStateFlow(false)

        override fun refreshPermissions() = Unit

        // Any call fails the test, so these tests must not need a connection.
        override fun getConnection() = throw UnsupportedOperationException()
    }

    private val user: UserComponent = Proxy.newProxyInstance(
        UserComponent::class.java.classLoader, arrayOf(UserComponent::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "syncController" -> controller
            "getAuthorizer" -> object : Authorizer {
                override fun authorizeDefault(uid: AuthUid?) = Unit
                override fun authorize(token: String?, account: Credentials.Account) = Unit
            }
            "getCredentialsStore" -> object : CredentialsStore {
                // The same guid that signIn passes in its Credentials.
                override val personalGuid = "guid-1"
                override var isDefault = false
            }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as UserComponent

    /**
     * Set when the holder registers with the controller; it stays null until then, so signIn's !!
     * fails if registration never happened.
     */
    private var registered: RegistrationController.Listener? = null
    /**
     * The builder returns the same proxy user for any personal guid.
     */
    private val holder = UserComponentHolder(
        object : UserComponent.Builder {
            override fun build(personalGuid: PersonalGuid) = user
        },
        dispatchers.logicHandler,
        removed,
        object : RegistrationController {
            override fun reset() = Unit
            override fun ensureRegistered() = Unit
            // There is no user at start: authUid is null and register returns no stored
            // credentials, so the user only appears through the captured listener.
            override val authUid: AuthUid? = null
            override fun register(listener: RegistrationController.Listener): Credentials? {
                registered = listener
                return null
            }
        },
    )

    /**
     * Every database call throws, so any code path in these tests that reaches the ChatRepository
     * fails loudly.
     */
    private val database = Proxy.newProxyInstance(
        MessagingDatabase::class.java.classLoader, arrayOf(MessagingDatabase::class.java)
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as MessagingDatabase

    /**
     * Built when the test instance is made, before any sign-in; the first two tests rely on this
     * manager noticing the user later.
     */
    private val syncManager = SyncManager(
        context,
        dagger.Lazy { holder },
        profileScope,
        dispatchers,
        ChatScopeBridge(
            dagger.Lazy { dispatchers.logicLooper },
            UserComponentBinder(dagger.Lazy { dispatchers.logicLooper }, dagger.Lazy { holder }),
            holder,
            ChatRepository(database),
            ChatInfoHolder.Decoder { throw UnsupportedOperationException() },
            dispatchers,
            profileScope,
        ),
        context.getSharedPreferences("messaging-test", Context.MODE_PRIVATE),
    )

    @After
    fun stop() = collectors.cancel()

    private fun signIn() =
        registered!!.onCredentialsChanged(Credentials(Credentials.Account(null), "token", "guid-1", false))

    /**
     * Re-checks condition every 20 ms and throws an AssertionError naming what after 15 s of
     * wall-clock time.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out: $what")
            Thread.sleep(20)
        }
    }

    @Test
    fun theSyncRunsWhileTheDataIsWatchedAndEndsAfterTheCloseTimeout() {
        signIn()
        val data = MutableStateFlow("chats")
        // Leaving out goOnline gives the request (false, true, Sync) that the assertion below
        // expects.
        val watched = syncManager.requestSyncWhenSubscribed(data, SyncSource.Sync)
        val seen = CopyOnWriteArrayList<String>()
        val watcher = watched.onEach { seen += it }.launchIn(collectors)

        waitUntil("the watcher sees the data") { seen.isNotEmpty() }
        waitUntil("the sync is asked for") { requests.isNotEmpty() }
        assertEquals("no chat given: a sync of everything", listOf(Triple(false, true, SyncSource.Sync)), requests.toList())
        assertEquals(1, open.get())
        // A new value reaches the watcher through the same subscription, so the request count
        // stays at 1.
        data.value = "chats, updated"
        waitUntil("updates reach the watcher") { seen.size == 2 }
        assertEquals(1, requests.size)

        // With the only watcher gone, the 5 s close timeout starts.
        watcher.cancel()
        // The logic thread's timers run on the test clock.
        Thread.sleep(300)
        // The main looper is idled for 4 s; the real sleeps on either side give the logic thread
        // time to schedule the timer and to react to it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        Thread.sleep(300)
        assertEquals("4 s after its watcher left the sync is still open", 1, open.get())
        // Another 2 s makes 6 s in all, which is past the 5 s timeout, so the subscription must
        // close without a new request being made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitUntil("the sync is closed 5 s after the watcher left") { open.get() == 0 }
        assertEquals(1, requests.size)
    }

    @Test
    fun aWatcherBeforeSignInWaitsForTheUser() {
        // goOnline = true should reach the controller as the first element of the triple.
        val watched = syncManager.requestSyncWhenSubscribed(MutableStateFlow(1), SyncSource.UnreadCountApi, goOnline = true)
        val seen = CopyOnWriteArrayList<Int>()
        watched.onEach { seen += it }.launchIn(collectors)

        // A fixed wait, because the check is for nothing happening; with no user, neither a
        // request nor a value may appear.
        Thread.sleep(300)
        assertTrue("no user yet: nothing is synced or shown", requests.isEmpty() && seen.isEmpty())

        signIn()
        // signIn builds the user, and the waiting watcher then both requests the sync and receives
        // the value.
        waitUntil("the sync starts once the user signs in") { requests.isNotEmpty() && seen.isNotEmpty() }
        assertEquals(Triple(true, true, SyncSource.UnreadCountApi), requests.single())
    }

    @Test
    fun theSyncingStateMirrorsTheUsersSync() {
        signIn()
        // SyncManager looks the user up once, when it is made; this one is made after sign-in.
        waitUntil("the user component is built") {
            var built = false
            val done = java.util.concurrent.CountDownLatch(1)
            // The holder is read on the logic thread, and the latch blocks until that read has
            // finished.
            dispatchers.logicHandler.post { built = holder.getComponent() != null; done.countDown() }
            done.await()
            built
        }
        // A second manager, identical to the first, is made only after the user component exists.
        val manager = SyncManager(
            context, dagger.Lazy { holder }, profileScope, dispatchers,
            ChatScopeBridge(
                dagger.Lazy { dispatchers.logicLooper },
                UserComponentBinder(dagger.Lazy { dispatchers.logicLooper }, dagger.Lazy { holder }),
                holder, ChatRepository(database), ChatInfoHolder.Decoder { throw UnsupportedOperationException() },
                dispatchers, profileScope,
            ),
            context.getSharedPreferences("messaging-test", Context.MODE_PRIVATE),
        )
        // The manager's syncingFlow should follow the controller's flow in both directions.
        controller.syncingStateFlow.value = true
        waitUntil("syncing is seen") { manager.syncingFlow.value }
        controller.syncingStateFlow.value = false
        waitUntil("idle is seen") { !manager.syncingFlow.value }
    }
}
