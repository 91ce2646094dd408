/*
 * Groups one map touch registration: its id, map controller, touch callback, cancellable
 * subscription and messenger channel.
 */
package unnamed

import android.view.MotionEvent
import com.yandex.mobile.drive.map.MapMessenger

internal class MapTouchHandler(

    val id: String,
    val mapView: DriveMapController,
    val touchDelegate: (MotionEvent) -> Unit,
    val subscription: Cancellable,
    val channel: MapMessenger,
)
