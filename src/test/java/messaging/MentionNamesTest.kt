/*
 * Robolectric tests for SpannableMessageObservable. The first test's mention is resolved through
 * GetUserInfoUseCase. That use case first gives the name stored in the proxied UserInfoDao, then
 * the name a listener receives from the fake user component's reducedUserInfoSource. The test
 * waits until a listener has subscribed, pushes a new name to it, and expects the text to be
 * emitted again. The second test passes its own SpanCreator with bot-command highlighting on and
 * checks the one command span it makes.
 */
package messaging

import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.domain.privacy.PrivacyObservable
import com.yandex.messaging.internal.GetUserInfoUseCase
import com.yandex.messaging.internal.GetUserInfoWithErrorUseCase
import com.yandex.messaging.internal.SpannableMessageObservable
import com.yandex.messaging.internal.auth.RegistrationController
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.authorized.UserInfoSource
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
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
import unnamed.AuthUid
import unnamed.Authorizer
import unnamed.BotCommandHighlightFeature
import unnamed.CoroutineDispatchers
import unnamed.Credentials
import unnamed.CredentialsStore
import unnamed.RestrictionsChangesResolver
import unnamed.Subscription
import unnamed.MessengerUserInfo
import unnamed.UserInfoDao

/**
 * Mentions in a message's text (`@` and a user's guid) shown by the user's name: the stored name
 * first, then the name the backend's user-info source delivers for the signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MentionNamesTest {

    /**
     * The one guid the DAO knows, which also appears in the message text after "@".
     */
    private val guid = "0b6f3c2e-1d4a-4f5b-9c8d-7e6f5a4b3c2d"
    private val dispatchers = CoroutineDispatchers()
    /**
     * Listeners currently subscribed to the source. The list is copy-on-write, so the test thread
     * can iterate it while subscriptions change on other threads.
     */
    private val delivered = CopyOnWriteArrayList<UserInfoSource.UserDataListener>()

    /**
     * readIfOpen runs the given block at once against this same proxy.
     */
    private val database = Proxy.newProxyInstance(MessagingDatabase::class.java.classLoader, arrayOf(MessagingDatabase::class.java)) { proxy, method, args ->
        when (method.name) {
            "readIfOpen" -> @Suppress("UNCHECKED_CAST") (args[0] as (MessagingDatabase) -> Any?).invoke(proxy as MessagingDatabase)
            "getUserInfoDao" -> object : UserInfoDao() {
                // The stored name is "Ann" only for the test's guid. Every other guid has no
                // stored user.
                override fun getUserInfo(guid: String) = if (guid == this@MentionNamesTest.guid) MessengerUserInfo(guid, "Ann") else null
                // Writes are not expected, and any write fails the test.
                override fun saveUser(guid: String, displayName: String?, avatarUrl: String?) = throw UnsupportedOperationException()
                override fun deleteByPhone(phoneId: String): Int = throw UnsupportedOperationException()
            }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as MessagingDatabase

    /** The signed-in user's graph: the backend's reduced user info is the one part used. */
    private val user = Proxy.newProxyInstance(UserComponent::class.java.classLoader, arrayOf(UserComponent::class.java)) { _, method, _ ->
        when (method.name) {
            "getAuthorizer" -> object : Authorizer {
                override fun authorizeDefault(uid: AuthUid?) = Unit
                override fun authorize(token: String?, account: Credentials.Account) = Unit
            }
            "getCredentialsStore" -> object : CredentialsStore {
                override val personalGuid = "me"
                override var isDefault = false
            }
            "reducedUserInfoSource" -> object : UserInfoSource {
                // Records the listener. Closing the returned subscription removes it again.
                override fun subscribe(guid: String, listener: UserInfoSource.UserDataListener): Subscription {
                    delivered += listener
                    return Subscription { delivered -= listener }
                }
            }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as UserComponent

    /**
     * Builds the fake user component for the "me" guid given by the registration controller.
     */
    private val holder = UserComponentHolder(
        object : UserComponent.Builder { override fun build(personalGuid: unnamed.PersonalGuid) = user },
        Handler(dispatchers.logicLooper), ProfileRemovedDispatcher(),
        object : RegistrationController {
            override fun reset() = Unit
            override fun ensureRegistered() = Unit
            override val authUid: AuthUid? = null
            override fun register(listener: RegistrationController.Listener) = Credentials(Credentials.Account(null), "token", "me", false)
        },
    )
    private val binder = UserComponentBinder(dagger.Lazy { dispatchers.logicLooper }, dagger.Lazy { holder })
    /**
     * Unlike the rights test, this notifier can resolve the holder. Its other two lazies still
     * throw if resolved.
     */
    private val notifier = ChatStorageNotifier(
        dispatchers.logicLooper,
        dagger.Lazy<UserComponentHolder> { holder },
        dagger.Lazy<RestrictionsChangesResolver> { throw UnsupportedOperationException() },
        dagger.Lazy<PrivacyObservable> { throw UnsupportedOperationException() },
    )
    /**
     * A fresh UserInfoCache, so the first name must come from the DAO.
     */
    private val userInfo = GetUserInfoUseCase(
        GetUserInfoWithErrorUseCase(binder, database, notifier, dispatchers, unnamed.UserInfoCache()), binder, dispatchers,
    )
    /**
     * An Unconfined scope, with bot-command highlighting off.
     */
    private val spans = SpannableMessageObservable(CoroutineScope(Dispatchers.Unconfined), userInfo, BotCommandHighlightFeature(false))

    @Test
    fun aMentionShowsTheStoredNameThenTheBackendsOne() = runBlocking {
        // Unlimited capacity, so emissions never wait on the test.
        val texts = Channel<String>(Channel.UNLIMITED)
        val job = spans.observeText(SpannableStringBuilder("hi @$guid!"), SpannableMessageObservable.defaultSpanCreator)
            .onEach { texts.send(it.toString()) }
            .launchIn(this)
        withTimeout(10_000) {
            // The first text uses the stored name.
            assertEquals("hi Ann!", texts.receive())
            // Polls until the use case has subscribed to the backend source.
            while (delivered.isEmpty()) delay(20)
            // Every subscribed listener receives the new name.
            delivered.forEach { it.onUserData(MessengerUserInfo(guid, "Ann Lee")) }
            // The same mention is emitted again with the delivered name.
            assertEquals("hi Ann Lee!", texts.receive())
        }
        job.cancel()
    }

    @Test
    fun aBotCommandIsMarkedWhenTheCallerAsksForCommands() = runBlocking {
        // Highlighting is on in the feature here, and the call below also asks for it.
        val withCommands = SpannableMessageObservable(CoroutineScope(Dispatchers.Unconfined), userInfo, BotCommandHighlightFeature(true))
        val commands = mutableListOf<String>()
        // Every span is a plain Any. The creator records each command it is asked to mark.
        val creator = object : unnamed.SpanCreator {
            override fun createMentionSpan(guid: String): Any = Any()
            override fun createLinkSpan(uri: android.net.Uri, canShare: Boolean): Any = Any()
            override fun createCommandSpan(command: String): Any = Any().also { commands += command }
        }
        val text = withTimeout(10_000) {
            // Only the first emitted text is taken.
            withCommands.observeText(SpannableStringBuilder("try /start"), creator, hasBotCommandHighlights = true).first()
        }
        // Exactly one command was found, with its slash kept.
        assertEquals(listOf("/start"), commands)
        // The text holds no mention or link, so the one span over the whole text is the command's.
        assertEquals(1, (text as Spanned).getSpans(0, text.length, Any::class.java).size)
    }
}
