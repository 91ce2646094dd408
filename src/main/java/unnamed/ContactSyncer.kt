/*
 * Writes downloaded contacts into local storage and reports the result. syncContacts times the
 * write and runs upsertContacts against the DAO passed in by applyBlock. It then sends the elapsed
 * time and the input count to analytics. upsertContacts collects the affected phone ids and hands
 * them to contactsStorage after every contact is processed. deleteContacts only logs the number
 * returned by the DAO call.
 */
package unnamed

import android.os.SystemClock
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.ContactData
import com.yandex.messaging.internal.storage.contacts.ContactsStorage
import unnamed.Logger.Companion.info
import unnamed.Logger.Companion.isEnabled
import unnamed.Logger.Companion.warn

class ContactSyncer(
    private val contactsStorage: ContactsStorage,
    private val appDatabase: MessagingDatabase,
    private val analytics: MessengerAnalytics
) {

    private val contactsDao = appDatabase.mediaDao

    fun syncContacts(contacts: Array<ContactData>) {
        // elapsedRealtime is monotonic milliseconds, so time_diff is not affected by wall-clock
        // changes.
        val syncStartTs = SystemClock.elapsedRealtime()
        contactsDao.applyBlock {
            upsertContacts(contacts, this@ContactSyncer, it)
        }
        val syncEndTs = SystemClock.elapsedRealtime()
        // The count covers the whole input, including contacts skipped for lacking a phone id.
        analytics.reportEvent(
            "tech contacts updated",
            "time_diff", (syncEndTs - syncStartTs),
            "count", contacts.size
        )
    }

    private fun upsertContacts(contacts: Array<ContactData>, contactSyncer: ContactSyncer, contactsDao: RemoteContactsDao) {
        val phones = mutableSetOf<String>()
        var updated = 0
        var inserted = 0

        contacts.forEach { contact ->
            val phoneId = contact.phoneId
            // Contacts with no phone id are skipped. With three contacts where one lacks an id,
            // the log shows 3 total, but updated plus inserted is 2.
            if (phoneId == null) {
                if (isEnabled()) {
                    warn(TAG, "Contact has no phone_id: user_id=${contact.userId}")
                }
                return@forEach
            }
            val remoteContact = RemoteContactEntity(
                rowId = null,
                userId = contact.userId,
                phoneId = phoneId,
                deleted = contact.deleted,
                contactName = contact.contactName
            )
            // Both the phone already stored for this user and phone id and the incoming phone id
            // go into the set, which drops repeats.
            contactsDao.fetchPhone(contact.userId, phoneId)?.let(phones::add)
            // A true result from upsertContact counts as an insert and false counts as an update.
            when (contactsDao.upsertContact(remoteContact)) {
                true -> inserted++
                false -> updated++
            }
            contact.phoneId?.let(phones::add)
        }

        if (isEnabled()) {
            info(TAG, "Contacts updated: ${contacts.size} total, $updated updated, $inserted inserted.")
        }

        // This runs even when the set is empty.
        contactSyncer.contactsStorage.notifyContactsChanged(phones)
    }

    fun deleteContacts(contactUserIds: Array<String>) {
        val remoteContact = contactsDao.countContactsInBatches(contactUserIds)
        if (isEnabled()) {
            info(TAG, "Contacts deleted: $remoteContact, ${contactUserIds.size} was requested.")
        }
    }

    companion object {
        private const val TAG = "Sync:Contacts:Download:Remote2LocalWorker"
    }

}
