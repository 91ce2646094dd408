package unnamed

/**
 * Intercepts a request passed along with its [Chain] and produces the result.
 */
interface Interceptor {
    /**
     * The chain carries the request being intercepted and the target size.
     */
    interface Chain {
        val size: Size3
        val request: Request
    }

    /**
     * Suspends until a DrawableStyle is produced for the chain's request.
     */
    suspend fun intercept(chain: Chain): DrawableStyle
}
