package unnamed

import coil.ImageLoader
import coil.decode.DataSource
import java.nio.ByteBuffer

class ByteBufferFetcher(
    private val data: ByteBuffer,
    private val options: RequestOptions
) : Fetcher {

    override suspend fun fetch(): UtilityBase {
        val buffer = Buffer()

        try {
            buffer.write(data)
        } finally {
            // Rewinds to position 0 even if the write throws, so the same ByteBuffer can be
            // fetched again.
            data.position(0)
        }

        val source = buffer.toImageSource(options.context)

        // No MIME type is given, and the data is reported as coming from memory.
        return SourceResult(
            source = source,
            mimeType = null,
            dataSource = DataSource.MEMORY
        )
    }

    class Factory : Fetcher.Factory<ByteBuffer> {

        override fun create(
            data: ByteBuffer,
            options: RequestOptions,
            imageLoader: ImageLoader
        ): Fetcher = ByteBufferFetcher(data, options)
    }
}
