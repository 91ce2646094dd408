/*
 * Builds a 24 by 24 dp vector icon on first access and keeps it in a file-private variable, so
 * later reads return the same ImageVector. The icon is one black filled path whose inner contours
 * are wound opposite to their outer ones, so the NonZero rule cuts them out and leaves outlines.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The receiver is never read, and the cache is one top-level variable, so every IconGroup yields
 * the same instance.
 */
public val IconGroup.yaIdOutlineMdRegular: ImageVector
    get() {
        if (_yaIdOutlineMdRegular != null) {
            return _yaIdOutlineMdRegular!!
        }
        // The viewport equals the default size, so one path unit maps to one dp at default size.
        _yaIdOutlineMdRegular = Builder(
            name = "YaIdOutlineMdRegular", defaultWidth = 24.0.dp, defaultHeight =
            24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f
        ).apply {
            // There is no stroke: every visible line comes from filled area between paired
            // contours.
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero
            ) {
                // Inner edge of the frame, a rounded square from 3.5 to 20.5, traced clockwise on
                // screen from its top midpoint.
                moveTo(12.0f, 3.5f)
                curveTo(16.004f, 3.5f, 17.911f, 4.045f, 18.936f, 5.072f)
                curveTo(19.962f, 6.1f, 20.5f, 8.009f, 20.5f, 12.0f)
                curveTo(20.5f, 15.991f, 19.962f, 17.9f, 18.936f, 18.928f)
                curveTo(17.911f, 19.955f, 16.004f, 20.5f, 12.0f, 20.5f)
                curveTo(7.991f, 20.5f, 6.085f, 19.964f, 5.062f, 18.942f)
                curveTo(4.039f, 17.92f, 3.5f, 16.015f, 3.5f, 12.0f)
                curveTo(3.5f, 7.985f, 4.039f, 6.08f, 5.062f, 5.058f)
                curveTo(6.085f, 4.036f, 7.991f, 3.5f, 12.0f, 3.5f)
                close()
                // Outer edge of the frame, from 2 to 22, traced the other way round, so the frame
                // is 1.5 units thick (22 minus 20.5).
                moveTo(22.0f, 12.0f)
                curveTo(22.0f, 4.033f, 19.995f, 2.0f, 12.0f, 2.0f)
                curveTo(4.005f, 2.0f, 2.0f, 3.991f, 2.0f, 12.0f)
                curveTo(2.0f, 20.009f, 4.005f, 22.0f, 12.0f, 22.0f)
                curveTo(19.995f, 22.0f, 22.0f, 19.967f, 22.0f, 12.0f)
                close()
                // A vertical bar 1.5 wide (7.503 to 9.003) from 7.25 to 16.75, with ends rounded
                // by curves of radius 0.75.
                moveTo(8.253f, 7.25f)
                curveTo(8.667f, 7.25f, 9.003f, 7.586f, 9.003f, 8.0f)
                verticalLineTo(16.0f)
                curveTo(9.003f, 16.414f, 8.667f, 16.75f, 8.253f, 16.75f)
                curveTo(7.838f, 16.75f, 7.503f, 16.414f, 7.503f, 16.0f)
                verticalLineTo(8.0f)
                curveTo(7.503f, 7.586f, 7.838f, 7.25f, 8.253f, 7.25f)
                close()
                // Inner contour of a D-shaped outline, from x 12.345 to 15.845, wound opposite to
                // the next contour so it becomes a hole.
                moveTo(12.345f, 8.761f)
                verticalLineTo(15.252f)
                curveTo(12.673f, 15.239f, 13.012f, 15.205f, 13.327f, 15.155f)
                curveTo(13.81f, 15.077f, 14.163f, 14.972f, 14.331f, 14.883f)
                lineTo(14.376f, 14.86f)
                curveTo(14.68f, 14.701f, 14.996f, 14.536f, 15.271f, 14.178f)
                curveTo(15.552f, 13.814f, 15.845f, 13.169f, 15.845f, 11.962f)
                curveTo(15.845f, 10.755f, 15.552f, 10.083f, 15.265f, 9.698f)
                curveTo(14.975f, 9.309f, 14.633f, 9.132f, 14.367f, 9.01f)
                curveTo(14.213f, 8.94f, 13.871f, 8.865f, 13.371f, 8.816f)
                curveTo(13.045f, 8.784f, 12.69f, 8.767f, 12.345f, 8.761f)
                close()
                // Outer contour of the D, from x 10.845 to 17.345, leaving a band 1.5 wide on both
                // the left and the right side.
                moveTo(13.517f, 7.323f)
                curveTo(14.029f, 7.373f, 14.591f, 7.463f, 14.991f, 7.646f)
                curveTo(15.337f, 7.804f, 15.953f, 8.11f, 16.468f, 8.801f)
                curveTo(16.986f, 9.496f, 17.345f, 10.502f, 17.345f, 11.962f)
                curveTo(17.345f, 13.424f, 16.985f, 14.412f, 16.46f, 15.094f)
                curveTo(15.977f, 15.72f, 15.4f, 16.019f, 15.089f, 16.18f)
                lineTo(15.028f, 16.212f)
                curveTo(14.64f, 16.415f, 14.094f, 16.551f, 13.565f, 16.636f)
                curveTo(13.018f, 16.723f, 12.41f, 16.769f, 11.858f, 16.756f)
                curveTo(11.272f, 16.743f, 10.845f, 16.258f, 10.845f, 15.714f)
                verticalLineTo(8.306f)
                curveTo(10.845f, 7.742f, 11.296f, 7.265f, 11.879f, 7.259f)
                curveTo(12.39f, 7.254f, 12.977f, 7.271f, 13.517f, 7.323f)
                close()
            }
        }.build()
        return _yaIdOutlineMdRegular!!
    }

/**
 * Null until the getter first runs, then holds the built icon.
 */
private var _yaIdOutlineMdRegular: ImageVector? = null
