/*
 * Value consumer that narrows map so it returns a finite vectorized animation spec for a
 * converter.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec

interface Mappable2<T> : ValueConsumer<T> {
	override fun <V : AnimationVector> map(converter: TwoWayConverter<T, V>): VectorizedFiniteAnimationSpec<V>
}
