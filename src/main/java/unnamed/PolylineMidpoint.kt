package unnamed

import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polyline

/**
 * Returns null for an empty polyline.
 */
fun Polyline.midpoint(): Point? =
    when {
        // Middle point of route if it has more than 2 points
        this.points.size > 2 -> {
            // For three or more points, takes the vertex at index size/2, e.g. index 2 of 5, not a
            // distance-based midpoint.
            this.points[this.points.size / 2]
        }

        // Midpoint between the two points
        this.points.size == 2 ->
            Point(
                (this.points[0].latitude + this.points[1].latitude) / 2,
                (this.points[0].longitude + this.points[1].longitude) / 2
            )

        // Just single point if only one
        this.points.size == 1 -> {
            this.points[0]
        }

        // Just skip if no points
        else -> null
    }
