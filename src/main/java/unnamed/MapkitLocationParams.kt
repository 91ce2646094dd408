package unnamed

import com.yandex.mapkit.location.Purpose

/**
 * What a MapKit location subscription asks for: its purpose and whether it may run in the
 * background.
 */
class MapkitLocationParams(
    val purpose: Purpose,
    val allowUseInBackground: Boolean,
)
