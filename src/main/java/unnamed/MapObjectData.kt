/*
 * Holds the attributes of one map object: its id, optional parent and type, visibility and z
 * order, geometry as a point, a point list or a polygon's outer and inner rings, icon settings,
 * fill and stroke, text style, and a list of ids.
 */
package unnamed

import android.graphics.PointF
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.TextStyle

/**
 * Every field except id is nullable, and nothing here checks which combination is set.
 */
class MapObjectData(
        val id: String,
        val parentId: String?,
        val type: String?,
        val visible: Boolean?,

        val visibilityAnimated: Boolean?,
        val zIndex: Int?,

        val point: Point?,
        val points: List<Point>?,
        val outerRing: List<Point>?,
        val innerRings: List<List<Point>>?,

        val scaleFunction: List<PointF>?,
        val direction: Double?,

        val iconId: String?,
        val tappableArea: List<PointF>?,
        val iconAnchorX: Double?,
        val iconAnchorY: Double?,
        val iconRotationEnabled: Boolean?,
        val iconFlat: Boolean?,
        val iconZIndex: Int?,
        val iconScale: Double?,
        val iconUrl: String?,

        val fillColor: Int?,
        val strokeColor: Int?,
        val strokeWidth: Double?,

        val text: String?,
        val fontSize: Double?,
        val color: Int?,
        val outlineColor: Int?,
        val placement: TextStyle.Placement?,
        val offset: Double?,
        val offsetFromIcon: Boolean?,

        val ids: List<String>?
)
