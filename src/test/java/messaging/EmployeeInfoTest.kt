/*
 * Tests the employee controller against in-memory collaborators. A contact DAO is backed by a map
 * of organization rows. Proxy-built repository and database objects answer only the calls they
 * name. A real preference store holds the current organization id, and a loader records the user
 * ids it is asked for. Each test sets the organization id, builds a controller for one environment
 * and reads the current-employee flow for a user. The first test keeps collecting and pushes a
 * user change through the notifier to see a rebuilt value. The second takes only the first
 * emission.
 */
package messaging

import android.content.Context
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.data.SdkPreferenceStore
import com.yandex.messaging.domain.personal.organization.employee.EmployeeController
import com.yandex.messaging.domain.privacy.PrivacyObservable
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.authorized.UserDataLoader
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ContactDao
import unnamed.ContactsRepository
import unnamed.CoroutineDispatchers
import unnamed.EmployeeInfo
import unnamed.ExperimentConfig
import unnamed.RestrictionsChangesResolver
import unnamed.Subscription
import unnamed.UserContactInfoController

/**
 * A user as an employee, as the contact and settings screens show them: on a team installation the
 * user's row in the current organization with their contact fields and stored name, rebuilt when the
 * user changes; elsewhere only the email of a user who is not a contact.
 */
@RunWith(RobolectricTestRunner::class)
class EmployeeInfoTest {
    /**
     * Supplies the logic looper the notifier is built on and the logic dispatcher its emissions
     * are made on.
     */
    private val dispatchers = CoroutineDispatchers()
    /**
     * User ids the loader was asked for, in order. The first test expects exactly one request.
     */
    private val loaded = mutableListOf<String>()
    /**
     * Mutable, so a test can change the stored name between emissions and see the flow pick it up.
     */
    private var storedName: String? = "Ann"
    /**
     * User ids the repository reports as contacts.
     */
    private val contacts = mutableSetOf<String>()
    /**
     * Organization rows keyed by organization id. Only organization 42 has a row, until a test
     * clears the map.
     */
    private val rows = mutableMapOf(42L to ContactDao.OrganizationUser(42, "Acme", "ann", null, "R&D", false, true))

    private val contactDao = object : ContactDao() {
        // Ignores the user id and returns the row of the given organization, or an empty list when
        // there is none.
        override fun findUserInOrganization(userId: String, organizationId: Long) = listOfNotNull(rows[organizationId])
        override fun findUsers(userId: String) = rows.values.toList()
        // The email embeds the organization id, so the expected address shows which organization's
        // fields were read (42 or 0).
        override fun findContactInfo(userId: String, organizationId: Long) = listOf(
            ContactDao.ContactField("email", "ann@$organizationId.example"),
            ContactDao.ContactField("work_phone", "100"),
        )
        override fun getByPhoneId(phoneId: String) = null
    }
    /**
     * Answers only the two calls listed. Any other call throws, so an unexpected read fails the
     * test.
     */
    private val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ContactsRepository::class.java)) { _, method, args ->
        when (method.name) {
            "findUserName" -> storedName
            "containsContact" -> args[0] in contacts
            else -> throw UnsupportedOperationException(method.name)
        }
    } as ContactsRepository
    /**
     * The database hands out only the DAO and repository above.
     */
    private val database = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MessagingDatabase::class.java)) { _, method, _ ->
        when (method.name) {
            "getContactDao" -> contactDao
            "getContactsRepository" -> repository
            else -> throw UnsupportedOperationException(method.name)
        }
    } as MessagingDatabase
    /**
     * Each lazy throws if resolved. Here the notifier is used only to emit a user change.
     */
    private val notifier = ChatStorageNotifier(
        dispatchers.logicLooper,
        dagger.Lazy<UserComponentHolder> { throw UnsupportedOperationException() },
        dagger.Lazy<RestrictionsChangesResolver> { throw UnsupportedOperationException() },
        dagger.Lazy<PrivacyObservable> { throw UnsupportedOperationException() },
    )
    /**
     * Real shared preferences under the Robolectric application, so the organization id each test
     * sets is the one the controller reads.
     */
    private val store = SdkPreferenceStore(
        RuntimeEnvironment.getApplication().getSharedPreferences("messenger_sdk", Context.MODE_PRIVATE)
    )
    private val loader = object : UserDataLoader {
        // Records the id and returns null, so no load subscription is held.
        override fun loadIfNeeded(userId: String, listener: UserDataLoader.UserDataListener): Subscription? {
            loaded += userId
            return null
        }
    }

    /**
     * Builds a fresh controller per call. The environment chooses between the team path and the
     * contact path.
     */
    private fun controller(environment: MessengerEnvironment) = EmployeeController(
        notifier, environment, store, ExperimentConfig(), loader, UserContactInfoController(database), database,
    )

    @Test
    fun aTeamInstallationShowsTheUsersRowInTheCurrentOrganization() = runBlocking {
        // Organization 42 matches the only row in the map.
        store.setCurrentOrganizationId(42)
        // Unlimited capacity, so the collector never suspends while the test sits between
        // receives.
        val sent = Channel<EmployeeInfo?>(Channel.UNLIMITED)
        // Launched in the runBlocking scope, so the job must be cancelled at the end or
        // runBlocking never returns.
        val job = controller(MessengerEnvironment.PRODUCTION_TEAM).getCurrentEmployeeFlow("u1")
            .onEach { sent.send(it) }.launchIn(this)
        withTimeout(10_000) {
            // Expects fields from the row for organization 42, that organization's contact fields
            // and the repository's stored name. Phone stays null because only "email" and
            // "work_phone" fields exist.
            assertEquals(
                EmployeeInfo(
                    organizationId = 42, organizationName = null, staffLogin = "ann", email = "ann@42.example",
                    phone = null, workPhone = "100", employeeName = "Ann", department = "R&D", avatar = null,
                    isBot = false, isAdmin = false,
                ),
                sent.receive(),
            )
            // Building the value asked the loader for this user exactly once.
            assertEquals(listOf("u1"), loaded)

            storedName = "Ann Lee"
            // Emits the change every 50 ms on the logic dispatcher until cancelled. A single
            // emission could come before the flow has subscribed to the notifier.
            val changes = launch { while (true) { withContext(dispatchers.logic) { notifier.emitGuidChanged("u1") }; delay(50) } }
            // The next value is rebuilt with the repository's new name.
            assertEquals("Ann Lee", sent.receive()?.employeeName)
            changes.cancel()
        }
        // Stops the collector so runBlocking can return.
        job.cancel()
    }

    @Test
    fun elsewhereAUserWhoIsNoContactHasOnlyTheirEmail() = runBlocking {
        // Organization 0 in the non-team environment, with every row removed.
        store.setCurrentOrganizationId(0)
        rows.clear()
        // first() takes one emission and cancels the collection.
        val employee = controller(MessengerEnvironment.PRODUCTION).getCurrentEmployeeFlow("u2").first()
        // Only the email, read for organization 0, is set.
        assertEquals(EmployeeInfo(0, null, null, "ann@0.example", null, null, null, null, null, false, false), employee)
        contacts += "u2"
        // Once the user is a contact, the flow's first value is null.
        assertNull(controller(MessengerEnvironment.PRODUCTION).getCurrentEmployeeFlow("u2").first())
    }
}
