package unnamed

/**
 * Holds three Float values as a vector.
 */
class AnimationVector3D(
    /**
     * First dimension value of the [AnimationVector3D].
     */
    private var v1: Float,

    /**
     * Second dimension value of the [AnimationVector3D].
     */
    private var v2: Float,

    /**
     * Third dimension value of the [AnimationVector3D].
     */
    private var v3: Float
) : FloatVector() {
    override val size = 3

    /**
     * Indices outside 0..2 read as 0 instead of throwing.
     */
    override fun get(index: Int): Float {
        return when (index) {
            0 -> v1
            1 -> v2
            2 -> v3
            else -> 0F
        }
    }

    /**
     * Writes to indices outside 0..2 are silently ignored.
     */
    override fun set(index: Int, value: Float) {
        when (index) {
            0 -> v1 = value
            1 -> v2 = value
            2 -> v3 = value
        }
    }

    // Creates a new vector with all components set to zero
    override fun copy(): AnimationVector3D = AnimationVector3D(0F, 0F, 0F)

    override fun clear() {
        v1 = 0F
        v2 = 0F
        v3 = 0F
    }

    override fun equals(other: Any?): Boolean =
        other is AnimationVector3D &&
            other.v1 == v1 &&
            other.v2 == v2 &&
            other.v3 == v3

    /**
     * Combines the components in order with factor 31: (h1 * 31 + h2) * 31 + h3.
     */
    override fun hashCode(): Int {
        var result = v1.hashCode()
        result = 31 * result + v2.hashCode()
        result = 31 * result + v3.hashCode()
        return result
    }

    override fun toString(): String {
        return "AnimationVector3D: v1 = $v1, v2 = $v2, v3 = $v3"
    }
}
