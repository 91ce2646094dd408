/*
 * Immutable record of a process's tick count, thread count and memory byte counts, filled in
 * through a mutable Builder.
 */
package unnamed

class ProcessMemorySnapshot(
    tickCount: Long,
    threadCount: Int,
    privateMemoryBytes: Long,
    sharedMemoryBytes: Long,
    memoryBytes: Long
) {

    val tickCount = tickCount

    val threadCount = threadCount

    val privateMemoryBytes = privateMemoryBytes

    val sharedMemoryBytes = sharedMemoryBytes

    val memoryBytes = memoryBytes

    class Builder {
        var tickCount: Long
        var threadCount: Int
        var privateMemoryBytes: Long
        var sharedMemoryBytes: Long
        var memoryBytes: Long

        /**
         * Unset fields stay at sentinels, -1 for the counts and Long.MIN_VALUE for the byte sizes;
         * build() copies whatever is current without checking, so a snapshot can carry these
         * sentinels.
         */
        init {
            tickCount = -1
            threadCount = -1
            privateMemoryBytes = Long.MIN_VALUE
            sharedMemoryBytes = Long.MIN_VALUE
            memoryBytes = Long.MIN_VALUE
        }

        fun build(): ProcessMemorySnapshot {
            return ProcessMemorySnapshot(tickCount, threadCount, privateMemoryBytes, sharedMemoryBytes, memoryBytes)
        }
    }

    companion object {
    }
}
