package unnamed

import com.yandex.mapkit.geometry.PolylinePosition

/**
 * Orders two positions on one polyline: by segment, then by place within the segment.
 */
fun comparePositions(first: PolylinePosition, second: PolylinePosition): Int = first.compareTo(second)
