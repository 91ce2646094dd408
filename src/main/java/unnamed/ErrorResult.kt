package unnamed

import android.graphics.drawable.Drawable

/**
 * The result of executing a request that failed.
 *
 * @param drawable The error drawable, if any.
 * @param request The request that produced this result.
 * @param throwable The error that caused the execution to fail.
 */
class ErrorResult internal constructor(
    private val drawable: Drawable?,
    private val request: p32,
    private val throwable: Throwable,
) : t32() {

    override fun a(): Drawable? = drawable

    override fun b(): p32 = request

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
