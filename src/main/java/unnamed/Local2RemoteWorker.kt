package unnamed

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.ContactsUploadData
import com.yandex.messaging.core.net.entities.ContactsUploadParam

/**
 * The contacts upload's side of the upload table: what waits for the server (the rows SystemContactsSynchronizer
 * marked pending) and, once the server answered, the ids it keeps them by.
 */
class Local2RemoteWorker(private val database: MessagingDatabase) {

    /** The pending numbers to send and the upload ids of the pending removals. */
    fun collectChanges(): Pair<Array<ContactsUploadParam.Record>, Array<String>> {
        val pending = database.contactUploadDao.getPending()
        val updated = pending.filter { !it.deleted }
            .map { ContactsUploadParam.Record(it.uploadId, it.phone, it.displayName, it.lastContactedTime) }
        return updated.toTypedArray() to pending.filter { it.deleted }.map { it.uploadId }.toTypedArray()
    }

    /** Stores each answered contact's server ids; the row is no longer pending. */
    fun applyResponse(response: Array<ContactsUploadData.Record>) {
        database.contactUploadDao.runInTransaction {
            response.forEach { updateServerIds(it.uploadId, it.serverId, it.phoneId) }
        }
    }
}
