package unnamed

/**
 * Sizing and control-byte helpers of the open-addressing int-keyed maps (written from their
 * callers, IntIntMap and GroupedHashMap). Capacities have the form 2^n - 1 so that they double as
 * index masks; each slot has one control byte: below 0x80 full, 0x80 empty, 0xFE deleted, 0xFF the
 * sentinel after the last slot. The control words end with a copy of the first seven bytes.
 */
object HashTables {
    /** The capacity to ask for so that [size] entries fit without growing. */
    fun capacityForSize(size: Int): Int {
        if (size == 7) return 8
        return size + (size - 1) / 7
    }

    /** The smallest 2^n - 1 that is not below [n]; 0 for 0. */
    fun normalizeCapacity(n: Int): Int = if (n > 0) -1 ushr n.countLeadingZeroBits() else 0

    /** How many entries a table of [capacity] slots takes before it grows (7/8 of it). */
    fun maxSizeForCapacity(capacity: Int): Int {
        if (capacity == 7) return 6
        return capacity - capacity / 8
    }

    /** The capacity a full table grows to. */
    fun nextCapacity(capacity: Int): Int = if (capacity == 0) 6 else capacity * 2 + 1

    /**
     * Before an in-place rehash: full slots become deleted (0xFE), the entries still to be placed;
     * empty and deleted slots become empty (0x80). The sentinel and the trailing copy are set again.
     */
    fun prepareForRehash(control: LongArray, capacity: Int) {
        for (i in control.indices) {
            val high = control[i] and -0x7f7f7f7f7f7f7f80L
            control[i] = (high.inv() + (high ushr 7)) and -0x101010101010102L
        }
        val index = capacity shr 3
        control[index] = control[index] or (0xFFL shl ((capacity and 7) shl 3))
        control[control.lastIndex] = (control[0] and 0xFFFFFFFFFFFFFFL) or Long.MIN_VALUE
    }

    /** The first empty slot (0x80) from [start] on, before [capacity]; -1 when there is none. */
    fun findFirstNonFullAndNonDeleted(control: LongArray, start: Int, capacity: Int): Int {
        for (i in start until capacity) {
            if (((control[i shr 3] shr ((i and 7) shl 3)) and 0xFFL) == 0x80L) return i
        }
        return -1
    }
}
