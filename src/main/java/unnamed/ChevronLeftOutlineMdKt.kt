/*
 * Defines a 24 by 24 dp left-pointing chevron icon as one black filled path, built on the first
 * read of this IconGroup property and then reused from a file-level cache.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Stays null until the first read of the property, then holds the built vector so later reads skip
 * building it.
 */
private var icon: ImageVector? = null

val IconGroup.ChevronLeftOutlineMd: ImageVector
    get() {
        if (icon == null) {
            icon = ImageVector.Builder(
                name = "ChevronLeftOutlineMd",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f
            ).apply {
                // Uses a non-zero fill with a null stroke, so the stroke width, cap, join and
                // miter settings draw nothing.
                path(
                    fill = SolidColor(
                        value = Color(
                            0xFF000000
                        )
                    ),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Starts at the inner tip (9.75, 12); each arm is 2.75 units wide, running
                    // from x 14.25 to 17 along the top and bottom edges.
                    moveTo(
                        x = 9.75F,
                        y = 12.0F
                    )
                    lineTo(
                        x = 17.0F,
                        y = 21.0F
                    )
                    horizontalLineTo(
                        x = 14.25F
                    )
                    // The outer tip at x 7 sits 2.75 units left of the inner tip, which gives the
                    // point the same thickness as the arms.
                    lineTo(
                        x = 7.0F,
                        y = 12.0F
                    )
                    lineTo(
                        x = 14.25F,
                        y = 3.0F
                    )
                    horizontalLineTo(
                        x = 17.0F
                    )
                    lineTo(
                        x = 9.75F,
                        y = 12.0F
                    )
                    close()
                }
            }.build()
        }
        // This is non-null here because the branch above assigns it whenever it was empty.
        return icon!!
    }
