package unnamed

import com.yandex.mapkit.geometry.PolylinePosition

/**
 * Compare two positions.
 *
 * @param other Another position.
 *
 * @return 0 if the positions are the same,
 * < 0 if this position is "less" than the given-one ("less" - is an element that will be earlier in a line)
 * > 0 if this position is "greater" than the given-one ("greater" - is an element that will be later in a line)
 */
public operator fun PolylinePosition.compareTo(other: PolylinePosition): Int {
    // Segment order decides first; for example, (2, 0.9) is less than (3, 0.1).
    val segmentsCompare = segmentIndex.compareTo(other.segmentIndex)

    // Within the same segment, the position inside the segment decides.
    return if (segmentsCompare == 0) segmentPosition.compareTo(other.segmentPosition) else segmentsCompare
}
