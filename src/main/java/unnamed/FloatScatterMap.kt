package unnamed

import kotlin.math.max

class FloatScatterMap : FloatSetBase {
    // Number of entries we can add before we need to grow
    private var growthLeft = 0

    constructor(initialCapacity: Int) : super() {
        if (initialCapacity < 0) {
            throw IllegalArgumentException("Capacity must be a positive value.")
        }
        initCapacity(capacity = HashTables.capacityForSize(initialCapacity))
    }

    /**
     * Recomputed from capacity and _size each time storage is reset.
     */
    private fun updateGrowthLeft() {
        growthLeft = HashTables.maxSizeForCapacity(capacity) - _size
    }

    private fun allocateStorage(capacity: Int) {
        val metadata = if (capacity == 0) {
            ScatterMetadata.EmptyGroup
        } else {
            // Round up to the next multiple of 8.
            val allocatedSize = (capacity + 15) and 7.inv()
            // Every group starts with all of its slots marked empty.
            LongArray(allocatedSize shr 3) { _ ->
                -9187201950435737472L
            }
        }
        this.metadata = metadata
        val lastIndex = capacity shr 3
        // For capacity 7 this gives lastIndex 0 and shift 56, so mask 0xFF00000000000000 sets the
        // eighth byte, the slot just past the last one.
        val lastMask = 0xFFL shl ((capacity and 0x7) shl 3)
        metadata[lastIndex] = metadata[lastIndex] and lastMask.inv() or lastMask
        updateGrowthLeft()
    }

    private fun initCapacity(capacity: Int) {
        // A positive request never yields fewer than 7 slots. Zero allocates nothing.
        val newCapacity = if (capacity > 0) {
            max(7, HashTables.normalizeCapacity(capacity))
        } else {
            0
        }
        this._capacity = newCapacity
        allocateStorage(newCapacity)
        // The value array has one entry per slot, matching the metadata size.
        this.elements = FloatArray(newCapacity)
    }
}
