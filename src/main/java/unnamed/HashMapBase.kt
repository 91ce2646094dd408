package unnamed

/**
 * The storage of IntIntMap (written from it): the control words, the int keys and values of each
 * slot, the slot count (a 2^n - 1 mask) and the entry count.
 */
abstract class HashMapBase {
    @JvmField
    var controlBytes: LongArray = ScatterMetadata.EmptyGroup

    @JvmField
    var keys: IntArray = IntArray(0)

    @JvmField
    var values: IntArray = IntArray(0)

    @JvmField
    var _capacity: Int = 0

    @JvmField
    var size: Int = 0

    val capacity: Int
        get() = _capacity
}
