package unnamed

/** A database file that can be written through to disk (its log checkpointed) and measured. */
interface FlushableDatabase {
    /** The database file's size in bytes. */
    fun size(): Long

    fun flush()
}
