/*
 * Builds the 24 by 24 dp outline notification icon as a Compose ImageVector on first access. The
 * result is kept in a file-level cache, so later reads return the same instance. The vector is one
 * solid black path made of three closed subpaths in a 24 by 24 viewport.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.unit.dp

/**
 * Shared by every IconGroup receiver, since the getter never uses its receiver. It is null until
 * the first read.
 */
private var cachedNotificationOutlineIcon: ImageVector? = null

val IconGroup.NotificationOutlineMdRegular: ImageVector
    get() {
        // Return cached instance if already created
        if (cachedNotificationOutlineIcon != null) return cachedNotificationOutlineIcon!!

        // Create new instance and cache it
        cachedNotificationOutlineIcon = ImageVector.Builder(
            name = "NotificationOutlineMdRegular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // The viewport is 24 units wide at a 24 dp default size, so each coordinate below is
            // one dp.
            addPath(
                pathData = PathData {
                    // First subpath, the outer contour. It spans x 3 to 21, rises to a stem
                    // between x 11.25 and 12.75 at y 2, has a flat base section from y 15.999 to
                    // 18, and ends in a lower arc reaching y 23.
                    moveTo(17.951f, 9.228f)
                    curveTo(17.611f, 6.582f, 15.547f, 4.476f, 12.922f, 4.07f)
                    lineTo(12.75f, 2f)
                    horizontalLineTo(11.25f)
                    lineTo(11.078f, 4.07f)
                    curveTo(8.452f, 4.476f, 6.389f, 6.582f, 6.049f, 9.228f)
                    lineTo(5.358f, 13.031f)
                    curveTo(5.133f, 14.27f, 4.337f, 15.33f, 3.211f, 15.893f)
                    lineTo(3f, 15.999f)
                    verticalLineTo(18f)
                    curveTo(3.0f, 18.792f, 5.073f, 19.477f, 8.08f, 19.801f)
                    curveTo(8.451f, 21.626f, 10.065f, 23.0f, 12.0f, 23.0f)
                    curveTo(13.935f, 23.0f, 15.549f, 21.626f, 15.92f, 19.801f)
                    curveTo(18.927f, 19.477f, 21.0f, 18.792f, 21.0f, 18.0f)
                    verticalLineTo(15.999f)
                    lineTo(20.789f, 15.893f)
                    curveTo(19.663f, 15.33f, 18.868f, 14.27f, 18.642f, 13.031f)
                    lineTo(17.951f, 9.228f)
                    close()

                    // Second subpath: a closed band centred on x 12, running from y 19.933 down to
                    // 21.5, with its upper edge curving through y 20.
                    moveTo(14.32f, 19.933f)
                    curveTo(13.58f, 19.977f, 12.802f, 20.0f, 12.0f, 20.0f)
                    curveTo(11.198f, 20.0f, 10.42f, 19.977f, 9.68f, 19.933f)
                    curveTo(10.05f, 20.851f, 10.949f, 21.5f, 12.0f, 21.5f)
                    curveTo(13.051f, 21.5f, 13.95f, 20.851f, 14.32f, 19.933f)
                    close()

                    // Third subpath: a contour inside the first, spanning x 4.5 to 19.5 and y 5.5
                    // to 18.5.
                    moveTo(7.532f, 9.458f)
                    lineTo(6.834f, 13.299f)
                    curveTo(6.567f, 14.766f, 5.719f, 16.051f, 4.5f, 16.874f)
                    verticalLineTo(17.498f)
                    curveTo(4.798f, 17.638f, 5.28f, 17.799f, 5.961f, 17.95f)
                    curveTo(7.455f, 18.282f, 9.591f, 18.5f, 12.0f, 18.5f)
                    curveTo(14.41f, 18.5f, 16.545f, 18.282f, 18.039f, 17.95f)
                    curveTo(18.72f, 17.799f, 19.202f, 17.638f, 19.5f, 17.498f)
                    verticalLineTo(16.874f)
                    curveTo(18.281f, 16.051f, 17.433f, 14.766f, 17.166f, 13.299f)
                    lineTo(16.468f, 9.458f)
                    lineTo(16.463f, 9.419f)
                    curveTo(16.179f, 7.209f, 14.288f, 5.5f, 12.0f, 5.5f)
                    curveTo(9.712f, 5.5f, 7.821f, 7.209f, 7.537f, 9.419f)
                    lineTo(7.532f, 9.458f)
                    close()
                }, fill = SolidColor(Color(0xFF000000L))
            )
        }.build()

        // This assertion cannot fail, because the assignment just above always stores a built
        // vector.
        return cachedNotificationOutlineIcon!!
    }
