package unnamed

/**
 * The storage of GroupedHashMap (written from it): the control words, the int keys and the values
 * of each slot, the slot count (a 2^n - 1 mask) and the entry count.
 */
abstract class IntKeyMap<V> {
    @JvmField
    var control: LongArray = ScatterMetadata.EmptyGroup

    @JvmField
    var keys: IntArray = IntArray(0)

    @JvmField
    var values: Array<Any?> = arrayOfNulls(0)

    @JvmField
    var capacity: Int = 0

    @JvmField
    var size: Int = 0

    fun totalCapacity(): Int = capacity
}
