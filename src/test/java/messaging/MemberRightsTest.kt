/*
 * Robolectric tests for ChatMemberRightsController.getMemberRightsForUser. They build a real
 * notifier, employee controller, user component holder and binder on one logic looper. The cache
 * and database are proxies that answer only the calls named in their lambdas. The first test reads
 * the rights from storedRights, changes that value, and keeps sending member-changed notifications
 * until the flow emits again. The second turns the experiment toggle off and asks about a member
 * the cache does not know, so any cache read would throw.
 */
package messaging

import android.content.Context
import android.os.Handler
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.data.SdkPreferenceStore
import com.yandex.messaging.domain.ChatMemberRightsController
import com.yandex.messaging.domain.personal.organization.employee.EmployeeController
import com.yandex.messaging.domain.personal.organization.employee.GetEmployeeInfoUseCase
import com.yandex.messaging.domain.privacy.PrivacyObservable
import com.yandex.messaging.internal.auth.RegistrationController
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.authorized.UserDataLoader
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import java.lang.reflect.Proxy
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AuthUid
import unnamed.Authorizer
import unnamed.ChatAndUser
import unnamed.ContactDao
import unnamed.ContactsRepository
import unnamed.CoroutineDispatchers
import unnamed.Credentials
import unnamed.CredentialsStore
import unnamed.ExperimentConfig
import unnamed.PreventGuestsAdminsExperiment
import unnamed.RestrictionsChangesResolver
import unnamed.UserContactInfoController

/**
 * What the user may do to a chat member: the rights the cache stores for the member, else every
 * right; read again when the member's stored data changes.
 */
@RunWith(RobolectricTestRunner::class)
class MemberRightsTest {
    /**
     * One set of dispatchers. Its logicLooper drives the notifier, the holder's handler and the
     * binder, and its logic dispatcher sends the notifications.
     */
    private val dispatchers = CoroutineDispatchers()
    /**
     * The only member the fake cache answers for.
     */
    private val member = ChatAndUser(5, "u1")
    /**
     * Read on every call to getMemberRightsIndex, so changing it alters what the next read
     * returns. The tests expect 0 to give no promote right and -1 to give it.
     */
    private var storedRights = 0

    /**
     * A proxy that hands each call's method name and argument array to answer and returns what
     * answer gives. The array is null for calls without arguments.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    /**
     * Any other method, or any other member, throws.
     */
    private val storage = fake<CacheStorage> { name, args ->
        if (name == "getMemberRightsIndex" && args!![0] == member) storedRights else throw UnsupportedOperationException(name)
    }
    /**
     * Its three lazies throw if resolved, so the notification sent here must not need them.
     */
    private val notifier = ChatStorageNotifier(
        dispatchers.logicLooper,
        dagger.Lazy<UserComponentHolder> { throw UnsupportedOperationException() },
        dagger.Lazy<RestrictionsChangesResolver> { throw UnsupportedOperationException() },
        dagger.Lazy<PrivacyObservable> { throw UnsupportedOperationException() },
    )
    /**
     * The contact DAO returns empty lists and null. The contacts repository returns null for
     * findUserName and true for any other call.
     */
    private val database = fake<MessagingDatabase> { name, _ ->
        when (name) {
            "getContactDao" -> object : ContactDao() {
                override fun findUserInOrganization(userId: String, organizationId: Long) = emptyList<OrganizationUser>()
                override fun findUsers(userId: String) = emptyList<OrganizationUser>()
                override fun findContactInfo(userId: String, organizationId: Long) = emptyList<ContactField>()
                override fun getByPhoneId(phoneId: String) = null
            }
            "getContactsRepository" -> fake<ContactsRepository> { n, _ -> if (n == "findUserName") null else true }
            else -> throw UnsupportedOperationException(name)
        }
    }
    /**
     * A real employee controller, built on the app's "messenger_sdk" preferences and a user-data
     * loader that returns null.
     */
    private val employees = EmployeeController(
        notifier, MessengerEnvironment.PRODUCTION,
        SdkPreferenceStore(RuntimeEnvironment.getApplication().getSharedPreferences("messenger_sdk", Context.MODE_PRIVATE)),
        ExperimentConfig(),
        object : UserDataLoader {
            override fun loadIfNeeded(userId: String, listener: UserDataLoader.UserDataListener) = null
        },
        UserContactInfoController(database), database,
    )

    /** The signed-in user's graph: its employee controller is the one part used. */
    private val user = fake<UserComponent> { name, _ ->
        when (name) {
            "getAuthorizer" -> object : Authorizer {
                override fun authorizeDefault(uid: AuthUid?) = Unit
                override fun authorize(token: String?, account: Credentials.Account) = Unit
            }
            "getCredentialsStore" -> object : CredentialsStore {
                override val personalGuid = "me"
                override var isDefault = false
            }
            "employeeController" -> employees
            else -> throw UnsupportedOperationException(name)
        }
    }
    /**
     * Builds the fake user component for the "me" guid that the registration controller's
     * credentials carry. The user component's handler runs on the logic looper.
     */
    private val holder = UserComponentHolder(
        object : UserComponent.Builder { override fun build(personalGuid: unnamed.PersonalGuid) = user },
        Handler(dispatchers.logicLooper), ProfileRemovedDispatcher(),
        object : RegistrationController {
            override val authUid: AuthUid? = null
            override fun register(listener: RegistrationController.Listener) = Credentials(Credentials.Account(null), "token", "me", false)
            override fun reset() {}
            override fun ensureRegistered() = Unit
        },
    )
    private val binder = UserComponentBinder(dagger.Lazy { dispatchers.logicLooper }, dagger.Lazy { holder })

    /**
     * A new controller for each call. The toggle goes straight into PreventGuestsAdminsExperiment.
     */
    private fun controller(toggle: Boolean) = ChatMemberRightsController(
        dispatchers, notifier, storage, dagger.Lazy { PreventGuestsAdminsExperiment(toggle) },
        GetEmployeeInfoUseCase(dispatchers, binder),
    )

    @Test
    fun theStoredRightsWinAndAreReadAgainWhenTheMemberChanges() = runBlocking {
        // Unlimited capacity, so send never suspends the collector.
        val rights = Channel<Boolean>(Channel.UNLIMITED)
        // Collected in runBlocking's scope, so the job must be cancelled at the end or runBlocking
        // would not return.
        val job = controller(toggle = true).getMemberRightsForUser(member)
            .onEach { rights.send(it.canPromoteAdmin) }.launchIn(this)
        // Each receive must arrive within 10 s.
        withTimeout(10_000) {
            // The first value comes from storedRights = 0.
            assertFalse(rights.receive())
            // Changed before any notification, so the next read sees -1.
            storedRights = -1
            // Sends a member-changed notification every 50 ms on the logic dispatcher until it is
            // cancelled. The test therefore does not depend on when the controller starts
            // listening.
            val changes = launch {
                while (true) { withContext(dispatchers.logic) { notifier.notifyChatAndUserChanged(member) }; delay(50) }
            }
            // After a notification, the controller reads the cache again and emits the -1 rights.
            assertTrue(rights.receive())
            changes.cancel()
        }
        job.cancel()
    }

    @Test
    fun withTheToggleOffEveryRightIsGivenWithoutReadingTheCache() = runBlocking {
        // This member is not the one the fake cache answers for, so storedRights plays no part
        // here.
        storedRights = 0
        // Member 9 is unknown to the fake cache, so a cache read would throw. A true result shows
        // that no read took place.
        assertTrue(controller(toggle = false).getMemberRightsForUser(ChatAndUser(9, "u9")).first().canPromoteAdmin)
    }
}
