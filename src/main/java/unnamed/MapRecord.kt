/*
 * Groups what is kept for one map id: an optional texture and surface entry, the messenger, the
 * controller and a cancellable subscription.
 */
package unnamed

import com.yandex.mobile.drive.map.MapMessenger
import io.flutter.view.TextureRegistry

internal class MapRecord(
    val mapId: String,
    val mapTexture: MapTexture?,
    val flutterSurfaceTexture: TextureRegistry.SurfaceTextureEntry?,
    val channel: MapMessenger,
    val map: DriveMapController,
    val subscription: Cancellable
)
