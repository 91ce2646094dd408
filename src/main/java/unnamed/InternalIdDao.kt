package unnamed

import android.database.Cursor

/** The single-row counter of internal ids (table internal_id). */
abstract class InternalIdDao {
    /** Every row of internal_id (the caller closes the cursor). */
    abstract fun selectAll(): Cursor

    /** The next id to hand out, or null when the row is missing. */
    abstract fun currentInternalId(): Long?

    /** Stores the next id to hand out; returns the number of rows updated. */
    abstract fun updateNextInternalId(value: Long): Int
}
