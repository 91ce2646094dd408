/*
 * File-cache settings: each flag defaults to true and bitmap decoding parallelism to 4.
 */
package unnamed

class FileCacheOptions(
    val addLastModifiedToFileCacheKey: Boolean = true,
    val networkObserverEnabled: Boolean = true,
    val respectCacheHeaders: Boolean = true,
    val bitmapFactoryMaxParallelism: Int = 4
)
