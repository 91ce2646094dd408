/*
 * Holds the live state of one animation: the current value, stored in Compose snapshot state so
 * readers see changes, plus a velocity vector, a running flag and frame timing fields. The type
 * converter links the value type and its vector form. It builds a zero vector when no starting
 * velocity is given, and turns the stored vector back into a value for the velocity read-out.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.copy
import androidx.compose.animation.core.createZeroVectorFrom
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

class AnimationState<T, V : AnimationVector>(
    val typeConverter: TwoWayConverter<T, V>,
    initialValue: T,
    initialVelocityVector: V? = null,
    lastFrameTimeNanos: Long = Long.MIN_VALUE,
    finishedTimeNanos: Long = Long.MIN_VALUE,
    isRunning: Boolean = false,
) : State<T> {
    private val valueState: MutableState<T> = mutableStateOf(initialValue)

    override var value: T
        get() = valueState.value
        set(newValue) {
            valueState.value = newValue
        }

    val velocity: T
        get() = typeConverter.convertFromVector(
            velocityVector
        )

    /**
     * Copies the supplied vector so later changes here leave the caller's vector untouched;
     * without one, starts from a zero vector shaped from the initial value.
     */
    var velocityVector: V =
        initialVelocityVector?.copy()
            ?: typeConverter.createZeroVectorFrom(initialValue)

    var isRunning: Boolean = isRunning

    var lastFrameTimeNanos: Long = lastFrameTimeNanos

    var finishedTimeNanos: Long = finishedTimeNanos

    override fun toString(): String {
        return "AnimationState(value=$value, velocity=$velocity, " +
                "isRunning=$isRunning, lastFrameTimeNanos=$lastFrameTimeNanos, " +
                "finishedTimeNanos=$finishedTimeNanos)"
    }
}
