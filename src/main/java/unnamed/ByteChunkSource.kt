package unnamed

/**
 * Provides data as an array of byte chunks.
 */
public interface ByteChunkSource {
    /**
     * Entries may be null, so readers must handle null chunks.
     */
    val byteChunks: Array<ByteArray?>
}
