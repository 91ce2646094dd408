/*
 * Extensions over Compose decay specs: springValue computes where a decay settles from a start
 * value and velocity, by vectorizing the spec to one dimension, and toAnimatable wraps a float
 * decay spec in DecayAnimationSpecProvider.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.FloatDecayAnimationSpec
import androidx.compose.animation.core.VectorConverter

fun DecayAnimationSpec<Float>.springValue(
    initialValue: Float,
    initialVelocity: Float,
): Float = (vectorize(Float.VectorConverter)
    .getTargetValue(
        AnimationVector1D(initialValue),
        AnimationVector1D(initialVelocity),
    ) as AnimationVector1D).value

fun <T> FloatDecayAnimationSpec.toAnimatable(): DecayAnimationSpec<T> = DecayAnimationSpecProvider(
    this,
)
