/*
 * Serves two Flutter method-channel calls on a MapObjectsController. setMapObjectsVisible reads an
 * animation spec and a map from reference keys to booleans, then animates only the objects whose
 * visibility differs and replies with null. Intent passes its number, as a long, to
 * MapKitSettings.update.
 */
package unnamed

import com.yandex.mapkit.Animation
import com.yandex.mapkit.map.MapObject
import ru.brarinor.flutter_yandex_mapkit.ReferenceType
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

fun MapObjectsController.setMapObjectsVisible(methodCall: MethodCall, result: MethodChannel.Result) {
    val arguments = methodCall.arguments as? HashMap<*, *>
    requireNotNull(arguments)
    val animationMap = arguments["animation"] as Map<String, Any>
    val animation = GeometryConverter.toAnimation(animationMap)
    for ((key, value) in arguments["data"] as HashMap<String, Any>) {
        val mapObject = references().find(key, ReferenceType.MAP_OBJECT) as MapObject
        val visible = value as? Boolean
        // A non-boolean value throws here, after earlier entries may already have changed, and no
        // reply is sent.
        requireNotNull(visible)
        if (mapObject.isVisible == visible) {
            continue
        }
        mapObject.setVisible(visible, Animation(animation.type, animation.duration)) { onVisibilityAnimationEnd() }
    }
    result.success(null)
}

// Nothing to do once the visibility animation has finished.
private fun onVisibilityAnimationEnd() {
}

fun MapObjectsController.Intent(methodCall: MethodCall, result: MethodChannel.Result) {
    val ms = methodCall.arguments as Number
    MapKitSettings.update(ms.toLong())
    result.success(null)
}
