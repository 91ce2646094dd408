/*
 * Mirrors system contact records into the local contact upload table and collects the server ids
 * of changed rows. syncFromSystem checks read permission, then inside one DAO transaction
 * syncRecords walks the cursor-like SystemRecords; for each id:phone key not yet seen,
 * resolveRecordAction inserts, updates, restores or deletes the local row. Local rows whose keys
 * never appear in the records are deleted afterwards. The collected ids go to contactsStorage only
 * when the records held at least one row.
 */
package unnamed

import android.os.SystemClock
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.internal.storage.contacts.ContactsStorage

class SystemContactsSynchronizer(
    private val appDatabase: MessagingDatabase,
    private val contactUtils: ContactUtils,
    private val contactsStorage: ContactsStorage,
    private val analytics: MessengerAnalytics,
) {
    private val contactsDao = appDatabase.contactUploadDao
    /**
     * Keys join id and phone, e.g. id 7 with phone +100 gives "7:+100"; a null phone yields
     * "7:null".
     */
    private fun SystemRecords.toKey(): String = "${id()}:${phone()}"

    private fun syncRecords(
        systemRecords: SystemRecords,
        localEntries: List<LocalContact>,
        updatedPhoneIds: MutableSet<String>,
    ): Boolean {
        var newEntries = 0
        var updateEntries = 0
        var deletedEntries = 0
        var restoredEntries = 0
        // An empty record set leaves the local table untouched and returns false, so no change
        // notification is sent.
        if (!systemRecords.moveToFirst()) return false

        val start = SystemClock.elapsedRealtime()

        // A repeated key in the cursor is handled only once. processedKeys is a list, so each
        // lookup scans it linearly.
        val processedKeys = ArrayList<String>(systemRecords.count)
        do {
            val key = systemRecords.toKey()
            if (!processedKeys.contains(key)) {
                // Local rows are matched by the same id:phone key, so a changed phone gives a new
                // key and therefore a new row.
                val localEntry = localEntries.firstOrNull { it.key() == key }
                when (processRecord(systemRecords, localEntry, updatedPhoneIds)) {
                    DELETE -> deletedEntries++
                    NEW -> newEntries++
                    UPDATE -> updateEntries++
                    RESTORE -> restoredEntries++
                    NO_CHANGES -> Unit
                    else -> if (!Assertions.isDisabled()) Assertions.fail("")
                }
                processedKeys.add(key)
            }
        } while (systemRecords.moveToNext())

        val total = processedKeys.size
        // Local rows whose keys never appeared in the cursor are counted and marked as deleted. For
        // example, 5 processed keys plus 2 unseen local rows give syncedTotal 7.
        val localFinal = contactsDao.countAllExcept(processedKeys)
        // Rows already marked deleted are skipped; removed rows add their server ids so listeners
        // hear about them.
        localEntries.filter { !it.isDeleted && it.key() !in processedKeys }.forEach {
            contactsDao.deleteByUploadId(it.key())
            it.serverId()?.let { serverId -> updatedPhoneIds.add(serverId) }
        }
        deletedEntries += localFinal
        val syncedTotal = total + localFinal
        val time = SystemClock.elapsedRealtime() - start

        analytics.reportEvent(
            "tech contacts synced locally",
            "time_diff", time,
            "count", syncedTotal
        )
        if (Logger.isEnabled()) Logger.w(
            "Sync:Contacts:Upload:System2LocalWorker",
            "Synced locally: $syncedTotal total, $newEntries new, $updateEntries updated, $deletedEntries deleted, $restoredEntries restored"
        )

        return true
    }

    private fun processRecord(
        systemRecords: SystemRecords,
        localEntry: LocalContact?,
        updatedPhoneIds: MutableSet<String>,
    ): Int {
        val action = resolveRecordAction(systemRecords, localEntry)
        // NO_CHANGES with a local row only refreshes the timestamp. Any other action records the
        // row's server id, but NEW has no local row and so adds no id.
        if (action == NO_CHANGES) {
            if (localEntry != null) {
                // Only update timestamp.
                updateLocalTimestamp(systemRecords, localEntry)
            } else if (!Assertions.isDisabled()) {
                Assertions.fail("Row was not processed but must be inserted.")
            }
        } else {
            localEntry?.serverId()?.let { updatedPhoneIds.add(it) }
        }
        return action
    }

    private fun updateLocalTimestamp(systemRecords: SystemRecords, localEntry: LocalContact) {
        val timestamp = systemRecords.timestamp()
        // The DAO is written only when the timestamp actually differs.
        if (timestamp != localEntry.timestamp()) {
            contactsDao.updateLastContactedTime(
                localEntry.key(),
                timestamp
            )
        }
    }

    private fun resolveRecordAction(
        systemRecords: SystemRecords,
        localEntry: LocalContact?,
    ): Int {
        val key = systemRecords.toKey()
        val phone = systemRecords.phone()
        val timestamp = systemRecords.timestamp()
        // A record without a phone deletes a live local row; an absent or already deleted row
        // needs nothing.
        return if (phone == null) {
            if (localEntry == null || localEntry.isDeleted) NO_CHANGES
            else {
                contactsDao.deleteByUploadId(key)
                DELETE
            }
        } else if (localEntry == null) {
            contactsDao.insertContact(
                phone,
                systemRecords.name(),
                timestamp,
                systemRecords.id(),
                systemRecords.version(),
                key
            )
            NEW
        } else {
            // A local row flagged deleted that reappears is always rewritten, even when its name
            // and phone match.
            val wasInserted = localEntry.isDeleted
            val name = systemRecords.name()
            val nameWasUpdated = name != localEntry.name()
            val phoneWasUpdated = phone != localEntry.phone()
            if (phoneWasUpdated || nameWasUpdated || wasInserted) {
                contactsDao.updateContact(
                    key,
                    phone,
                    name,
                    timestamp
                )
            }
            when {
                // RESTORE takes precedence over UPDATE, e.g. a deleted row that comes back with a
                // new name counts as restored.
                wasInserted -> RESTORE
                nameWasUpdated || phoneWasUpdated -> UPDATE
                else -> NO_CHANGES
            }
        }
    }

    fun syncFromSystem(systemRecords: SystemRecords) {
        if (!contactUtils.canReadContacts()) return
        if (Logger.isEnabled()) Logger.w(
            "Sync:Contacts:Upload:System2LocalWorker",
            "Full contact sync: ${systemRecords.count} records",
        )
        // The local snapshot, the per-record writes and the deletion of missing rows all run in
        // one transaction, and notification happens inside it too.
        contactsDao.runInTransaction {
            val updatedContacts = HashSet<String>()
            if (syncRecords(systemRecords, getAll(), updatedContacts)) {
                contactsStorage.notifyContactsChanged(updatedContacts)
            }
        }
    }

    /**
     * Action codes returned by resolveRecordAction and tallied by syncRecords; other values fail
     * an assertion there.
     */
    companion object {
        private const val DELETE = 0
        private const val NEW = 1
        private const val UPDATE = 2
        private const val RESTORE = 3
        private const val NO_CHANGES = 4
    }
}
