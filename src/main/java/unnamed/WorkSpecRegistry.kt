/*
 * Keeps one EntityIdHolder per generational work id, guarding the map with a single lock so that
 * lookup, creation and removal never interleave. getOrCreate returns the existing holder for an
 * id, so repeated calls share one holder. removeByWorkSpecId removes every generation of a spec at
 * once.
 */
package unnamed

internal class WorkSpecRegistry {
    private val lock: Any = Any()
    private val items =
        mutableMapOf<WorkGenerationalId, EntityIdHolder>()

    operator fun contains(id: WorkGenerationalId): Boolean =
        synchronized(lock) { id in items }

    fun remove(id: WorkGenerationalId): EntityIdHolder? =
        synchronized(lock) {
            items.remove(id)
        }

    fun removeByWorkSpecId(workSpecId: String): List<EntityIdHolder> =
        synchronized(lock) {
            // filterKeys builds a separate map, so removing entries from items while looping over
            // its keys is allowed.
            val result = items.filterKeys { it.workSpecId == workSpecId }
            for (key in result.keys) items.remove(key)
            result.values.toList()
        }

    fun getOrCreate(id: WorkGenerationalId): EntityIdHolder =
        synchronized(lock) {
            items.getOrPut(id) { EntityIdHolder(id) }
        }

    fun getOrCreateForSpec(
        spec: WorkSpec
    ): EntityIdHolder = getOrCreate(spec.toGenerationalId())
}
