package unnamed

/**
 * Single-method contract for writing a segment of any type argument at a given index.
 */
internal interface SegmentWriter {
    fun write(segment: Segment<*>, index: Int)
}
