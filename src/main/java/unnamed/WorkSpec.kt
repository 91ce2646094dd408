package unnamed

/**
 * A unit of work as [WorkSpecRegistry] keys it: its id and generation.
 */
class WorkSpec(val id: String, val generation: Int) {
    fun toGenerationalId(): WorkGenerationalId = WorkGenerationalId(id, generation)
}
