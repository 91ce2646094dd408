package unnamed

/** The single-row counter of internal ids (table internal_id). */
abstract class InternalIdDao {
    /** The next id to hand out, or null when the row is missing. */
    abstract fun currentInternalId(): Long?

    /** Stores the next id to hand out; returns the number of rows updated. */
    abstract fun updateNextInternalId(value: Long): Int
}
