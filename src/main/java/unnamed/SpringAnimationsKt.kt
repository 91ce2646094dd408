package unnamed

import androidx.compose.animation.core.VectorConvertersKt

/**
 * Boxes both floats as one-dimensional vectors and returns the single component of the result.
 */
fun ValueConverterSource<Float>.springValue(
    initialValue: Float,
    initialVelocity: Float,
): Float = (convert(VectorConvertersKt.d(FloatVectorConverter.converter))
    .targetValue(
        FloatValueBox.toVector1D(initialValue),
        FloatValueBox.toVector1D(initialVelocity),
    ) as Vector1D).value

fun <T> AnimationConfig.toAnimatable(): ValueConverterSource<T> = DecayAnimationSpecProvider(
    this,
)
