// Stand-in for the drive network's decoder of the "Use-Custom-Compression" response bodies, whose
// algorithm the first commit does not hold: it refuses to read.
package unnamed

import java.io.IOException
import okio.Buffer
import okio.ForwardingSource
import okio.Source

class DecompressingSource(source: Source) : ForwardingSource(source) {
    override fun read(sink: Buffer, byteCount: Long): Long =
        throw IOException("custom compression is not supported")
}
