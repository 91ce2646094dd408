package unnamed

import java.util.concurrent.atomic.AtomicInteger

/**
 * Records, as bit flags, the readers that have read this object. All public members are threadsafe.
 */
abstract class ReadTracker : SnapshotApplyHandler {

    /**
     * Bit flags of the recorded readers.
     */
    private val readerBits = AtomicInteger(0)

    /**
     * @param reader The reader flag to be checked
     *
     * @return Returns `true` if the reader has been recorded.
     */
    fun hasReader(reader: Int): Boolean {
        return (readerBits.get() and reader) != 0
    }

    /**
     * Records a reader unless it is already recorded.
     *
     * @param reader The reader flag to be recorded
     */
    fun addReader(reader: Int) {
        // This is a compare-and-set loop: a failed swap means another thread changed the bits, so
        // the current value is read again.
        while (true) {
            val bits = readerBits.get()
            // The reader is already recorded, possibly by another thread, so stop without writing.
            if ((bits and reader) != 0) {
                break
            }
            if (readerBits.compareAndSet(bits, bits or reader)) {
                break
            }
        }
    }
}
