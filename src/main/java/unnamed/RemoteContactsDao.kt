/*
 * Declares abstract contact-table operations and builds three helpers on them. One deletes users
 * in batches, one finds a phone id and deletes by it, and one upserts by phone id.
 */
package unnamed

abstract class RemoteContactsDao {
    protected abstract fun deleteUsers(contactUserIds: Array<String>): Int

    abstract fun findContactId(phoneId: String): Long?

    abstract fun findContact(phoneId: String): RemoteContactEntity?

    abstract fun lookupPhoneId(userId: String, phoneId: String): String?

    abstract fun deleteByPhoneId(phoneId: String): Int

    abstract fun insertContact(entity: RemoteContactEntity): Long

    abstract fun updateContact(entity: RemoteContactEntity): Int

    open fun applyBlock(block: (RemoteContactsDao) -> Unit) {
        block(this)
    }

    // Passes the ids in chunks of at most 999 and sums the results.
    open fun countContactsInBatches(contactUserIds: Array<String>): Int {
        var count = 0
        contactUserIds.asIterable().chunked(999).forEach { batch ->
            count += deleteUsers(batch.toTypedArray())
        }
        return count
    }

    /**
     * Returns the id that was found, after deleting its rows. When the lookup yields null, nothing
     * is deleted.
     */
    fun fetchPhone(userId: String, phoneId: String): String? {
        val id = lookupPhoneId(userId, phoneId)
        if (id != null) {
            deleteByPhoneId(id)
        }

        return id
    }

    /**
     * Returns true when an existing row was updated under its found rowId, and false when a new
     * row was inserted. The id returned by insertContact is discarded.
     */
    fun upsertContact(contact: RemoteContactEntity): Boolean {
        val contactId = findContactId(contact.phoneId)

        return if (contactId == null) {
            insertContact(contact)
            false
        } else {
            updateContact(contact.copy(rowId = contactId))
            true
        }
    }

    companion object
}
