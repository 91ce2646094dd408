/*
 * Animates each component of an AnimationVector with its own FloatAnimationSpec, taken from
 * Animations by index. The secondary constructor uses one spec for every component. Duration is
 * the longest per-component duration. Value, velocity and end velocity are computed component by
 * component into vectors created on first use and then reused, so each call overwrites and returns
 * the same instance as the call before. The file-level suppressions let the code reference Compose
 * members that are not visible outside their module.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.Animations
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec
import androidx.compose.animation.core.copy
import kotlin.math.max

class VectorAnimator<V : AnimationVector>(
    private val spec: Animations
) : VectorizedFiniteAnimationSpec<V> {
    constructor(spec: FloatAnimationSpec) : this(object : Animations {
        override fun get(index: Int): FloatAnimationSpec = spec
    })

    private lateinit var valueVector: V
    private lateinit var velocityVector: V
    private lateinit var endVelocityVector: V

    override fun getDurationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long {
        var maxDuration: Long = 0

        // initialValue sets the loop count, and per-component durations of 200 000 000 and 350 000
        // 000 ns give 350 000 000.
        for (i in 0 until initialValue.size) {
            maxDuration =
                max(
                    maxDuration,
                    spec[i].getDurationNanos(
                        initialValue = initialValue.get(i),
                        targetValue = targetValue.get(i),
                        initialVelocity = initialVelocity.get(i)
                    )
                )
        }

        return maxDuration
    }

    override fun getEndVelocity(initialValue: V, targetValue: V, initialVelocity: V): V {
        // Copying initialVelocity gives a vector of the right type and size on the first call.
        // Later calls reuse it, so callers must copy the result to keep it.
        if (!::endVelocityVector.isInitialized) {
            endVelocityVector = initialVelocity.copy()
        }

        for (i in 0 until endVelocityVector.size) {
            endVelocityVector.set(
                index = i,
                value = spec[i].getEndVelocity(
                    initialValue = initialValue[i],
                    targetValue = targetValue[i],
                    initialVelocity = initialVelocity[i]
                )
            )
        }

        return endVelocityVector
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        if (!::velocityVector.isInitialized) {
            velocityVector = initialVelocity.copy()
        }

        for (i in 0 until velocityVector.size) {
            velocityVector.set(
                index = i,
                value = spec[i].getVelocityFromNanos(
                    playTimeNanos = playTimeNanos,
                    initialValue = initialValue[i],
                    targetValue = targetValue[i],
                    initialVelocity = initialVelocity[i]
                )
            )
        }

        return velocityVector
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        // Unlike the two velocity vectors, this one is seeded from initialValue, and its size sets
        // the loop count.
        if (!::valueVector.isInitialized) {
            valueVector = initialValue.copy()
        }

        for (i in 0 until valueVector.size) {
            valueVector.set(
                index = i,
                value = spec[i].getValueFromNanos(
                    playTimeNanos = playTimeNanos,
                    initialValue = initialValue[i],
                    targetValue = targetValue[i],
                    initialVelocity = initialVelocity[i]
                )
            )
        }

        return valueVector
    }
}
