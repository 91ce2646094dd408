/*
 * Checks which contact query GetLocalContactListUseCase runs, given the organizations flag, the
 * stored current organization and the search text. The storage is a dynamic proxy that answers
 * every contact query with a one-row cursor whose guid spells out the method name and its
 * arguments. Each expected BusinessItem.User therefore names the query that ran. The preferences,
 * the experiments and the fake storage stay the same across loads in a test, while each load
 * builds a fresh use-case chain and takes the first list it emits.
 */
package messaging

import android.content.Context
import android.database.MatrixCursor
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.data.SdkPreferenceStore
import com.yandex.messaging.domain.contacts.GetContactListCursorUseCase
import com.yandex.messaging.domain.contacts.GetLocalContactListUseCase
import com.yandex.messaging.domain.privacy.PrivacyObservable
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.ChangeSnapshot
import unnamed.ContactCursor
import unnamed.CoroutineDispatchers
import unnamed.ExperimentConfig
import unnamed.GetCurrentOrganizationUseCase
import unnamed.RestrictionsChangesResolver

/**
 * The contact list the user pickers load (GetLocalContactListUseCase over the cache's contact
 * queries): with organizations on, it follows the current organization (the personal space reads
 * the personal contacts); with them off, every contact; a query picks the matching search.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ContactListTest {

    private val dispatchers = CoroutineDispatchers()
    private val queries = mutableListOf<String>()
    /**
     * These are real Robolectric preferences. setCurrentOrganizationId writes here, and
     * GetCurrentOrganizationUseCase reads it on each load.
     */
    private val prefs = SdkPreferenceStore(
        RuntimeEnvironment.getApplication().getSharedPreferences("messenger_sdk", Context.MODE_PRIVATE)
    )

    /** The cache answers each contact query with one row whose guid names the query. */
    private val storage: CacheStorage = Proxy.newProxyInstance(
        CacheStorage::class.java.classLoader, arrayOf(CacheStorage::class.java)
    ) { _, method, args ->
        when (method.name) {
            "isReady", "getIsReady" -> true
            "takeChangeSnapshot" -> ChangeSnapshot.on(AtomicInteger())
            else -> {
                // For example, orgContactsSearch called with 42 and "ann" gives
                // "orgContactsSearch(42,ann)". A call with no arguments gets null args and yields
                // just its name, such as "allContacts".
                val query = method.name + (args?.joinToString(",", "(", ")") ?: "")
                queries += query
                ContactCursor(MatrixCursor(arrayOf(ContactCursor.COLUMN_GUID)).apply { addRow(arrayOf(query)) })
            }
        }
    } as CacheStorage

    /**
     * Each lazy dependency throws if it is resolved, so the test fails if loading contacts reaches
     * any of them.
     */
    private val notifier = ChatStorageNotifier(
        dispatchers.logicLooper,
        dagger.Lazy<UserComponentHolder> { throw UnsupportedOperationException() },
        dagger.Lazy<RestrictionsChangesResolver> { throw UnsupportedOperationException() },
        dagger.Lazy<PrivacyObservable> { throw UnsupportedOperationException() },
    )

    /**
     * The use cases are built anew on every call, so only the preferences and the shared
     * experiments carry state from one load to the next.
     */
    private fun load(experiments: ExperimentConfig, query: String?): List<BusinessItem> = runBlocking {
        val cursors = GetContactListCursorUseCase(
            GetCurrentOrganizationUseCase(prefs, dispatchers), storage, notifier, dispatchers, experiments
        )
        // first() takes the first emitted list. The timeout turns a flow that never emits into a
        // failure after ten seconds instead of a hang.
        withTimeout(10_000) { GetLocalContactListUseCase(cursors, dispatchers).load(query).first() }
    }

    @Test
    fun contactsFollowTheCurrentOrganizationOnlyWithOrganizationsOn() {
        val experiments = ExperimentConfig()
        // Organization 42 is stored while the flag is still off, so the first two loads must
        // ignore it and read every contact.
        prefs.setCurrentOrganizationId(42)
        assertEquals(listOf(BusinessItem.User("allContacts")), load(experiments, null))
        assertEquals(listOf(BusinessItem.User("allContactsSearch(ann)")), load(experiments, "ann"))

        // The flag is flipped on the same ExperimentConfig instance that the next loads pass to
        // their use case.
        experiments.update(mapOf("organizationsEnabled" to true))
        assertEquals(listOf(BusinessItem.User("orgContacts(42)")), load(experiments, null))
        assertEquals(listOf(BusinessItem.User("orgContactsSearch(42,ann)")), load(experiments, "ann"))

        // The personal space reads the personal contacts.
        prefs.setCurrentOrganizationId(PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID)
        // The personal organization id switches to the personal queries instead of running
        // orgContacts with that id.
        assertEquals(listOf(BusinessItem.User("personalContacts")), load(experiments, null))
        assertEquals(listOf(BusinessItem.User("personalContactsSearch(ann)")), load(experiments, "ann"))
    }
}
