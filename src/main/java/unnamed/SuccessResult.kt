package unnamed

import android.graphics.drawable.Drawable
import coil.decode.DataSource
import coil.memory.MemoryCache
import coil.request.ImageRequest

/**
 * A successful [ImageRequest] result.
 *
 * @param drawable The output image.
 * @param dataSource The [DataSource] that produced the image.
 * @param isSampled True if [drawable] has been sampled.
 * @param memoryCacheKey The [MemoryCache.Key] for the image in the [MemoryCache].
 * @param diskCacheKey The disk cache key for the image.
 */
class SuccessResult internal constructor(
    override val drawable: Drawable,
    override val request: ImageRequest,
    val dataSource: DataSource,
    private val memoryCacheKey: MemoryCache.Key?,
    private val diskCacheKey: String?,
    private val isSampled: Boolean,
    val isPlaceholderCached: Boolean,
) : DrawableStyle() {

    /**
     * Every field takes part, including the private cache keys; dataSource is compared by
     * reference rather than equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SuccessResult &&
            drawable == other.drawable &&
            request == other.request &&
            dataSource === other.dataSource &&
            memoryCacheKey == other.memoryCacheKey &&
            diskCacheKey == other.diskCacheKey &&
            isSampled == other.isSampled &&
            isPlaceholderCached == other.isPlaceholderCached
    }

    /**
     * Must cover the same fields as equals so equal results hash alike; null cache keys contribute
     * 0.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + dataSource.hashCode()
        result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + isPlaceholderCached.hashCode()
        return result
    }
}
