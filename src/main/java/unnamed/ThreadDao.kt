/*
 * Declares data access for threads: lookups by internal id or by parent, cursors over recent
 * threads, all threads or one organization's threads, several counts, and inserts, deletes and
 * cache clearing.
 */
package unnamed

import android.database.Cursor

interface ThreadDao {
    fun getThread(threadInternalId: Long): ThreadUpdate?

    fun getParentThread(parentInternalId: Long, parentTimestamp: Long): ThreadUpdate?

    fun getChildIds(threadInternalId: Long): List<Long?>

    /**
     * Cursors may be null, so callers must handle a missing cursor and close any cursor they get.
     */
    val recentCursor: Cursor?

    val allCursor: Cursor?

    fun getThreadsCursor(orgId: Long): Cursor?

    fun getUnreadCount(): Int

    fun getThreadCount(): Int

    fun getCountForOrg(orgId: Long): Int

    fun countAll(): Int

    fun countByOrg(orgId: Long): Int

    val allNames: MutableList<String?>

    val size: Int

    fun clearCache()

    fun insert(threadViewEntity: ThreadUpdate?)

    fun insertAll(entities: MutableList<ThreadMember?>?)

    fun markDeleted(threadInternalId: Long)

    fun deleteAll()

    fun deleteThread(threadInternalId: Long)
}
