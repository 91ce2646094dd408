package unnamed

import androidx.datastore.core.CorruptionException

/**
 * Never returns a fallback value; every corruption error is rethrown to the caller.
 */
class ThrowingCorruptionHandler<T> : CorruptionFallback<T> {
    @Throws(CorruptionException::class)
    override suspend fun handleCorruption(ex: CorruptionException): T {
        throw ex
    }
}
