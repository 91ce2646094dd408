package messaging

import com.yandex.messaging.domain.privacy.PrivacyObservable
import com.yandex.messaging.internal.GetPersonalInfoUseCase
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.messaging.internal.storage.UserProfile
import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.Assertions
import unnamed.ChangeSnapshot
import unnamed.CoroutineDispatchers
import unnamed.RestrictionsChangesResolver

/**
 * The user's own profile as the messenger reads it: GetPersonalInfoUseCase reads the stored profile
 * and reads it again each time the storage notifier reports a completed change (the notifier's
 * observers, reached through observeCacheChanges on the logic thread).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PersonalInfoChangesTest {

    private val dispatchers = CoroutineDispatchers()
    private val version = AtomicInteger()
    @Volatile private var stored = profile("Ann", 1)
    private val reads = AtomicInteger()

    /** The cache as GetPersonalInfoUseCase uses it: one transaction, its snapshot, the profile. */
    private val storage: CacheStorage = Proxy.newProxyInstance(
        CacheStorage::class.java.classLoader, arrayOf(CacheStorage::class.java)
    ) { proxy, method, args ->
        when (method.name) {
            "runInTransaction" -> @Suppress("UNCHECKED_CAST") (args[0] as (CacheStorage) -> Any?).invoke(proxy as CacheStorage)
            "takeChangeSnapshot" -> ChangeSnapshot.on(version)
            "queryPersonalInfo" -> { reads.incrementAndGet(); stored }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as CacheStorage

    private val notifier = ChatStorageNotifier(
        dispatchers.logicLooper,
        dagger.Lazy<UserComponentHolder> { throw UnsupportedOperationException() },
        dagger.Lazy<RestrictionsChangesResolver> { throw UnsupportedOperationException() },
        dagger.Lazy<PrivacyObservable> { throw UnsupportedOperationException() },
    )

    @After
    fun assertionsOff() = Assertions.setEnabled(false)

    private fun profile(name: String, version: Long) = UserProfile(
        "guid-1", version, null, name, null, null, "registered", false, false, true, false, emptyArray()
    )

    /** The storage commits a new profile and tells the notifier, on the logic thread as writers do. */
    private fun commit(profile: UserProfile) {
        stored = profile
        version.incrementAndGet()
        dispatchers.logicHandler.post { notifier.notifyObserversComplete() }
    }

    @Test
    fun theProfileIsReadAgainAfterEachCompletedChange() = runBlocking {
        val seen = Channel<UserProfile>(Channel.UNLIMITED)
        val job = GetPersonalInfoUseCase(storage, notifier, dispatchers).execute(Unit)
            .onEach { seen.send(it) }
            .launchIn(this)

        withTimeout(10_000) {
            assertEquals("Ann", seen.receive().displayName)
            // The notifier's observer is added on the logic thread once collection starts: commit
            // until the change is heard.
            val renamed = profile("Ann Lee", 2)
            val heard = async { seen.receive() }
            while (!heard.isCompleted) {
                commit(renamed)
                kotlinx.coroutines.delay(50)
            }
            assertEquals("Ann Lee", heard.await().displayName)
        }
        job.cancel()
    }

    @Test
    fun theFirstReadAndTheSnapshotShareOneTransaction() = runBlocking {
        // Nothing was committed since the first read: the use case does not read a second time
        // before a change is reported.
        val first = withTimeout(10_000) {
            val values = Channel<UserProfile>(Channel.UNLIMITED)
            val job = GetPersonalInfoUseCase(storage, notifier, dispatchers).execute(Unit)
                .onEach { values.send(it) }
                .launchIn(this)
            val value = values.receive()
            kotlinx.coroutines.delay(300)
            job.cancel()
            value
        }
        assertEquals("Ann", first.displayName)
        assertEquals(1, reads.get())
    }

    @Test
    fun aChangeReportedOffTheLogicThreadIsRefusedWhileAssertionsAreOn() {
        Assertions.setEnabled(true)
        try {
            notifier.notifyObserversComplete()
            fail("the notifier accepted a report from another thread")
        } catch (expected: AssertionError) {
            assertTrue(expected.message.orEmpty().startsWith("Expected same"))
        }
    }
}
