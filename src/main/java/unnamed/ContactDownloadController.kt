package unnamed

import com.yandex.messaging.core.net.entities.ContactData
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.storage.CacheStorage

/**
 * Runs the download of the server's contacts into storage, one [ContactsSyncer] at a time: a new request cancels
 * the running one.
 */
class ContactDownloadController(
    private val remote2LocalWorker: ContactSyncer,
    private val authApiCalls: AuthorizedApiCalls,
    private val cacheStorage: CacheStorage,
    private val analytics: MessengerAnalytics,
) {
    private var syncer: ContactsSyncer? = null

    /** Downloads every contact changed since the stored contacts version. */
    fun requestContacts() {
        newSyncer(emptyArray(), emptyArray(), false).startFullSync()
    }

    /** Stores the contacts the bootstrap brought, then downloads the rest when it says there are more. */
    fun processContacts(contacts: Array<ContactData>, deletedContactUserIds: Array<String>, hasMoreContacts: Boolean) {
        newSyncer(contacts, deletedContactUserIds, hasMoreContacts).applyBootstrap()
    }

    private fun newSyncer(contacts: Array<ContactData>, deleted: Array<String>, hasMore: Boolean): ContactsSyncer {
        syncer?.cancel()
        lateinit var created: ContactsSyncer
        created = ContactsSyncer(remote2LocalWorker, authApiCalls, cacheStorage, analytics, contacts, deleted, hasMore) {
            if (syncer === created) syncer = null
        }
        syncer = created
        return created
    }
}
