/*
 * Checks ThreadConfig, GetThreadCountUseCase and CanShowThreadListUseCase against a reflective
 * CacheStorage whose thread counts come from a mutable map. A ChatStorageNotifier on the logic
 * looper signals count changes. The preference store holds the current organization, and a
 * MutableStateFlow stands in for the backend config. Each test flips experiments through
 * experiments.update and reads the use cases' flows inside runBlocking.
 */
package messaging

import android.content.Context
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.core.net.entities.BackendConfig
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.data.SdkPreferenceStore
import com.yandex.messaging.domain.privacy.PrivacyObservable
import com.yandex.messaging.domain.threads.CanShowThreadListUseCase
import com.yandex.messaging.domain.threads.GetThreadCountUseCase
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.backendconfig.BackendConfigBridge
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import java.lang.reflect.Proxy
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ChangeSnapshot
import unnamed.CoroutineDispatchers
import unnamed.ExperimentConfig
import unnamed.GetCurrentOrganizationUseCase
import unnamed.RestrictionsChangesResolver
import unnamed.ThreadConfig

/**
 * Whether the thread list is offered: threads on (the experiment, or a testing backend) and a
 * thread followed, counted per organization when that experiment is on; and the chats the backend
 * config keeps threads out of.
 */
@RunWith(RobolectricTestRunner::class)
class ThreadListRulesTest {
    private val dispatchers = CoroutineDispatchers()
    private val experiments = ExperimentConfig()
    /**
     * Keys are "all", "personal" and "org <id>"; a missing key makes the count null.
     */
    private val counts = mutableMapOf<String, Int?>("all" to 0)
    /**
     * runInTransaction runs the given lambda against the proxy itself; the three count methods
     * read the map, and every other method throws with its name.
     */
    private val storage = Proxy.newProxyInstance(CacheStorage::class.java.classLoader, arrayOf(CacheStorage::class.java)) { proxy, method, args ->
        when (method.name) {
            "runInTransaction" -> @Suppress("UNCHECKED_CAST") (args[0] as (CacheStorage) -> Any?).invoke(proxy as CacheStorage)
            "takeChangeSnapshot" -> ChangeSnapshot.on(java.util.concurrent.atomic.AtomicInteger())
            "getThreadCount" -> counts["all"]
            "getPersonalThreadCount" -> counts["personal"]
            "getOrganizationThreadCount" -> counts["org ${args[0]}"]
            else -> throw UnsupportedOperationException(method.name)
        }
    } as CacheStorage
    /**
     * Every lazy dependency throws if resolved, so only the looper-based notification is in use.
     */
    private val notifier = ChatStorageNotifier(
        dispatchers.logicLooper,
        dagger.Lazy<UserComponentHolder> { throw UnsupportedOperationException() },
        dagger.Lazy<RestrictionsChangesResolver> { throw UnsupportedOperationException() },
        dagger.Lazy<PrivacyObservable> { throw UnsupportedOperationException() },
    )
    private val store = SdkPreferenceStore(
        RuntimeEnvironment.getApplication().getSharedPreferences("messenger_sdk", Context.MODE_PRIVATE)
    )
    private val backendConfig = MutableStateFlow(BackendConfig())

    private fun threadConfig(environment: MessengerEnvironment = MessengerEnvironment.PRODUCTION) =
        ThreadConfig(BackendConfigBridge(backendConfig), experiments, environment)

    /**
     * A new use case each call, reading the organization from the shared preference store.
     */
    private fun threadCount() =
        GetThreadCountUseCase(GetCurrentOrganizationUseCase(store, dispatchers), dispatchers, storage, notifier, experiments)

    @Test
    fun theListIsOfferedOnceAThreadIsFollowed() = runBlocking {
        // An unlimited channel, so the collector's send never suspends while the test waits to
        // receive.
        val shown = Channel<Boolean>(Channel.UNLIMITED)
        val job = CanShowThreadListUseCase(threadConfig(), dispatchers, threadCount()).execute(Unit)
            .onEach { shown.send(it) }.launchIn(this)
        withTimeout(10_000) {
            // The first value is false because the count is 0.
            assertFalse(shown.receive())
            counts["all"] = 2
            // Changing the map alone is not observed, so the notifier fires on the logic
            // dispatcher every 50 ms until the new count is read.
            val changes = launch { while (true) { withContext(dispatchers.logic) { notifier.notifyObserversComplete() }; delay(50) } }
            assertTrue(shown.receive())
            changes.cancel()
        }
        job.cancel()
    }

    @Test
    fun threadsOffOnProductionNeverReadTheCount() = runBlocking {
        experiments.update(mapOf("messengerTheThreads" to false))
        // The map is emptied, so the false result cannot come from a count.
        counts.clear()
        assertFalse(CanShowThreadListUseCase(threadConfig(), dispatchers, threadCount()).execute(Unit).first())
        // A testing backend has threads whatever the experiment says.
        assertTrue(threadConfig(MessengerEnvironment.TESTING).isThreadsAvailable())
    }

    @Test
    fun withTheOrganizationExperimentTheCountIsTheCurrentOrganizations() = runBlocking {
        experiments.update(mapOf("orgThreadCountEnabled" to true))
        counts["personal"] = 1
        counts["org 42"] = 5
        // The personal organization id picks getPersonalThreadCount, which is 1 here.
        store.setCurrentOrganizationId(PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID)
        assertEquals(1, threadCount().execute(Unit).first())
        // Organization 42 is passed to getOrganizationThreadCount, which is looked up as "org 42"
        // and gives 5.
        store.setCurrentOrganizationId(42)
        assertEquals(5, threadCount().execute(Unit).first())
    }

    @Test
    fun chatsInANamespaceTheBackendRestrictsHaveNoThreads() {
        backendConfig.value = BackendConfig().apply { threadsConfig.restrictions.namespaces = listOf(7) }
        // The chat id's middle part, 7, is the restricted namespace, while group-1 is in namespace
        // 0.
        val inRestricted = ChatInfo(internalId = 1, chatId = "0/7/channel-1")
        val elsewhere = ChatInfo(internalId = 2, chatId = "0/0/group-1")
        assertTrue(threadConfig().isChatRestricted(inRestricted))
        assertFalse(threadConfig().isChatRestricted(elsewhere))
        // With threads off, the restriction no longer marks the chat as restricted.
        experiments.update(mapOf("messengerTheThreads" to false))
        assertFalse(threadConfig().isChatRestricted(inRestricted))
    }
}
