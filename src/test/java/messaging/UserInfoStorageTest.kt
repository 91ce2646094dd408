package messaging

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.domain.privacy.PrivacyObservable
import com.yandex.messaging.internal.GetUserInfoUseCase
import com.yandex.messaging.internal.GetUserInfoWithErrorUseCase
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.net.Error
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.quark.utils.Result
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.CoroutineDispatchers
import unnamed.RestrictionsChangesResolver
import unnamed.MessengerUserInfo
import unnamed.UserInfoCache
import unnamed.UserInfoDao

/**
 * Other users' info as the messenger reads it from its storage: the stored row first (then kept in
 * the user-info cache, so the next reader gets it without the database), read again each time the
 * storage reports that user changed; a row gone after a change is a failure, which the plain use
 * case drops.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class UserInfoStorageTest {

    private val dispatchers = CoroutineDispatchers()
    private val rows = ConcurrentHashMap<String, MessengerUserInfo>()
    private val reads = AtomicInteger()

    private val database = Proxy.newProxyInstance(
        MessagingDatabase::class.java.classLoader, arrayOf(MessagingDatabase::class.java)
    ) { proxy, method, args ->
        when (method.name) {
            "readIfOpen" -> @Suppress("UNCHECKED_CAST") (args[0] as (MessagingDatabase) -> Any?).invoke(proxy as MessagingDatabase)
            "getUserInfoDao" -> object : UserInfoDao() {
                override fun getUserInfo(guid: String): MessengerUserInfo? { reads.incrementAndGet(); return rows[guid] }
                override fun saveUser(guid: String, displayName: String?, avatarUrl: String?) = throw UnsupportedOperationException()
                override fun deleteByPhone(phoneId: String): Int = throw UnsupportedOperationException()
            }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as MessagingDatabase

    private val notifier = ChatStorageNotifier(
        dispatchers.logicLooper,
        dagger.Lazy<UserComponentHolder> { throw UnsupportedOperationException() },
        dagger.Lazy<RestrictionsChangesResolver> { throw UnsupportedOperationException() },
        dagger.Lazy<PrivacyObservable> { throw UnsupportedOperationException() },
    )

    // Guids here are not the backend's (UUIDs): only the storage is asked about them.
    private val binder = UserComponentBinder(
        dagger.Lazy { throw UnsupportedOperationException() },
        dagger.Lazy { throw UnsupportedOperationException() },
    )
    private val cache = UserInfoCache()
    private val withError = GetUserInfoWithErrorUseCase(binder, database, notifier, dispatchers, cache)
    private val useCase = GetUserInfoUseCase(withError, binder, dispatchers)

    @Test
    fun aStoredUserIsReadOnceThenServedFromTheCache() = runBlocking {
        rows["user-1"] = MessengerUserInfo("user-1", "Ann", avatarUrl = "https://avatars.example/ann")
        withTimeout(10_000) {
            assertEquals("Ann", useCase.getUserInfo("user-1", true).first().displayName)
            assertEquals("Ann", useCase.getUserInfo("user-1", false).first().displayName)
        }
        assertEquals(1, reads.get())
    }

    @Test
    fun aChangeOfTheUserIsReadBackAndAVanishedRowIsAFailure() = runBlocking {
        rows["user-2"] = MessengerUserInfo("user-2", "Bob")
        val seen = Channel<Result<MessengerUserInfo, Error>>(Channel.UNLIMITED)
        val job = withError.execute(GetUserInfoWithErrorUseCase.Params("user-2", true))
            .onEach { seen.send(it) }
            .launchIn(this)
        withTimeout(10_000) {
            assertEquals(Result.Success(MessengerUserInfo("user-2", "Bob")), seen.receive())
            // The storage commits the renamed user and reports the guid on the logic thread.
            rows["user-2"] = MessengerUserInfo("user-2", "Bob Lee")
            val heard = async { seen.receive() }
            while (!heard.isCompleted) {
                dispatchers.logicHandler.post { notifier.emitGuidChanged("user-2") }
                kotlinx.coroutines.delay(50)
            }
            assertEquals("Bob Lee", (heard.await() as Result.Success).obj.displayName)
            rows.remove("user-2")
            val gone = async { seen.receive() }
            while (!gone.isCompleted) {
                dispatchers.logicHandler.post { notifier.emitGuidChanged("user-2") }
                kotlinx.coroutines.delay(50)
            }
            assertEquals(Result.Failure(Error.GENERIC), gone.await())
        }
        job.cancel()
    }
}
