package unnamed

public abstract class CreationExtras internal constructor() {
    /**
     * Equality, hash and toString use only this map, never the results of get.
     */
    internal val extrasMap = mutableMapOf<Key<*>, Any?>()

    /**
     * Interface for keys in [CreationExtras]
     *
     * @param [T] the type of value that belongs to this key
     */
    public interface Key<T>

    /**
     * Returns the element associated with the given [key], or `null` if no element is associated with the given key.
     */
    public abstract operator fun <T> get(key: Key<T>): T?

    /**
     * Empty [CreationExtras]: returns `null` for every key.
     */
    public object Empty : CreationExtras() {
        override fun <T> get(key: Key<T>): T? = null
    }

    /**
     * Instances with equal maps are equal whatever their class, so Empty equals any instance whose
     * map is empty.
     */
    override fun equals(other: Any?): Boolean = when (other) {
        is CreationExtras -> {
            this.extrasMap == other.extrasMap
        }
        else -> false
    }

    /**
     * Hashes the same map as equals, keeping the two consistent.
     */
    override fun hashCode(): Int {
        return extrasMap.hashCode()
    }

    override fun toString(): String {
        return "CreationExtras(extras=$extrasMap)"
    }

    public companion object
}
