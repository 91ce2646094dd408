/*
 * Wraps a buffered source as an OkHttp response body; a null or unparsable content type becomes no
 * media type.
 */
package unnamed

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okio.BufferedSource

class SourceResponseBody(
    private val contentType: String?,
    private val contentLength: Long,
    private val source: BufferedSource,
) : ResponseBody() {
    override fun contentType() = contentType?.toMediaTypeOrNull()

    override fun contentLength() = contentLength

    override fun source() = source
}
