package unnamed

import androidx.room.Transaction

/** One of the messenger database's DAOs (MessagingDatabase.tagDao): SerializedStorage's text values by prefix and key. */
abstract class TagDao {
    /** A stored value under its key. */
    class Record(val key: String, val value: String)

    abstract fun getEntries(prefix: String): List<Record>

    abstract fun get(prefix: String, key: String): String?

    abstract fun exists(prefix: String, key: String): Boolean

    /** The row id, -1 when not written. */
    abstract fun insert(prefix: String, key: String, value: String): Long

    abstract fun update(prefix: String, key: String, value: String): Int

    abstract fun delete(prefix: String, key: String): Int

    /** Left open so Room's generated class can wrap it in a transaction. */
    @Transaction
    open fun runInTransaction(block: TagDao.() -> Unit) {
        block.invoke(this)
    }
}
