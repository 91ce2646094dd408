/*
 * Defines a 16 by 16 dp outline icon as an extension property on IconGroup. The icon is built from
 * vector path data on first access and cached in a file-private field, so every later read returns
 * the same ImageVector instance. It is one solid black filled path made of two closed subpaths,
 * with no stroke.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the getter first runs; afterwards it holds the built icon, which every IconGroup
 * receiver shares because the field lives at file level.
 */
private var _mentionOutlineSm: ImageVector? = null

public val IconGroup.MentionOutlineSm: ImageVector
    get() {
        // Returns the cached vector, so the path data is built only once.
        if (_mentionOutlineSm != null) {
            return _mentionOutlineSm!!
        }
        // The viewport matches the default size, so at default size one path unit maps to one dp.
        _mentionOutlineSm = Builder(name = "MentionOutlineSm", defaultWidth = 16.0.dp,
                defaultHeight = 16.0.dp, viewportWidth = 16.0f, viewportHeight = 16.0f).apply {
            // With stroke null, the cap, join and miter settings draw nothing; only the NonZero
            // fill paints.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                // First closed subpath, traced with absolute cubic curves and straight segments,
                // then closed back to its start point.
                moveTo(5.458f, 0.944f)
                curveTo(6.973f, 0.398f, 8.624f, 0.355f, 10.167f, 0.82f)
                curveTo(11.709f, 1.285f, 13.061f, 2.235f, 14.021f, 3.528f)
                curveTo(14.982f, 4.821f, 15.501f, 6.389f, 15.501f, 8.0f)
                curveTo(15.501f, 9.1f, 15.142f, 9.991f, 14.534f, 10.609f)
                curveTo(13.933f, 11.221f, 13.133f, 11.516f, 12.344f, 11.509f)
                curveTo(11.58f, 11.507f, 10.87f, 11.235f, 10.284f, 10.689f)
                curveTo(9.648f, 11.255f, 8.81f, 11.599f, 7.891f, 11.599f)
                curveTo(5.903f, 11.599f, 4.292f, 9.988f, 4.292f, 8.0f)
                curveTo(4.292f, 6.012f, 5.903f, 4.399f, 7.891f, 4.399f)
                curveTo(8.431f, 4.399f, 9.079f, 4.605f, 9.609f, 4.977f)
                curveTo(10.153f, 5.36f, 10.655f, 5.982f, 10.704f, 6.843f)
                lineTo(10.705f, 6.864f)
                verticalLineTo(8.0f)
                curveTo(10.705f, 8.706f, 10.925f, 9.205f, 11.241f, 9.529f)
                curveTo(11.569f, 9.865f, 11.94f, 10.009f, 12.348f, 10.009f)
                horizontalLineTo(12.356f)
                curveTo(12.765f, 10.013f, 13.166f, 9.861f, 13.465f, 9.557f)
                curveTo(13.758f, 9.259f, 14.001f, 8.765f, 14.001f, 8.0f)
                curveTo(14.001f, 6.711f, 13.585f, 5.457f, 12.817f, 4.423f)
                curveTo(12.049f, 3.388f, 10.967f, 2.628f, 9.733f, 2.256f)
                curveTo(8.499f, 1.884f, 7.179f, 1.918f, 5.967f, 2.355f)
                curveTo(4.754f, 2.792f, 3.714f, 3.608f, 3.002f, 4.681f)
                curveTo(2.289f, 5.755f, 1.94f, 7.03f, 2.009f, 8.317f)
                curveTo(2.077f, 9.604f, 2.558f, 10.835f, 3.38f, 11.827f)
                curveTo(4.202f, 12.819f, 5.321f, 13.521f, 6.573f, 13.828f)
                curveTo(7.825f, 14.134f, 9.142f, 14.029f, 10.33f, 13.529f)
                lineTo(10.912f, 14.912f)
                curveTo(9.427f, 15.537f, 7.781f, 15.668f, 6.217f, 15.285f)
                curveTo(4.652f, 14.902f, 3.252f, 14.025f, 2.224f, 12.784f)
                curveTo(1.197f, 11.543f, 0.596f, 10.005f, 0.51f, 8.396f)
                curveTo(0.425f, 6.788f, 0.861f, 5.194f, 1.752f, 3.852f)
                curveTo(2.643f, 2.51f, 3.942f, 1.49f, 5.458f, 0.944f)
                close()
                // Second closed subpath, lying inside the first; under NonZero filling it leaves a
                // hole only where its winding runs opposite to the enclosing path.
                moveTo(7.891f, 5.899f)
                curveTo(6.732f, 5.899f, 5.792f, 6.84f, 5.792f, 8.0f)
                curveTo(5.792f, 9.159f, 6.732f, 10.099f, 7.891f, 10.099f)
                curveTo(8.428f, 10.099f, 8.915f, 9.9f, 9.287f, 9.569f)
                lineTo(9.447f, 9.426f)
                curveTo(9.287f, 8.992f, 9.205f, 8.512f, 9.205f, 8.0f)
                verticalLineTo(6.911f)
                curveTo(9.183f, 6.644f, 9.028f, 6.404f, 8.746f, 6.205f)
                curveTo(8.446f, 5.994f, 8.095f, 5.899f, 7.891f, 5.899f)
                close()
            }
        }
        .build()
        // Non-null here because the builder result was just stored.
        return _mentionOutlineSm!!
    }
