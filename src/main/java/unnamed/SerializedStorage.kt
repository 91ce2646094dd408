/*
 * Stores typed values in serialized form through TagDao, and every DAO call is scoped by this
 * storage's prefix. Reads deserialize through the StorageSerializer. Writes serialize the value
 * and run inside a database transaction.
 */
package unnamed

import com.yandex.messaging.core.db.MessagingDatabase

class SerializedStorage<T>(
    appDatabase: MessagingDatabase,
    private val prefix: String,
    private val serializer: StorageSerializer<T>,
) {
    private val database: TagDao = appDatabase.tagDao

    data class Entry<T>(
        val key: String,
        val value: T
    )

    /**
     * Queries every record under the prefix on each access. A record that deserializes to null
     * fails an assertion unless assertions are disabled, and is then left out of the list.
     */
    val entries: List<Entry<T>>
        get() {
            val values = database.getEntries(prefix)
            return values.mapNotNull { record ->
                val value = serializer.deserialize(record.value)
                if (value == null && !Assertions.isDisabled()) {
                    Assertions.fail("Error while deserialize value")
                }
                value?.let { Entry(record.key, it) }
            }
        }

    /**
     * Returns null both when no record exists and when deserialization yields null.
     */
    fun get(key: String): T? {
        val serializedValue = database.get(prefix, key)
        return serializedValue?.let { serializer.deserialize(it) }
    }

    fun put(key: String, value: T) {
        // The existence check and the write run in one transaction. The DAO given as the lambda's
        // receiver (this) is passed on to putInTransaction.
        database.runInTransaction {
            putInTransaction(key, value, this)
        }
    }

    /**
     * If the key exists, updates it and asserts exactly one row changed. Otherwise inserts it and
     * asserts the returned row id is not -1.
     */
    private fun putInTransaction(key: String, value: T, dao: TagDao) {
        val exists = dao.exists(prefix, key)
        if (exists) {
            val serializedValue = serializer.serialize(value)
            val updated = dao.update(prefix, key, serializedValue)
            Assertions.assertEquals(1, updated)
        } else {
            val serializedValue = serializer.serialize(value)
            Assertions.isTrue(dao.insert(prefix, key, serializedValue) != -1L)
        }
    }

    /**
     * Returns the DAO's delete result unchanged.
     */
    fun delete(key: String): Int {
        return database.delete(prefix, key)
    }
}
