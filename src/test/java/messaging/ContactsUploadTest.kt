/*
 * Runs SyncContactController against real generated DAOs on a Room database, a Robolectric address
 * book with two phone contacts, and a fake API. The API records each upload request and answers
 * with server ids. sync() posts start onto the logic handler and blocks until the controller
 * reports IDLE. It is called twice: the first run must upload both numbers in one request and
 * store the answered ids, and the second must find nothing pending. Analytics rethrows every
 * reported error, so a failure reported inside the sync becomes an exception instead of passing
 * unnoticed.
 */
package messaging

import android.Manifest
import android.content.Context
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import com.yandex.messaging.MessagingFlags
import com.yandex.messaging.contacts.sync.SyncContactController
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.ContactsUploadData
import com.yandex.messaging.core.net.entities.ContactsUploadParam
import com.yandex.messaging.internal.GetPersonalInfoUseCase
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.messaging.internal.storage.UserProfile
import com.yandex.messaging.internal.storage.contacts.ContactsStorage
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.MessengerAnalytics
import unnamed.ContactChangedObserver
import unnamed.ContactDao_Impl
import unnamed.ContactDownloadController
import unnamed.ContactSyncer
import unnamed.ContactUploadDao_Impl
import unnamed.ContactUtils
import unnamed.ContactsUploadCall
import unnamed.CoroutineDispatchers
import unnamed.ExperimentConfig
import unnamed.Local2RemoteWorker
import unnamed.MediaDao_Impl
import unnamed.MessagingConfiguration
import unnamed.SystemContactsProvider
import unnamed.SystemContactsSynchronizer

/**
 * The phone's contacts uploaded by SyncContactController (ContactsUploader over the upload table): a registered
 * user's numbers go to the server once, in one request, and the ids it answers are stored; a second run finds
 * nothing pending and sends nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ContactsUploadTest {
    /**
     * Builds a dynamic proxy for interface T. The answer receives the method name and its
     * arguments, with a null argument array (a no-argument method) replaced by an empty one.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<out Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    /**
     * A lazy that throws if it is resolved, for dependencies this upload path must not reach.
     */
    private fun <T> absent() = dagger.Lazy<T> { throw UnsupportedOperationException() }

    private val app = RuntimeEnvironment.getApplication()
    private val dispatchers = CoroutineDispatchers()
    private val room = openRoom(listOf(ContactUploadDao_Impl.TABLE, MediaDao_Impl.TABLE) + ContactDao_Impl.TABLES)
    private val uploads = ContactUploadDao_Impl(room)
    /**
     * The contact and media DAOs are new instances on each call over the same database. The upload
     * DAO is the shared `uploads`, so the test can read back what the sync stored.
     */
    private val database: MessagingDatabase = fake { method, _ ->
        when (method) {
            "getContactUploadDao" -> uploads
            "getContactDao" -> ContactDao_Impl(room)
            "getMediaDao" -> MediaDao_Impl(room)
            else -> throw UnsupportedOperationException(method)
        }
    }
    /**
     * Any call other than queryPersonalInfo fails the require, so the controller may only read the
     * current user's profile from this storage.
     */
    private val storage: CacheStorage = fake { method, _ ->
        require(method == "queryPersonalInfo") { method }
        UserProfile("guid-1", 1, null, "Ann", null, null, "U", false, false, true, false, emptyArray())
    }
    private val analytics = object : MessengerAnalytics {
        override fun reportEvent(event: String, params: Map<String, Any?>) = Unit
        override fun reportError(message: String, error: Throwable) = throw error
    }
    private val contactsStorage = ContactsStorage({ object : ContactChangedObserver {
        override fun onContactsChanged(phoneIds: Set<String>) = Unit
    } }, database)

    private val requests = mutableListOf<ContactsUploadParam>()
    /**
     * The callback is argument 0 and the request parameters are argument 1.
     */
    private val api: AuthorizedApiCalls = fake { method, args ->
        require(method == "uploadContacts") { method }
        val params = args[1] as ContactsUploadParam
        requests += params
        @Suppress("UNCHECKED_CAST")
        val callback = args[0] as AuthorizedApiCalls.ResponseCallback<Array<ContactsUploadData.Record>?>
        // The server answers on the logic thread, with a user and a phone id per number.
        dispatchers.logicHandler.post {
            // Each record echoes the upload id and derives the ids from the phone number. For
            // example, "+100" becomes user "u-+100" and phone id "p-+100".
            callback.onSuccess(params.contacts.map { ContactsUploadData.Record(it.uploadId, "u-${it.phone}", "p-${it.phone}") }.toTypedArray())
        }
        // The returned call ignores cancel and abort, since the answer is already posted.
        object : ContactsUploadCall {
            override fun cancel() = Unit
            override fun abort() = Unit
        }
    }

    private val prefs = app.getSharedPreferences("messaging", Context.MODE_PRIVATE)
    /**
     * Contacts are enabled and uploading from the SDK is not disabled.
     */
    private val experiments = ExperimentConfig().apply {
        update(mapOf(MessagingFlags.messengerContacts.key to true, MessagingFlags.disableUploadContactsInSdk.key to false))
    }

    /**
     * The `{ it.run() }` argument runs each task it is handed at once on the calling thread, which
     * here is the logic thread.
     */
    private val controller = SyncContactController(
        app, api, storage, ProfileRemovedDispatcher(), "profile-1",
        SystemContactsProvider(app), SystemContactsSynchronizer(database, ContactUtils(app), contactsStorage, analytics),
        Local2RemoteWorker(database),
        ContactDownloadController(ContactSyncer(contactsStorage, database, analytics), api, storage, analytics),
        ContactUtils(app), dispatchers.logicHandler, { it.run() }, analytics,
        GetPersonalInfoUseCase(storage, ChatStorageNotifier(dispatchers.logicLooper, absent(), absent(), absent()), dispatchers),
        prefs, fake<MessagingConfiguration> { _, _ -> null }, experiments,
    )

    /**
     * One address-book row as a column map, with lookup key "lk" plus the contact id, for example
     * "lk1".
     */
    private fun contact(id: Long, number: String, name: String) = mapOf(
        Phone.CONTACT_ID to id, Phone.NUMBER to number, Phone.DISPLAY_NAME to name, Phone.LAST_TIME_CONTACTED to 0L,
        Phone.LOOKUP_KEY to "lk$id",
    )

    /** Starts the controller on the logic thread and waits until it is idle again. */
    private fun sync() {
        val idle = CountDownLatch(1)
        var failure: Throwable? = null
        dispatchers.logicHandler.post {
            // The listener is added before start, so a switch to IDLE during start is not missed.
            controller.addListener(object : SyncContactController.SyncListener {
                override fun onSyncStateChanged(state: SyncContactController.SyncState) {
                    if (state == SyncContactController.SyncState.IDLE) idle.countDown()
                }
            })
            try {
                controller.start()
            } catch (e: Throwable) {
                failure = e
            }
            // If start leaves the controller idle without a state change, the listener never
            // fires, so idle is checked directly. A second countDown is harmless.
            if (controller.state == SyncContactController.SyncState.IDLE) idle.countDown()
        }
        // False means the controller never came back to IDLE within 15 seconds.
        assertTrue(idle.await(15, TimeUnit.SECONDS))
        // An exception from start is rethrown on the test thread so the test fails with it.
        failure?.let { throw it }
    }

    init {
        // Registers the test address book under the contacts authority and grants the read
        // permission before the controller is used.
        Robolectric.setupContentProvider(PhoneContactsSyncTest.AddressBook::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        PhoneContactsSyncTest.AddressBook.rows = listOf(contact(1, "+100", "Anna"), contact(2, "+200", "Bob"))
    }

    @Test
    fun phoneContactsAreUploadedOnceAndTheServersIdsStored() {
        sync()
        assertEquals(1, requests.size)
        // The upload id joins the contact id and the number, as in "1:+100".
        assertEquals(listOf("1:+100" to "+100", "2:+200" to "+200"), requests[0].contacts.map { it.uploadId to it.phone })
        assertEquals(
            listOf(Triple("1:+100", "u-+100", "p-+100"), Triple("2:+200", "u-+200", "p-+200")),
            uploads.getAll().map { Triple(it.uploadId, it.serverId, it.phoneId) },
        )
        // After the answer, no stored row is still waiting for a server id.
        assertEquals(0, uploads.countUnsynced())

        sync()
        // The second run added no request, because every row already holds its server id.
        assertEquals(1, requests.size)
    }
}
