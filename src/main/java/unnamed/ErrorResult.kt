package unnamed

import android.graphics.drawable.Drawable
import coil.request.ImageRequest

/**
 * The result of executing a request that failed.
 *
 * @param drawable The error drawable, if any.
 * @param request The request that produced this result.
 * @param throwable The error that caused the execution to fail.
 */
class ErrorResult internal constructor(
    override val drawable: Drawable?,
    override val request: ImageRequest,
    private val throwable: Throwable,
) : DrawableStyle() {

    /**
     * throwable is compared with ==. Throwable keeps identity equality unless a subclass overrides
     * it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return when (other) {
            is ErrorResult -> drawable == other.drawable
                    && request == other.request
                    && throwable == other.throwable
            else -> false
        }
    }

    override fun hashCode(): Int {
        // A null drawable hashes to 0, consistent with equals treating two null drawables as
        // equal.
        var result = drawable?.hashCode() ?: 0
        result = 31 * result + request.hashCode()
        result = 31 * result + throwable.hashCode()
        return result
    }
}
