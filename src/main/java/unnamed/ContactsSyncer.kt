/*
 * Downloads the user's contacts page by page and writes each page both to the contact syncer and
 * to the cache storage, guarded by a small state machine. A run starts either from startFullSync,
 * which resumes from the cached contacts version, or from applyBootstrap, which first applies
 * contacts already received at bootstrap and downloads more only when the bootstrap says there are
 * more. Each saved page moves the version and user id cursor to its last contact, and requests
 * repeat with that cursor until an empty page arrives. Entering DONE or CANCELLED invokes the
 * completion callback, and cancel stops further paging.
 */
package unnamed

import com.yandex.messaging.core.net.entities.ContactData
import com.yandex.messaging.core.net.entities.ContactsDownloadParam
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.storage.CacheStorage
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.Assertions.checkArgument
import unnamed.Assertions.checkEquals

class ContactsSyncer(
        private val remote2LocalWorker: ContactSyncer,
        private val authApiCalls: AuthorizedApiCalls,
        private val messengerCacheStorage: CacheStorage,
        private val analytics: MessengerAnalytics,
        private val contactsFromBootstrap: Array<ContactData>,
        private val deletedContactUserIdsFromBootstrap: Array<String>,
        private val hasMoreContactsFromBootstrap: Boolean,
        private var callback: (() -> Unit)?
) {


    /**
     * Holds one of the companion constants and moves forward only along the pairs
     * isValidTransition accepts.
     */
    private var state: Int = 0

    /**
     * Paging cursor sent with each download, taken from the last contact of the most recently
     * saved page.
     */
    private var lastVersion: Long = 0
    private var lastUserId: String? = null
    private var request: CancellableCall? = null
    /**
     * Running total over bootstrap and downloaded pages, e.g. pages of 3 and 2 followed by an
     * empty page report a count of 5.
     */
    private var loadedContacts = 0
    /**
     * Checked when a page arrives; once set, the next response ends the run in CANCELLED without
     * saving that page.
     */
    private val shouldStop = AtomicBoolean()

    companion object {
        private const val INITIAL = 0
        private const val WAIT_FOR_CONTACTS = 1
        private const val DONE = 2
        private const val CANCELLED = 3
    }

    /**
     * Because the callback is cleared here, a later move to CANCELLED notifies no one.
     */
    fun cancel() {
        shouldStop.set(true)
        request?.cancel()
        request = null
        callback = null
    }

    fun startFullSync() {
        if (!transitionTo(INITIAL, WAIT_FOR_CONTACTS)) {
            return
        }
        // Starting from the cached version with no user id makes the first request resume after
        // contacts already stored.
        lastVersion = messengerCacheStorage.getContactsVersion()
        lastUserId = null
        requestContacts()
    }

    fun applyBootstrap() {
        if (!transitionTo(INITIAL, WAIT_FOR_CONTACTS)) {
            return
        }
        if (contactsFromBootstrap.isEmpty()) {
            transitionTo(WAIT_FOR_CONTACTS, DONE)
            return
        }

        deleteContacts(deletedContactUserIdsFromBootstrap)
        saveContacts(contactsFromBootstrap)
        if (hasMoreContactsFromBootstrap) {
            requestContacts()
        } else {
            transitionTo(WAIT_FOR_CONTACTS, DONE)
        }
    }

    private fun requestContacts() {
        request = authApiCalls.downloadContacts(object : AuthorizedApiCalls.Callback<Array<ContactData>> {
            override fun onResponse(response: Array<ContactData>) {
                onContactsDownloaded(response)
            }
        }, ContactsDownloadParam(lastVersion, lastUserId))
    }

    private fun onContactsDownloaded(contacts: Array<ContactData>) {
        // The response is discarded here, so a page that arrives after cancel is never written.
        if (shouldStop.get()) {
            transitionTo(WAIT_FOR_CONTACTS, CANCELLED)
            return
        }
        saveContacts(contacts)
        if (contacts.isNotEmpty()) {
            requestContacts()
        } else {
            transitionTo(WAIT_FOR_CONTACTS, DONE)
            // The event is sent only on this path, so a bootstrap that finishes without further
            // pages reports nothing.
            analytics.reportEvent("contacts_downloaded", "count", loadedContacts)
        }
    }

    private fun deleteContacts(contactUserIds: Array<String>) {
        if (contactUserIds.isEmpty()) {
            return
        }
        remote2LocalWorker.deleteContacts(contactUserIds)
    }

    private fun saveContacts(contacts: Array<ContactData>) {
        if (contacts.isEmpty()) {
            return
        }
        remote2LocalWorker.syncContacts(contacts)
        storeContacts(contacts)
        loadedContacts += contacts.size
        // The page's last element becomes the next request's cursor; the empty case has already
        // returned above.
        lastUserId = contacts.last().userId
        lastVersion = contacts.last().version
    }

    private fun storeContacts(contacts: Array<ContactData>) {
        messengerCacheStorage.beginUpdate().use { transaction ->
            var version = 0L
            contacts.forEach {
                transaction.updateUserWithSource(it, 1)
                // Profile settings receive the highest version in the page, e.g. versions 7, 9 and
                // 8 store 9.
                version = maxOf(it.version, version)
            }
            transaction.updateProfileSettings(version)
            transaction.flushUpdates()
        }
    }

    /**
     * Asserts the current state and the validity of the pair through Assertions before switching,
     * and fires the callback when entering either final state.
     */
    private fun transitionTo(from: Int, to: Int): Boolean {
        checkEquals(state, from)
        checkArgument(isValidTransition(from, to))
        state = to
        if (state == DONE || state == CANCELLED) {
            callback?.invoke()
        }
        return true
    }

    private fun isValidTransition(from: Int, to: Int): Boolean {
        return when (from) {
            INITIAL -> to == WAIT_FOR_CONTACTS || to == DONE
            WAIT_FOR_CONTACTS -> to == CANCELLED || to == DONE
            else -> false
        }
    }
}
