/*
 * Serves a ByteBuffer to Coil as image data. fetch copies the buffer's bytes into an okio Buffer
 * and returns it as an in-memory source with no MIME type, and Factory builds one fetcher per
 * request from the data and options.
 */
package unnamed

import coil.ImageLoader
import coil.decode.DataSource
import coil.decode.ImageSource
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.fetch.SourceResult
import coil.request.Options
import java.nio.ByteBuffer
import okio.Buffer

class ByteBufferFetcher(
    private val data: ByteBuffer,
    private val options: Options
) : Fetcher {

    override suspend fun fetch(): FetchResult {
        val buffer = Buffer()

        try {
            buffer.write(data)
        } finally {
            // Writing advances the ByteBuffer's position to its limit, so resetting it here, even
            // if the write throws, lets the same buffer be fetched again.
            data.position(0)
        }

        val source = ImageSource(buffer, options.context)

        return SourceResult(
            source = source,
            mimeType = null,
            dataSource = DataSource.MEMORY
        )
    }

    class Factory : Fetcher.Factory<ByteBuffer> {

        override fun create(
            data: ByteBuffer,
            options: Options,
            imageLoader: ImageLoader
        ): Fetcher = ByteBufferFetcher(data, options)
    }
}
