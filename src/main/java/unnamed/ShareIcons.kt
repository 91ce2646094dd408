/*
 * Builds a 24 by 24 share icon as a Compose ImageVector on the first call and returns the same
 * cached instance on every later call. The icon is two black filled paths: an upward arrow with a
 * narrow shaft, and an open rounded tray beneath it whose top edge stops short on both sides so
 * the shaft passes through the gap.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

object ShareIcons {
    /**
     * Null until the first build; once set, it is returned without rebuilding.
     */
    private var shareIosOutlineMdRegularCache: ImageVector? = null

    @JvmStatic
    fun shareIosOutlineMdRegular(icons: IconGroup): ImageVector {
        val cached = shareIosOutlineMdRegularCache
        if (cached != null) {
            return cached
        }
        val size = 24.0f
        // Default size and viewport are both 24, so path coordinates map one to one onto dp.
        val builder = ImageVector.Builder("ShareIosOutlineMdRegular", size.dp, size.dp, 24.0f, 24.0f)

        // Arrow outline as one closed polygon: apex at (12, 2.265), head corners near x 7.6 and
        // 16.4 at about y 6.6, and a shaft 1.5 units wide, x 11.249 to 12.749, reaching down to y
        // 16.503.
        val arrowPath = PathBuilder()
        arrowPath.moveTo(12.0f, 2.265f)
        arrowPath.lineTo(7.645f, 6.626f)
        arrowPath.lineTo(8.706f, 7.686f)
        arrowPath.lineTo(11.249f, 5.139f)
        arrowPath.verticalLineTo(16.503f)
        arrowPath.horizontalLineTo(12.749f)
        arrowPath.verticalLineTo(5.141f)
        arrowPath.lineTo(15.297f, 7.694f)
        arrowPath.lineTo(16.358f, 6.634f)
        arrowPath.lineTo(12.0f, 2.265f)
        arrowPath.close()
        // Solid black fill at full alpha with no stroke brush and stroke width 0, so the stroke
        // cap, join and miter settings draw nothing.
        builder.addPath(arrowPath.nodes, PathFillType.NonZero, "", SolidColor(Color(0xFF000000)), 1.0f, null, 1.0f, 0.0f, StrokeCap.Butt, StrokeJoin.Miter, 4.0f)

        // Tray outline traced as a single contour: along the inner edge from the left lip, around
        // to the right lip, out to the outer edge and back around the outside, so the filled area
        // is a band 1.5 units thick.
        val pathBuilder = PathBuilder()
        pathBuilder.moveTo(8.849f, 9.019f)
        pathBuilder.lineTo(8.991f, 9.019f)
        // The drop from y 9.019 to 10.519 is the left lip's 1.5-unit end; the opening between x
        // 8.991 and 15.013 leaves room for the arrow shaft.
        pathBuilder.verticalLineTo(10.519f)
        // Inner corners are rounded with short cubic segments; the inner box spans x 5.512 to
        // 18.489 and y 10.519 to 21.502.
        pathBuilder.curveTo(7.787f, 10.519f, 7.368f, 10.529f, 7.05f, 10.634f)
        pathBuilder.curveTo(6.378f, 10.858f, 5.851f, 11.386f, 5.627f, 12.057f)
        pathBuilder.curveTo(5.522f, 12.375f, 5.512f, 12.794f, 5.512f, 13.998f)
        pathBuilder.verticalLineTo(17.752f)
        pathBuilder.curveTo(5.512f, 18.461f, 5.512f, 18.955f, 5.539f, 19.342f)
        pathBuilder.curveTo(5.565f, 19.722f, 5.613f, 19.944f, 5.683f, 20.113f)
        pathBuilder.curveTo(5.911f, 20.664f, 6.349f, 21.102f, 6.901f, 21.33f)
        pathBuilder.curveTo(7.07f, 21.4f, 7.291f, 21.449f, 7.671f, 21.475f)
        pathBuilder.curveTo(8.058f, 21.501f, 8.553f, 21.502f, 9.262f, 21.502f)
        pathBuilder.horizontalLineTo(14.739f)
        pathBuilder.curveTo(15.448f, 21.502f, 15.942f, 21.501f, 16.329f, 21.475f)
        pathBuilder.curveTo(16.709f, 21.449f, 16.931f, 21.4f, 17.1f, 21.33f)
        pathBuilder.curveTo(17.651f, 21.102f, 18.089f, 20.664f, 18.317f, 20.113f)
        pathBuilder.curveTo(18.388f, 19.944f, 18.436f, 19.722f, 18.462f, 19.342f)
        pathBuilder.curveTo(18.488f, 18.955f, 18.489f, 18.461f, 18.489f, 17.752f)
        pathBuilder.verticalLineTo(13.995f)
        pathBuilder.curveTo(18.489f, 12.794f, 18.479f, 12.376f, 18.374f, 12.059f)
        pathBuilder.curveTo(18.15f, 11.386f, 17.622f, 10.858f, 16.949f, 10.634f)
        pathBuilder.curveTo(16.632f, 10.529f, 16.214f, 10.519f, 15.013f, 10.519f)
        // Rising back to y 9.019 ends the right lip and switches to the outer edge.
        pathBuilder.verticalLineTo(9.019f)
        pathBuilder.lineTo(15.155f, 9.019f)
        // The outer edge spans x 4.012 to 19.989 and reaches down to y 23.002, sitting 1.5 units
        // outside the inner edge all round.
        pathBuilder.curveTo(16.158f, 9.019f, 16.844f, 9.018f, 17.422f, 9.211f)
        pathBuilder.curveTo(18.544f, 9.584f, 19.424f, 10.464f, 19.797f, 11.586f)
        pathBuilder.curveTo(19.99f, 12.164f, 19.989f, 12.85f, 19.989f, 13.853f)
        pathBuilder.lineTo(19.989f, 17.778f)
        pathBuilder.curveTo(19.989f, 18.455f, 19.989f, 19.0f, 19.958f, 19.444f)
        pathBuilder.curveTo(19.927f, 19.901f, 19.862f, 20.305f, 19.703f, 20.687f)
        pathBuilder.curveTo(19.323f, 21.606f, 18.593f, 22.336f, 17.674f, 22.716f)
        pathBuilder.curveTo(17.292f, 22.875f, 16.888f, 22.94f, 16.431f, 22.971f)
        pathBuilder.curveTo(15.987f, 23.002f, 15.442f, 23.002f, 14.766f, 23.002f)
        pathBuilder.horizontalLineTo(9.235f)
        pathBuilder.curveTo(8.559f, 23.002f, 8.013f, 23.002f, 7.569f, 22.971f)
        pathBuilder.curveTo(7.113f, 22.94f, 6.709f, 22.875f, 6.327f, 22.716f)
        pathBuilder.curveTo(5.408f, 22.336f, 4.678f, 21.606f, 4.297f, 20.687f)
        pathBuilder.curveTo(4.139f, 20.305f, 4.073f, 19.901f, 4.042f, 19.444f)
        pathBuilder.curveTo(4.012f, 19.0f, 4.012f, 18.455f, 4.012f, 17.778f)
        pathBuilder.lineTo(4.012f, 13.856f)
        pathBuilder.curveTo(4.011f, 12.85f, 4.011f, 12.163f, 4.204f, 11.583f)
        pathBuilder.curveTo(4.578f, 10.463f, 5.456f, 9.585f, 6.576f, 9.212f)
        pathBuilder.curveTo(7.155f, 9.018f, 7.843f, 9.019f, 8.849f, 9.019f)
        pathBuilder.close()
        builder.addPath(pathBuilder.nodes, PathFillType.NonZero, "", SolidColor(Color(0xFF000000)), 1.0f, null, 1.0f, 0.0f, StrokeCap.Butt, StrokeJoin.Miter, 4.0f)

        val imageVector = builder.build()
        // Stored after building so that later calls skip all the path work.
        shareIosOutlineMdRegularCache = imageVector
        return imageVector
    }
}
