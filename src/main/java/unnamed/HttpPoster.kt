package unnamed

import java.io.IOException

/**
 * Implementations report transport failures by throwing IOException rather than through the
 * response.
 */
internal interface HttpPoster {
    /**
     * Posts the given `payload` to the given `url`.
     * Returns a [HttpResponse] describing the outcome of the post.
     */
    @Throws(IOException::class)
    fun post(url: String, payload: String): HttpResponse
}
