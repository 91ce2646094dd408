package unnamed

import com.yandex.images.ImageLoadError

/**
 * Whether a picture's failed load shows as an error rather than a retry: only for a file kept on
 * the user's disk (file source 1, as the file rows read it), which may be gone for good.
 */
object ImageErrorChecker {
    private const val SOURCE_DISK = 1

    fun shouldShowError(error: ImageLoadError?, fileSource: Int?): Boolean =
        error != null && fileSource == SOURCE_DISK
}
