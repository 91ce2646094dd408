/*
 * Holds two blur radii and an edge treatment as an immutable value with getters, so two instances
 * built from equal parts compare equal and hash alike.
 */
package unnamed

import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.unit.Dp

class BlurParams(
        private val radiusX: Dp,
        private val radiusY: Dp,
        private val edgeTreatmentShape: BlurredEdgeTreatment
) {

    fun getBlurredEdgeTreatment(): BlurredEdgeTreatment = edgeTreatmentShape

    fun getRadiusX(): Dp = radiusX

    fun getRadiusY(): Dp = radiusY

    /**
     * Identity returns true at once; otherwise the fields are compared in the order radiusX,
     * radiusY, edge treatment, stopping at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is BlurParams) {
            return false
        } else {
            if (radiusX != other.radiusX) {
                return false
            } else if (radiusY != other.radiusY) {
                return false
            } else if (edgeTreatmentShape != other.edgeTreatmentShape) {
                return false
            } else {
                return true
            }
        }
    }

    override fun hashCode(): Int {
        // Mixes the same three fields that equals compares, using multiplier 31.
        return (31 * radiusX.hashCode() + radiusY.hashCode()) * 31 + edgeTreatmentShape.hashCode()
    }

    override fun toString(): String {
        return "BlurParams(radiusX=$radiusX, radiusY=$radiusY, " +
                "edgeTreatmentShape=$edgeTreatmentShape)"
    }
}
