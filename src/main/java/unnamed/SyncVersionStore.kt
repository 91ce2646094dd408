/*
 * Declares access to stored sync state. It covers current versions for history, buckets,
 * bootstrap, contacts and roles, plus the cache owner, sync offset and timestamps. It also counts
 * stored records up to a version, a timestamp or an owner.
 */
package unnamed

interface SyncVersionStore {
    fun countHistoryUpTo(maxHistoryVersion: Long): Int

    fun getHistoryVersion(): Long

    fun getBucketsVersion(): Long

    fun countBucketsUpTo(bucketsVersion: Long): Int

    fun getBootstrapVersion(): Long

    fun getCacheOwner(): String

    fun getContactsVersion(): Long

    fun countChatsUpTo(maxTimestamp: Long): Int

    fun countBootstrapUpTo(bootstrapVersion: Long): Int

    /**
     * Nullable, so callers must handle the case where no offset is stored.
     */
    fun getSyncOffset(): Int?

    fun getLastUpdateTime(): Long

    fun getLastSyncTime(): Long

    fun countMessagesUpTo(maxTimestamp: Long): Int

    fun countContactsUpTo(contactsVersion: Long): Int

    fun countVersionsUpTo(version: Int): Int

    fun countRolesUpTo(maxRoleVersion: Long): Int

    fun countForOwner(cacheOwner: String): Int

    fun getRolesVersion(): Long
}
