/*
 * Contract for a suspending gate: a change stream, active and pending counts, access to the open
 * state, and gated execution of blocks.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

interface SuspendingGate {
    fun changes(): Flow<UnitValue>
    suspend fun activeCount(): Int
    suspend fun pendingCount(): Int
    suspend fun <T> withOpenState(block: suspend (Boolean) -> T): T
    suspend fun <T> runGated(block: suspend () -> T): T
}
