package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * One value kept in the Mob SDK's preferences store: read (null when absent or unreadable),
 * observed, saved and cleared.
 */
interface DataHolder<R> {
    suspend fun data(): R?

    fun dataFlow(): Flow<R?>

    suspend fun saveData(domain: R)

    suspend fun clear()
}
