package unnamed

import android.animation.ValueAnimator
import com.yandex.mapkit.location.Location
import com.yandex.mapkit.map.PlacemarkMapObject
import ru.brarinor.flutter_yandex_mapkit.ReferenceType
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Animators per map object id; one id may hold several at once, and each animation's callback
 * removes it again.
 */
private val animators = mutableMapOf<String, MutableList<ValueAnimator>>()
/**
 * One location subscription per id; starting again for an already subscribed id is skipped.
 */
private val disposables = HashMap<String, Disposable>()

fun MapView.startDirectionAnimations(methodCall: MethodCall, result: MethodChannel.Result) {
    val request = requireNotNull(methodCall.arguments as? HashMap<*, *>)
    val duration = (request["duration"] as? Number)?.toLong() ?: Defaults.DURATION
    (request["data"] as? HashMap<*, *>)?.forEach { (mapKey, headingValue) ->
        val mapObjectId = mapKey as String
        // Fails unless the id resolves to a placemark.
        val mapObject = references.find(mapObjectId, ReferenceType.MAP_OBJECT) as PlacemarkMapObject
        // Heading must arrive as a Double; any other type throws.
        val heading = requireNotNull((headingValue as? Double)?.toFloat())
        val animator = mapObject.animateDirection(
            direction = heading,
            animationDuration = duration,
        ) {
            animators[mapObjectId]?.remove(it)
        }
        animators.getOrPut(mapObjectId) { mutableListOf() }.add(animator)
    }
    result.success(null)
}

fun MapView.startGeometryAnimations(methodCall: MethodCall, result: MethodChannel.Result) {
    val request = requireNotNull(methodCall.arguments as? HashMap<*, *>)
    val duration = (request["duration"] as? Number)?.toLong() ?: Defaults.DURATION
    (request["data"] as? HashMap<*, *>)?.forEach { (mapKey, value) ->
        val mapObjectId = mapKey as String
        val mapObject = references.find(mapObjectId, ReferenceType.MAP_OBJECT) as PlacemarkMapObject
        val geometry = GeometryConverter.fromMap(value as Map<String, Any>)
        val animator = mapObject.animateSmoothMove(
            geometry = geometry,
            animationDuration = duration,
        ) {
            animators[mapObjectId]?.remove(it)
        }
        animators.getOrPut(mapObjectId) { mutableListOf() }.add(animator)
    }
    result.success(null)
}

/**
 * The list is removed before cancelling, so callbacks fired by a cancel find no list to change.
 * Returns null for unknown ids.
 */
fun MapView.cancelAnimations(mapObjectId: String): Unit? =
    animators.remove(mapObjectId)?.forEach { animator ->
        if (animator.isRunning) {
            animator.cancel()
        }
    }

fun MapView.startLocationUpdates(
    methodCall: MethodCall,
    result: MethodChannel.Result,
    mapCursorLocationProvider: LocationSource
) {
    requireNotNull(methodCall.arguments as? List<String>).forEach {
        if (disposables.containsKey(it)) {
            return@forEach
        }

        val mapObject = references.find(it, ReferenceType.MAP_OBJECT) as PlacemarkMapObject

        disposables[it] = mapCursorLocationProvider.locations.subscribe { location ->
            mapObject.updatePlacemark(location)
        }
    }

    result.success(null)
}

private fun PlacemarkMapObject.updatePlacemark(location: Location) {
    geometry = location.position
    // A missing heading turns the placemark to 0.
    direction = location.heading?.toFloat() ?: 0f
}

fun MapView.cancelLocationUpdates(methodCall: MethodCall, result: MethodChannel.Result) {
    disposeLocationUpdates(requireNotNull(methodCall.arguments as? List<String>))
    result.success(null)
}

fun MapView.disposeLocationUpdates(ids: List<String>) {
    ids.forEach {
        // Ids with no subscription are ignored.
        disposables.remove(it)?.dispose()
    }
}
