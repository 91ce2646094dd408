package unnamed

class SpringValueAnimator(
    private val dampingRatio: Float = 1f,
    private val stiffness: Float = 1500f,
    private val visibilityThreshold: Float = 0.01f,
) : VectorAnimationSpec {

    /**
     * Every call on this instance shares one mutable spring.
     */
    private val spring = SpringSimulation(1f).apply {
        this.dampingRatio = dampingRatio
        this.stiffness    = stiffness
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
    ): Float {
        // Integer division truncates, so 999_999 ns becomes 0 ms.
        val playTimeMillis = playTimeNanos / 1_000_000L

        // The target is set on every call because the spring is shared between calls.
        spring.finalPosition = targetValue

        val state = spring.advance(initialValue, initialVelocity, playTimeMillis)

        return state.position
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
    ): Float {
        val playTimeMillis = playTimeNanos / 1_000_000L

        spring.finalPosition = targetValue

        val state = spring.advance(initialValue, initialVelocity, playTimeMillis)

        return state.velocity
    }

    override fun getDurationNanos(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
    ): Long {
        val k = spring.stiffness
        val c = spring.dampingRatio
        // Values are scaled into threshold units so duration() can use a threshold of 1f. A
        // displacement of 0.5 with threshold 0.01 becomes 50.
        val normalizedVelocity = initialVelocity / visibilityThreshold
        val normalizedValue = (initialValue - targetValue) / visibilityThreshold

        val durationMillis = duration(
            k,
            c,
            normalizedVelocity,
            normalizedValue,
            1f,
        )

        // Converts milliseconds back to nanoseconds.
        return durationMillis * 1_000_000L
    }

    /**
     * The end velocity is always reported as 0.
     */
    override fun getEndVelocity(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
    ): Float = 0f
}
