/*
 * Keeps each user's last delivered timestamp in storage supplied by a subclass. Reads turn stored
 * entities into a user-to-timestamp map, and setLastDeliveredTimestamps replaces every stored
 * entry with the given map.
 */
package unnamed

abstract class LastDeliveredTimestamps {

    protected abstract fun clearStorage()

    protected abstract fun readEntities(): List<DeliveryEntity>

    fun getLastDeliveredTimestamps(): Map<String, Long> {
        return HashMap<String, Long>().apply {
            // If two entities share a userId, the one read last wins.
            readEntities().forEach { put(it.userId, it.timestamp) }
        }
    }

    protected abstract fun getLastDelivered(userId: String): Long?

    protected abstract fun writeEntities(entities: List<DeliveryEntity>)

    fun isDelivered(userId: String, lastDeliveredMessageTimestamp: Long) =
        getLastDelivered(userId)?.let { it >= lastDeliveredMessageTimestamp } ?: false

    fun setLastDeliveredTimestamps(value: Map<String, Long>) {
        // Storage is cleared first, so passing an empty map leaves it empty.
        clearStorage()
        val entitiesToWrite = ArrayList<DeliveryEntity>(value.size)
        value.forEach {
            entitiesToWrite.add(DeliveryEntity(it.key, it.value))
        }
        writeEntities(entitiesToWrite)
    }
}
