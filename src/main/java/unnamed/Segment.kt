package unnamed

/**
 * A segment of values of type [T] that a SegmentWriter writes at an index.
 */
interface Segment<T>
