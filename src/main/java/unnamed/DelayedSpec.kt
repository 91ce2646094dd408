package unnamed

class DelayedSpec<T>(private val delay: Int = 0) : Mappable2<T> {

    /**
     * The converter is ignored; the result depends only on delay.
     */
    override fun <V : ValueVector> map(converter: ValueConverter<T, V>): Mapped<V> {
        return DelayedMapped(delay)
    }

    /**
     * Equality and hashCode both use only delay, so they stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is DelayedSpec<*> && other.delay == delay
    }

    override fun hashCode(): Int {
        return delay
    }
}
