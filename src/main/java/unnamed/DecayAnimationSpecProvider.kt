/*
 * Lets one fixed FloatDecayAnimationSpec serve as the decay spec for values of any type VM, by
 * converting them through a TwoWayConverter.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.FloatDecayAnimationSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedDecayAnimationSpec
import androidx.compose.animation.core.generateDecayAnimationSpec

/**
 * Simple wrapper to pass constant [floatDecaySpec] for [VM] as value animation spec.
 */
internal class DecayAnimationSpecProvider<VM>(private val floatDecaySpec: FloatDecayAnimationSpec) :
    DecayAnimationSpec<VM> {
    /**
     * Each call builds a generic decay spec from the float spec and vectorizes it with the given
     * converter, so every vector dimension decays by the same float rule.
     */
    override fun <V : AnimationVector> vectorize(typeConverter: TwoWayConverter<VM, V>): VectorizedDecayAnimationSpec<V> =
        floatDecaySpec.generateDecayAnimationSpec<VM>().vectorize(typeConverter)
}
