/*
 * Holds per-request defaults for image loading. These are the coroutine dispatchers for the
 * interceptor, fetcher, decoder and transformation stages, the transition factory, precision,
 * bitmap settings, the placeholder, error and fallback drawables, and the memory, disk and network
 * cache policies. equals and hashCode are written by hand and both cover all fifteen properties,
 * so two instances built with the same values compare equal and hash alike. A property added to
 * the constructor must be added to both methods, or equal-looking options would be treated as
 * different.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import coil.request.CachePolicy
import coil.size.Precision
import coil.transition.Transition
import kotlinx.coroutines.CoroutineDispatcher

/** Extra options to apply to the image requests. */
class ImageRequestOptions(
    val interceptorDispatcher: CoroutineDispatcher = ConfigDefaults.textStyle.immediate,

    val fetcherDispatcher: CoroutineDispatcher = ConfigDefaults.alternateStyle,

    val decoderDispatcher: CoroutineDispatcher = ConfigDefaults.alternateStyle,

    val transformationDispatcher: CoroutineDispatcher = ConfigDefaults.alternateStyle,

    val transitionFactory: Transition.Factory = Transition.Factory.NONE,

    val precision: Precision = Precision.AUTOMATIC,

    val bitmapConfig: Bitmap.Config = DefaultTransformations.defaultBitmapConfig(),

    val allowHardware: Boolean = true,

    val allowRgb565: Boolean = false,

    val placeholder: Drawable? = null,

    val error: Drawable? = null,

    val fallback: Drawable? = null,

    val memoryCachePolicy: CachePolicy = CachePolicy.ENABLED,

    val diskCachePolicy: CachePolicy = CachePolicy.ENABLED,

    val networkCachePolicy: CachePolicy = CachePolicy.ENABLED
)
{
    /**
     * Two instances are equal only when all fifteen properties are equal. The nullable drawables
     * count as equal when both are null.
     */
    override fun equals(other: Any?): Boolean
    {
        // The identity check is a shortcut that skips the fifteen comparisons when an object is
        // compared with itself.
        if (this === other)
        {
            return true
        }

        return other is ImageRequestOptions &&
                interceptorDispatcher == other.interceptorDispatcher &&
                fetcherDispatcher == other.fetcherDispatcher &&
                decoderDispatcher == other.decoderDispatcher &&
                transformationDispatcher == other.transformationDispatcher &&
                transitionFactory == other.transitionFactory &&
                precision == other.precision &&
                bitmapConfig == other.bitmapConfig &&
                allowHardware == other.allowHardware &&
                allowRgb565 == other.allowRgb565 &&
                placeholder == other.placeholder &&
                error == other.error &&
                fallback == other.fallback &&
                memoryCachePolicy == other.memoryCachePolicy &&
                diskCachePolicy == other.diskCachePolicy &&
                networkCachePolicy == other.networkCachePolicy
    }

    /**
     * Combines the fields in constructor order as h = h * 31 + next, so field order changes the
     * result. Example: if the first two fields hash to 1 and 2, the running value is 1 * 31 + 2 =
     * 33. A null drawable adds 0. Int overflow wraps around, which is harmless for hashing.
     */
    override fun hashCode() = interceptorDispatcher.hashCode()
        .times(31).plus(fetcherDispatcher.hashCode())
        .times(31).plus(decoderDispatcher.hashCode())
        .times(31).plus(transformationDispatcher.hashCode())
        .times(31).plus(transitionFactory.hashCode())
        .times(31).plus(precision.hashCode())
        .times(31).plus(bitmapConfig.hashCode())
        .times(31).plus(allowHardware.hashCode())
        .times(31).plus(allowRgb565.hashCode())
        .times(31).plus(placeholder?.hashCode() ?: 0)
        .times(31).plus(error?.hashCode() ?: 0)
        .times(31).plus(fallback?.hashCode() ?: 0)
        .times(31).plus(memoryCachePolicy.hashCode())
        .times(31).plus(diskCachePolicy.hashCode())
        .times(31).plus(networkCachePolicy.hashCode())
}
