package unnamed

import androidx.compose.runtime.G

class AnimationState<T, V : FloatVector>(
    val typeConverter: Converter<T, V>,
    initialValue: T,
    initialVelocityVector: V? = null,
    lastFrameTimeNanos: Long = Long.MIN_VALUE,
    finishedTimeNanos: Long = Long.MIN_VALUE,
    isRunning: Boolean = false,
) : Holder<T> {
    /**
     * Reads and writes of value go through this state holder rather than a plain field.
     */
    private val valueState: MutableState<T> = G.i(initialValue)

    override var value: T
        get() = valueState.value
        set(newValue) {
            valueState.value = newValue
        }

    /**
     * Converted from velocityVector on every read, so it follows the latest vector.
     */
    val velocity: T
        get() = typeConverter.convertFromVector(
            velocityVector
        )

    /**
     * Without an initial velocity, the starting vector is built from initialValue through the
     * converter.
     */
    var velocityVector: V =
        initialVelocityVector?.let { FloatValueBox.copy(it) }
            ?: VectorFactory.createInitialVector(
                typeConverter,
                initialValue
            )

    var isRunning: Boolean = isRunning

    var lastFrameTimeNanos: Long = lastFrameTimeNanos

    var finishedTimeNanos: Long = finishedTimeNanos

    override fun toString(): String {
        return "AnimationState(value=$value, velocity=$velocity, " +
                "isRunning=$isRunning, lastFrameTimeNanos=$lastFrameTimeNanos, " +
                "finishedTimeNanos=$finishedTimeNanos)"
    }
}
