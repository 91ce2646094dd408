package unnamed

/** Memory sizes in bytes. */
object MemorySize {
    fun mebibytes(count: Int): Long = count * 1024L * 1024L
}
