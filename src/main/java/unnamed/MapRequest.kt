package unnamed

import com.yandex.mapkit.geometry.Point

/**
 * One load of a drive map's objects: the visible quad (50 dp beyond every screen edge, corners
 * clockwise from top-left), the zoom and the active filter groups. The car pins it was applied to
 * (apply) get their visibility from it on the main thread (cars).
 */
internal class MapRequest(
    val topLeft: Point,
    val topRight: Point,
    val bottomRight: Point,
    val bottomLeft: Point,
    val zoom: Float,
    val filter: List<FilterGroup>,
) {
    private val quad = VisibleQuad(
        topLeft.toLocalPoint(),
        topRight.toLocalPoint(),
        bottomRight.toLocalPoint(),
        bottomLeft.toLocalPoint(),
    )

    @Volatile
    private var pins: List<CarPin> = emptyList()

    /** A null point is never inside. */
    fun contains(point: Point?): Boolean = point != null && point.isInsideQuadrangle(quad)

    fun getVisibilityFilter(): List<FilterGroup> = filter

    /** The same zoom and filters show the same pins. */
    fun isSame(other: MapRequest): Boolean = zoom == other.zoom && filter == other.filter

    fun apply(pins: List<CarPin>) {
        this.pins = pins
    }

    fun cars(): List<CarPin> = pins
}
