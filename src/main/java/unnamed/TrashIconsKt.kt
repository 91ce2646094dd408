/*
 * Builds a 24 by 24 dp trash-can outline icon as a Compose ImageVector on the first request and
 * caches it in a file-level variable for later calls. The icon is one black-filled path of five
 * closed subpaths. They form the can's outline with its interior and handle opening cut out, plus
 * two vertical slats drawn inside the interior.
 */
package unnamed

import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Null until the first call builds the icon; after that, every call returns this same instance.
 */
private var _trashOutlineMdRegular: ImageVector? = null

public fun IconGroup.getTrashOutlineMdRegular(): ImageVector {
    val current = _trashOutlineMdRegular
    if (current != null) {
        return current
    }

    // The viewport equals the default size, so one path unit is one dp.
    return ImageVector.Builder(
        name = "TrashOutlineMdRegular",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f
    ).apply {
        addPath(
            pathData = PathBuilder().apply {
                // The outer subpath runs clockwise from the top middle. The handle rises to y 2,
                // the lid spans x 3 to 21 between y 6 and 7.5, and the body tapers from x 4.351
                // and 19.65 down to a rounded bottom at y 22.
                moveTo(12.0f, 2.0f)
                curveTo(12.908f, 2.0f, 13.361f, 2.0f, 13.756f, 2.093f)
                curveTo(14.779f, 2.333f, 15.641f, 3.02f, 16.102f, 3.965f)
                curveTo(16.279f, 4.329f, 16.38f, 4.772f, 16.581f, 5.656f)
                lineTo(16.659f, 6.0f)
                horizontalLineTo(21.0f)
                verticalLineTo(7.5f)
                lineTo(19.65f, 8.063f)
                lineTo(18.865f, 15.879f)
                curveTo(18.626f, 18.257f, 18.507f, 19.448f, 17.899f, 20.308f)
                curveTo(17.559f, 20.79f, 17.115f, 21.191f, 16.602f, 21.481f)
                curveTo(15.685f, 22.0f, 14.489f, 22.0f, 12.099f, 22.0f)
                horizontalLineTo(11.901f)
                curveTo(9.511f, 22.0f, 8.316f, 22.0f, 7.399f, 21.481f)
                curveTo(6.886f, 21.191f, 6.442f, 20.79f, 6.102f, 20.308f)
                curveTo(5.494f, 19.448f, 5.375f, 18.258f, 5.136f, 15.88f)
                lineTo(4.351f, 8.063f)
                lineTo(3.0f, 7.5f)
                verticalLineTo(6.0f)
                horizontalLineTo(7.341f)
                lineTo(7.419f, 5.656f)
                curveTo(7.62f, 4.772f, 7.721f, 4.329f, 7.898f, 3.965f)
                curveTo(8.359f, 3.02f, 9.221f, 2.333f, 10.244f, 2.093f)
                curveTo(10.639f, 2.0f, 11.092f, 2.0f, 12.0f, 2.0f)
                close()
                // This subpath runs the opposite way round, so under NonZero its area has a
                // winding of zero and shows as a hole. The hole is the can's interior, from y 7.5
                // to 20.5.
                moveTo(5.802f, 7.5f)
                lineTo(6.628f, 15.729f)
                curveTo(6.75f, 16.946f, 6.833f, 17.758f, 6.953f, 18.378f)
                curveTo(7.068f, 18.975f, 7.195f, 19.256f, 7.327f, 19.442f)
                curveTo(7.54f, 19.744f, 7.818f, 19.994f, 8.139f, 20.176f)
                curveTo(8.338f, 20.288f, 8.629f, 20.386f, 9.234f, 20.441f)
                curveTo(9.863f, 20.499f, 10.679f, 20.5f, 11.901f, 20.5f)
                horizontalLineTo(12.099f)
                curveTo(13.321f, 20.5f, 14.138f, 20.499f, 14.767f, 20.441f)
                curveTo(15.372f, 20.386f, 15.663f, 20.288f, 15.862f, 20.176f)
                curveTo(16.184f, 19.994f, 16.461f, 19.744f, 16.674f, 19.442f)
                curveTo(16.806f, 19.256f, 16.933f, 18.975f, 17.048f, 18.378f)
                curveTo(17.167f, 17.758f, 17.25f, 16.946f, 17.372f, 15.729f)
                lineTo(18.199f, 7.5f)
                horizontalLineTo(5.802f)
                close()
                // The two slats run clockwise like the outline, so they are filled again inside
                // the hole. Each narrows from a width of 1.727 at y 9.5 to 1.375 at y 18.5.
                moveTo(11.0f, 18.5f)
                horizontalLineTo(9.625f)
                lineTo(9.0f, 9.5f)
                horizontalLineTo(10.727f)
                lineTo(11.0f, 18.5f)
                close()
                // Mirror of the first slat about x 12.
                moveTo(14.375f, 18.5f)
                horizontalLineTo(13.0f)
                lineTo(13.273f, 9.5f)
                horizontalLineTo(15.0f)
                lineTo(14.375f, 18.5f)
                close()
                // This subpath runs counter-clockwise again, so the opening under the handle,
                // between y 3.5 and 6, is cut out.
                moveTo(12.0f, 3.5f)
                curveTo(11.014f, 3.5f, 10.771f, 3.51f, 10.587f, 3.553f)
                curveTo(10.002f, 3.69f, 9.51f, 4.083f, 9.246f, 4.623f)
                curveTo(9.163f, 4.793f, 9.1f, 5.028f, 8.882f, 5.989f)
                lineTo(8.879f, 6.0f)
                horizontalLineTo(15.121f)
                lineTo(15.118f, 5.989f)
                curveTo(14.9f, 5.028f, 14.837f, 4.793f, 14.754f, 4.623f)
                curveTo(14.491f, 4.083f, 13.998f, 3.69f, 13.413f, 3.553f)
                curveTo(13.229f, 3.51f, 12.986f, 3.5f, 12.0f, 3.5f)
                close()
            }.nodes,
            fill = SolidColor(ColorFactory.fromArgb(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero,
            name = ""
        )
    }.build().also { result ->
        _trashOutlineMdRegular = result
    }
}
