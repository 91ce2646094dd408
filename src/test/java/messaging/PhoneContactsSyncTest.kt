/*
 * Backs a proxied MessagingDatabase with Room tables for uploads, media and contacts, and records
 * each set of ids that ContactsStorage reports to its observer in changed. Each sync reads records
 * through SystemContactsProvider from the AddressBook provider, registered under the
 * ContactsContract authority, and passes them to syncFromSystem. Tests mark rows as uploaded with
 * updateServerIds, change AddressBook.rows, sync again, and then check the pending rows and the
 * reported ids.
 */
package messaging

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.internal.storage.contacts.ContactsStorage
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.MessengerAnalytics
import unnamed.ContactChangedObserver
import unnamed.ContactDao_Impl
import unnamed.ContactUploadEntity
import unnamed.ContactUploadDao_Impl
import unnamed.ContactUtils
import unnamed.MediaDao_Impl
import unnamed.SystemContactsProvider
import unnamed.SystemContactsSynchronizer

/**
 * The phone's address book mirrored into the contacts upload table (SystemContactsSynchronizer over the rows
 * ContactsContract serves): new numbers wait for upload, a renamed contact is stored again and waits, an unchanged
 * one stays as uploaded, a removed one waits to be uploaded as deleted, a deleted one that reappears is stored
 * again; without the contacts permission nothing is read.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneContactsSyncTest {

    /** The phone's address book: the numbers ContactsContract's phone table serves. */
    class AddressBook : ContentProvider() {
        override fun onCreate() = true

        /**
         * Serves every row whatever the uri, selection or order. Each row gives the projection's
         * columns in order, and a column missing from the map comes back as null. The projection
         * must not be null.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(projection).apply { rows.forEach { row -> addRow(projection!!.map { row[it] }) } }

        /**
         * The provider only serves reads. Type lookup, insert, delete and update return null or 0
         * and change nothing.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            /**
             * Each test sets rows before it syncs. This is the address book every query serves.
             */
            var rows = listOf<Map<String, Any?>>()
        }
    }

    /**
     * One phone row. Its contact id and number later show up as the upload id "1:+100", and its
     * lookup key is "lk" followed by the id.
     */
    private fun contact(id: Long, number: String, name: String) = mapOf(
        Phone.CONTACT_ID to id, Phone.NUMBER to number, Phone.DISPLAY_NAME to name, Phone.LAST_TIME_CONTACTED to 0L,
        Phone.LOOKUP_KEY to "lk$id",
    )

    private val app = RuntimeEnvironment.getApplication()
    private val room = openRoom(listOf(ContactUploadDao_Impl.TABLE, MediaDao_Impl.TABLE) + ContactDao_Impl.TABLES)
    private val uploads = ContactUploadDao_Impl(room)
    /**
     * Only the three DAOs are served. The upload DAO is the same instance the tests query, while
     * the contact and media DAOs are made fresh on each call over the same Room database.
     */
    private val database = Proxy.newProxyInstance(
        MessagingDatabase::class.java.classLoader, arrayOf(MessagingDatabase::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "getContactUploadDao" -> uploads
            "getContactDao" -> ContactDao_Impl(room)
            "getMediaDao" -> MediaDao_Impl(room)
            else -> throw UnsupportedOperationException(method.name)
        }
    } as MessagingDatabase
    /**
     * Each entry is one set of ids that ContactsStorage passed to onContactsChanged.
     */
    private val changed = mutableListOf<Set<String>>()
    private val storage = ContactsStorage({ object : ContactChangedObserver {
        override fun onContactsChanged(phoneIds: Set<String>) { changed += phoneIds }
    } }, database)
    private val analytics = object : MessengerAnalytics {
        override fun reportEvent(event: String, params: Map<String, Any?>) = Unit
        // An error reported during a sync is rethrown, so it fails the test instead of being
        // logged.
        override fun reportError(message: String, error: Throwable) = throw error
    }
    private val synchronizer = SystemContactsSynchronizer(database, ContactUtils(app), storage, analytics)

    /**
     * readRecords must return a cursor here, and use closes it after syncFromSystem.
     */
    private fun syncFromPhone() = SystemContactsProvider(app).readRecords()!!.use(synchronizer::syncFromSystem)

    init {
        // Registered under ContactsContract.AUTHORITY, so the contacts queries reach AddressBook.
        Robolectric.setupContentProvider(AddressBook::class.java, ContactsContract.AUTHORITY)
    }

    @Test
    fun phoneContactsWaitForUploadAndChangesAreStoredAgain() {
        start.SystemPermissions.grant(Manifest.permission.READ_CONTACTS)
        AddressBook.rows = listOf(contact(1, "+100", "Anna"), contact(2, "+200", "Bob"))
        syncFromPhone()
        // Both new numbers are pending, in contact order, keyed by id and number.
        assertEquals(listOf("1:+100" to "Anna", "2:+200" to "Bob"), uploads.getPending().map { it.uploadId to it.displayName })

        // Both rows get server ids, which takes them out of the pending list before the rename.
        uploads.updateServerIds("2:+200", "s2", "p2")
        uploads.updateServerIds("1:+100", "s1", "p1")
        AddressBook.rows = listOf(contact(1, "+100", "Anna K"), contact(2, "+200", "Bob"))
        syncFromPhone()
        // Only the renamed contact is pending again; Bob, unchanged, stays uploaded.
        assertEquals(listOf("1:+100" to "Anna K"), uploads.getPending().map { it.uploadId to it.displayName })
        // A single notification naming s1, the server id of the renamed contact.
        assertEquals(listOf(setOf("s1")), changed)
    }

    @Test
    fun aDeletedContactThatReappearsIsStoredAgain() {
        start.SystemPermissions.grant(Manifest.permission.READ_CONTACTS)
        uploads.insert(ContactUploadEntity("1:+100", 1, "s1", "Anna", "+100", "p1", 0, false, true, "lk1"))
        AddressBook.rows = listOf(contact(1, "+100", "Anna"))
        syncFromPhone()
        // The reappearing number is pending again, now with deleted false.
        assertEquals(listOf("1:+100" to false), uploads.getPending().map { it.uploadId to it.deleted })
    }

    @Test
    fun aContactRemovedFromThePhoneWaitsForUploadAsDeleted() {
        start.SystemPermissions.grant(Manifest.permission.READ_CONTACTS)
        AddressBook.rows = listOf(contact(1, "+100", "Anna"), contact(2, "+200", "Bob"))
        syncFromPhone()
        uploads.updateServerIds("1:+100", "s1", "p1")
        uploads.updateServerIds("2:+200", "s2", "p2")
        AddressBook.rows = listOf(contact(1, "+100", "Anna"))
        syncFromPhone()
        // Only Bob's number, gone from the phone, is pending, with deleted true.
        assertEquals(listOf("2:+200" to true), uploads.getPending().map { it.uploadId to it.deleted })
        // A single notification naming s2, the server id of the removed contact.
        assertEquals(listOf(setOf("s2")), changed)
    }

    @Test
    fun withoutTheContactsPermissionNothingIsStored() {
        // The permission is denied instead of granted, so the address book rows set below are
        // never read.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS)
        AddressBook.rows = listOf(contact(1, "+100", "Anna"))
        syncFromPhone()
        // Not a single upload row exists after the sync.
        assertEquals(0, uploads.count())
    }
}
