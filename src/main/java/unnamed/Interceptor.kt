package unnamed

import coil.request.ImageRequest

/**
 * Intercepts a request passed along with its [Chain] and produces the result.
 */
interface Interceptor {
    /**
     * The chain carries the request being intercepted and the target size.
     */
    interface Chain {
        val size: Size3
        val request: ImageRequest
    }

    /**
     * Suspends until a DrawableStyle is produced for the chain's request.
     */
    suspend fun intercept(chain: Chain): DrawableStyle
}
