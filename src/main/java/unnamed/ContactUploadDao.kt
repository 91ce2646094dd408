/*
 * Declares storage for contact upload rows keyed by upload id, with default helpers that build
 * inserts and choose between counting queries.
 */
package unnamed

interface ContactUploadDao {
    fun insert(contact: ContactUploadEntity): Long

    /**
     * Builds a ContactUploadEntity with uploadId first, null in the third and sixth positions and
     * fixed true and false flags, then returns insert's result.
     */
    fun insertContact(
        phone: String,
        displayName: String?,
        lastContactedTime: Long,
        contactId: Long,
        lookupId: String,
        uploadId: String
    ): Long = insert(ContactUploadEntity(uploadId, contactId, null, displayName, phone, null, lastContactedTime, true, false, lookupId))

    fun count(): Int

    fun countExcluding(excludedUploadIds: List<String>): Int

    /**
     * An empty exclude list goes to count(); otherwise countExcluding leaves out the given upload
     * ids.
     */
    fun countAllExcept(exclude: List<String>): Int {
        return if (exclude.isEmpty()) count() else countExcluding(exclude)
    }

    fun getAll(): List<ContactUploadEntity>

    fun getPending(): List<ContactUploadEntity>

    fun countUnsynced(): Int

    fun countByUploadId(uploadId: String): Int

    fun getByPhoneId(phoneId: String): ContactUploadEntity?

    fun updateServerIds(uploadId: String, serverId: String, phoneId: String): Int

    fun updateContact(uploadId: String, phone: String, displayName: String, lastContactedTime: Long): Int

    fun updateLastContactedTime(uploadId: String, lastContactedTime: Long): Int

    fun getUploadIds(): List<String>

    fun deleteByUploadId(uploadId: String): Int

    fun runInTransaction(block: ContactUploadDao.() -> Unit)
}
