package unnamed

/**
 * A set of rights as a bit mask (one bit per flag's bitIndex). Changes give a new instance of the
 * same kind through [createWithMask].
 */
abstract class RightsModifier(private val mask: Int) {

    abstract fun createWithMask(mask: Int): RightsModifier

    fun toValue(): Int = mask

    fun isSet(flag: RightsFlag<*>): Boolean = mask.isBitSet(flag.bitIndex())

    /** The [removed] flags are cleared first, then the [added] ones set. */
    fun withFlags(
        added: Array<out RightsFlag<*>> = emptyArray(),
        removed: Array<out RightsFlag<*>> = emptyArray(),
    ): RightsModifier {
        var value = mask
        removed.forEach { value = value.clearBit(it.bitIndex()) }
        added.forEach { value = value.setBit(it.bitIndex()) }
        return createWithMask(value)
    }
}
