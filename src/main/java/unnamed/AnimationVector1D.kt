/*
 * Holds a single float as a one-component vector: index 0 reads and writes value, while every
 * other index reads 0f and ignores writes.
 */
package unnamed

/**
 * A vector with one component, so size is always 1.
 */
class AnimationVector1D(initVal: Float) : FloatVector() {
    /**
     * Can be changed from outside only through set or clear.
     */
    var value = initVal
        private set
    private val dimension = 1
    override fun get(i: Int): Float {
        return if (i == 0) value else 0f
    }

    override val size: Int
        get() = dimension

    override fun clear() {
        value = 0f
    }

    override operator fun set(component: Int, v: Float) {
        if (component == 0) value = v
    }

    /**
     * Equality and hashCode both depend on value alone, so equal vectors hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is AnimationVector1D) {
            other.value == value
        } else false
    }

    override fun copy(): AnimationVector1D {
        return AnimationVector1D(0f)
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "AnimationVector1D: value = $value"
    }
}
