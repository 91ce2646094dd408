/*
 * ChatMetadataController is built from fakes, most of them dynamic proxies that throw on any call
 * the path under test should not make. The fake storage answers the chat's and addressee's
 * metadata from two mutable fields, so the test changes a field, posts a change through
 * ChatStorageNotifier on the logic dispatcher, and reads the next emission from a channel. Each
 * emission must show the merge of the current chat and user metadata.
 */
package messaging

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.Metadata
import com.yandex.messaging.domain.privacy.PrivacyObservable
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.authorized.UserDataLoader
import com.yandex.messaging.internal.authorized.chat.ChatMetadataController
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import java.lang.reflect.Proxy
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.MessengerAnalytics
import unnamed.ChatDao
import unnamed.ChatRefresher
import unnamed.CoroutineDispatchers
import unnamed.ErrorReporter
import unnamed.ExperimentConfig
import unnamed.NoBootstrapToggle
import unnamed.PersistentChat
import unnamed.RestrictionsChangesResolver
import unnamed.TimelineContext

/**
 * A private chat's metadata as its screens get it: the chat's own fields merged over its
 * addressee's, sent again when either changes.
 */
@RunWith(RobolectricTestRunner::class)
class ChatMetadataTest {
    private val dispatchers = CoroutineDispatchers()
    /**
     * Internal id 3 and addressee "u1" are the values that fake checks on every metadata read.
     */
    private val chat = PersistentChat(3, "u0_u1", "u1", true, false, false, false, null, null, null, false, false, false)

    /**
     * Both fields are read each time the storage is asked. Reassigning one before a notification
     * changes what the next emission merges.
     */
    private var chatMetadata: Metadata? = Metadata().apply { viewImportantsList = true }
    private var userMetadata: Metadata? = Metadata().apply { miniappUrl = "https://app.example/1" }

    /**
     * Every proxy made here checks the arguments of the two metadata reads, whatever interface it
     * implements. It then hands the method name to answer, whose result becomes the call's return
     * value.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            if (method.name == "getChatMetadata") assertEquals(3L, args[0])
            if (method.name == "getUserMetadata") assertEquals("u1", args[0])
            answer(method.name)
        } as T

    private val storage = fake<CacheStorage> {
        when (it) {
            "getChatMetadata" -> chatMetadata
            "getUserMetadata" -> userMetadata
            else -> throw UnsupportedOperationException(it)
        }
    }
    private val database = fake<MessagingDatabase> {
        // The database answers only getChatDao, and every call on that DAO throws.
        if (it == "getChatDao") fake<ChatDao> { name -> throw UnsupportedOperationException(name) } else throw UnsupportedOperationException(it)
    }
    /**
     * Each lazy throws if resolved, so the notifications posted below must reach the controller
     * without touching them.
     */
    private val notifier = ChatStorageNotifier(
        dispatchers.logicLooper,
        dagger.Lazy<UserComponentHolder> { throw UnsupportedOperationException() },
        dagger.Lazy<RestrictionsChangesResolver> { throw UnsupportedOperationException() },
        dagger.Lazy<PrivacyObservable> { throw UnsupportedOperationException() },
    )
    private val analytics = object : MessengerAnalytics {
        override fun reportEvent(event: String, params: Map<String, Any?>) = Unit
        override fun reportError(message: String, error: Throwable) = Unit
    }
    /**
     * The refresher's API calls and the user data loader throw on any call; the metadata path
     * under test must not use them.
     */
    private val controller = ChatMetadataController(
        notifier, storage, TimelineContext(chat, database, storage, ExperimentConfig()), chat,
        ChatRefresher(dispatchers, storage, fake<AuthorizedApiCalls> { throw UnsupportedOperationException(it) }, chat, ErrorReporter(analytics), database),
        fake<UserDataLoader> { throw UnsupportedOperationException(it) }, dispatchers,
        { NoBootstrapToggle(false) },
    )

    @Test
    fun theChatsFieldsWinOverTheAddresseesAndEitherChangeIsSentAgain() = runBlocking {
        // An unlimited channel never suspends the collector, so emissions queue until the test
        // receives them.
        val sent = Channel<Metadata?>(Channel.UNLIMITED)
        // The flow never completes, and runBlocking waits for its children, so the job must be
        // cancelled at the end or the test would not return.
        val job = controller.flow().onEach { sent.send(it) }.flowOn(dispatchers.logic).launchIn(this)
        // The timeout turns a missing emission into a failure instead of a hang.
        withTimeout(10_000) {
            val first = sent.receive()!!
            // The chat's metadata has no mini-app URL, so the addressee's URL shows through.
            assertEquals("https://app.example/1", first.miniappUrl)
            // The importants list is shown only when both the chat and the user allow it.
            assertEquals(false, first.viewImportantsList)

            // The user now allows the importants list as well, so the merged flag turns true and
            // the URL follows the user's new value.
            userMetadata = Metadata().apply { miniappUrl = "https://app.example/2"; viewImportantsList = true }
            // Changes are posted on the logic dispatcher. A change of the addressee's id is enough
            // to make the controller send again.
            withContext(dispatchers.logic) { notifier.notifyIdChanged("u1") }
            val second = sent.receive()!!
            assertEquals("https://app.example/2", second.miniappUrl)
            assertEquals(true, second.viewImportantsList)

            // The chat now has its own URL, and it replaces the user's in the next emission. That
            // emission follows a change posted under the chat's id.
            chatMetadata = Metadata().apply { miniappUrl = "https://chat.example/" }
            withContext(dispatchers.logic) { notifier.notifyChatGuid("u0_u1") }
            assertEquals("https://chat.example/", sent.receive()!!.miniappUrl)
        }
        job.cancel()
    }
}
