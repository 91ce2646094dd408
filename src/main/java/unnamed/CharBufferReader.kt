/*
 * Contract for filling the slice of buffer that starts at bufferOffset and spans count chars,
 * returning an Int.
 */
package unnamed

public interface CharBufferReader {
    public fun read(buffer: CharArray, bufferOffset: Int, count: Int): Int
}
