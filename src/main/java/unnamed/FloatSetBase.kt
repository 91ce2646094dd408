package unnamed

/**
 * The storage of FloatScatterMap (written from it): the control words, the float of each slot,
 * the slot count (a 2^n - 1 mask) and the entry count.
 */
abstract class FloatSetBase {
    @JvmField
    var metadata: LongArray = ScatterMetadata.EmptyGroup

    @JvmField
    var elements: FloatArray = FloatArray(0)

    @JvmField
    var _capacity: Int = 0

    @JvmField
    var _size: Int = 0

    val capacity: Int
        get() = _capacity
}
