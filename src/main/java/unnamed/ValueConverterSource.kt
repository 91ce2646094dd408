package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedDecayAnimationSpec

/**
 * Source of values that can be converted with a type converter.
 */
interface ValueConverterSource<T> {
    /**
     * Converts [T] with the given [typeConverter].
     */
    fun <V : AnimationVector> convert(typeConverter: TwoWayConverter<T, V>): VectorizedDecayAnimationSpec<V>
}
