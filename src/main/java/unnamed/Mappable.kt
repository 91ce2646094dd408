package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedAnimationSpec

/**
 * Given a converter between T and a vector type V, yields a vectorized animation spec over V.
 */
public interface Mappable<T> {

    public fun <V : AnimationVector> map(converter: TwoWayConverter<T, V>): VectorizedAnimationSpec<V>
}
