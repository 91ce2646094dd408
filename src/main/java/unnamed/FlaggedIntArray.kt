/*
 * Holds ten int slots indexed 0 to 9, with a bit mask recording which were set. Slot getters
 * return a fallback for unset slots, while get reads the array directly, giving 0 for never-set
 * slots.
 */
package unnamed

class FlaggedIntArray {
    private var mask: Int = 0
    private val values = IntArray(10)

    operator fun get(id: Int): Int = values[id]

    fun getSlot1(): Int {
        return if (mask and 2 != 0) values[1] else -1
    }

    fun getSlot4(): Int {
        return if (mask and 16 != 0) values[4] else Int.MAX_VALUE
    }

    fun getSlot5OrDefault(default: Int): Int {
        return if (mask and 32 != 0) values[5] else default
    }

    fun getSlot7(): Int {
        return if (mask and 128 != 0) values[7] else 65535
    }

    operator fun contains(id: Int): Boolean {
        return mask and (1 shl id) != 0
    }

    fun putAll(from: FlaggedIntArray) {
        for (e in 0 until 10) {
            if (e in from) {
                set(e, from.get(e))
            }
        }
    }

    operator fun set(id: Int, value: Int): FlaggedIntArray {
        if (id < 0 || id >= values.size) return this
        mask = mask or (1 shl id)
        values[id] = value
        return this
    }

    /**
     * Counts set bits: after set(1, x) and set(4, y) the mask is 18, so size is 2.
     */
    fun size(): Int = Integer.bitCount(mask)

    companion object
}
