/*
 * Wraps a request body so that each chunk reaching the sink reports the running byte count against
 * the wrapped body's length.
 */
package unnamed

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/** A request body that tells its listener each time more of it is written. */
class ProgressRequestBody(
    private val body: RequestBody,
    private val listener: ProgressListener,
) : RequestBody() {
    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun writeTo(sink: BufferedSink) {
        // This is -1 when the wrapped body's length is unknown, and the listener receives it as
        // given.
        val total = contentLength()
        var written = 0L
        val counting = object : ForwardingSink(sink) {
            override fun write(source: Buffer, byteCount: Long) {
                // Counting follows the delegate write, so a write that throws reports nothing.
                super.write(source, byteCount)
                written += byteCount
                listener.onProgress(written, total)
            }
        }.buffer()
        body.writeTo(counting)
        // Flushing pushes the last buffered bytes through the counting sink, so the final report
        // comes before writeTo returns.
        counting.flush()
    }
}
