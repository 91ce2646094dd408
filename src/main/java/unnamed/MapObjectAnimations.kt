/*
 * Drives map objects from Flutter method calls: it animates circle geometry, placemark geometry
 * and placemark direction, and makes circles or placemarks follow a cursor location stream. Each
 * handler reads object ids from the call arguments, looks each object up in the host's references
 * and records the started animators or subscriptions in file-level maps keyed by id. It then
 * replies success with null. Every host and view in the process shares these maps. Cancel and stop
 * functions remove an id's entry and cancel its running animators or dispose its subscriptions.
 */
@file:JvmName("MapObjectAnimations")

package unnamed

import android.animation.ValueAnimator
import com.yandex.mapkit.geometry.Circle
import com.yandex.mapkit.location.Location
import com.yandex.mapkit.map.CircleMapObject
import ru.brarinor.flutter_yandex_mapkit.ReferenceType
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import com.yandex.mapkit.map.PlacemarkMapObject
import io.reactivex.disposables.Disposable

/**
 * Running circle animators for each object id. Each animator removes itself when it ends, and
 * cancelAnimations drops the whole list.
 */
private val animators = mutableMapOf<String, MutableList<ValueAnimator>>()
/**
 * One cursor subscription per circle id; startCursorTracking skips ids that are already present.
 */
private val cursorSubscriptions = hashMapOf<String, Disposable>()

fun MapHost.handleAnimate(
    methodCall: MethodCall,
    result: MethodChannel.Result
) {
    val arguments = requireNotNull(methodCall.arguments as? HashMap<*, *>)
    val duration = arguments["duration"] as? Number
    // A missing or non-numeric duration falls back to the default. toLong truncates fractions, so
    // 250.9 becomes 250.
    val durationMs = duration?.toLong() ?: MapAnimationDefaults.defaultDuration
    val data = arguments["data"] as? HashMap<*, *>
    data?.entries?.forEach {
        val mapObjectId = it.key as String
        // The cast throws unless the id resolves to a CircleMapObject, which skips the remaining
        // entries and the success reply.
        val mapObject = objects().find(mapObjectId, ReferenceType.MAP_OBJECT) as CircleMapObject
        val target = GeometryConverter.toPoint(it.value as Map<String, Any>)

        val animator = mapObject.animateCircleGeometry(
            newGeometry = target,
            duration = durationMs,
            onEnd = { finished: ValueAnimator -> onAnimatorFinished(mapObjectId, finished) }
        )
        // One id can have several animators running when animate is called again before earlier
        // ones end. All of them are kept so that cancellation reaches each one.
        if (!animators.containsKey(mapObjectId)) {
            animators[mapObjectId] = mutableListOf()
        }
        animators[mapObjectId]!!.add(animator)
    }
    result.success(null)
}

private fun onAnimatorFinished(mapObjectId: String, animator: ValueAnimator) {
    animators[mapObjectId]?.remove(animator)
}

/**
 * Returns null when no animators are recorded for the id. Finished animators have already been
 * removed by onAnimatorFinished.
 */
fun MapHost.cancelAnimations(mapObjectId: String) = animators.remove(mapObjectId)?.forEach {
    if (it.isRunning) {
        it.cancel()
    }
}

fun MapHost.startCursorTracking(
    methodCall: MethodCall,
    result: MethodChannel.Result,
    mapCursorLocationProvider: CursorLocationSource
) {
    val mapObjectIds = requireNotNull(methodCall.arguments as? List<String>)
    for (mapObjectId in mapObjectIds) {
        // The id is already tracked, so the existing subscription is kept instead of adding a
        // second one.
        if (cursorSubscriptions.containsKey(mapObjectId)) {
            continue
        }
        val circleMapObject = objects().find(mapObjectId, ReferenceType.MAP_OBJECT) as CircleMapObject
        val disposable = mapCursorLocationProvider.locations.subscribe(
            { location: Location -> onCursorLocation(circleMapObject, this, mapObjectId, location) }
        )
        cursorSubscriptions[mapObjectId] = disposable
    }
    result.success(null)
}

private fun onCursorLocation(
    circleMapObject: CircleMapObject,
    mapHost: MapHost,
    mapObjectId: String,
    location: Location,
) {
    // Once the circle is no longer valid its subscription is disposed, so the stream stops calling
    // back for a removed object.
    if (circleMapObject.isValid) {
        // Only the centre moves; the radius is carried over from the current geometry.
        circleMapObject.geometry = Circle(location.position, circleMapObject.geometry.radius)
    } else {
        mapHost.stopCursorTracking(listOf(mapObjectId))
    }
}

fun MapHost.handleStopCursorTracking(
    methodCall: MethodCall,
    result: MethodChannel.Result
) {
    val arguments = requireNotNull(methodCall.arguments as? List<String>)
    stopCursorTracking(arguments)
    result.success(null)
}

/**
 * Ids without a subscription are skipped, so stopping the same id twice has no further effect.
 */
fun MapHost.stopCursorTracking(
    mapObjectIds: List<String>
) {
    mapObjectIds.forEach {
        val subscription = cursorSubscriptions.remove(it)
        subscription?.dispose()
    }
}

/**
 * Placemark animators for each id, shared by the direction and geometry animations, so
 * MapView.cancelAnimations stops both kinds.
 */
private val placemarkAnimators = mutableMapOf<String, MutableList<ValueAnimator>>()
/**
 * Placemark location subscriptions for each id, filled by startLocationUpdates.
 */
private val disposables = HashMap<String, Disposable>()

fun MapView.startDirectionAnimations(methodCall: MethodCall, result: MethodChannel.Result) {
    val request = requireNotNull(methodCall.arguments as? HashMap<*, *>)
    val duration = (request["duration"] as? Number)?.toLong() ?: MapAnimationDefaults.defaultDuration
    (request["data"] as? HashMap<*, *>)?.forEach { (mapKey, headingValue) ->
        val mapObjectId = mapKey as String
        val mapObject = references.find(mapObjectId, ReferenceType.MAP_OBJECT) as PlacemarkMapObject
        // The heading must arrive as a Double; an Int or a missing value fails here.
        val heading = requireNotNull((headingValue as? Double)?.toFloat())
        val animator = mapObject.animateDirection(
            newDirection = heading,
            duration = duration,
        ) {
            placemarkAnimators[mapObjectId]?.remove(it)
        }
        placemarkAnimators.getOrPut(mapObjectId) { mutableListOf() }.add(animator)
    }
    result.success(null)
}

fun MapView.startGeometryAnimations(methodCall: MethodCall, result: MethodChannel.Result) {
    val request = requireNotNull(methodCall.arguments as? HashMap<*, *>)
    val duration = (request["duration"] as? Number)?.toLong() ?: MapAnimationDefaults.defaultDuration
    (request["data"] as? HashMap<*, *>)?.forEach { (mapKey, value) ->
        val mapObjectId = mapKey as String
        val mapObject = references.find(mapObjectId, ReferenceType.MAP_OBJECT) as PlacemarkMapObject
        val geometry = GeometryConverter.fromMap(value as Map<String, Any>)
        // The converted geometry must contain a point, and any other geometry fails
        // requireNotNull.
        val animator = mapObject.animatePlacemarkGeometry(
            newGeometry = requireNotNull(geometry.point),
            duration = duration,
        ) {
            placemarkAnimators[mapObjectId]?.remove(it)
        }
        placemarkAnimators.getOrPut(mapObjectId) { mutableListOf() }.add(animator)
    }
    result.success(null)
}

fun MapView.cancelAnimations(mapObjectId: String): Unit? =
    placemarkAnimators.remove(mapObjectId)?.forEach { animator ->
        if (animator.isRunning) {
            animator.cancel()
        }
    }

fun MapView.startLocationUpdates(
    methodCall: MethodCall,
    result: MethodChannel.Result,
    mapCursorLocationProvider: CursorLocationSource
) {
    requireNotNull(methodCall.arguments as? List<String>).forEach {
        // Skips ids that already receive updates; return@forEach moves on to the next id.
        if (disposables.containsKey(it)) {
            return@forEach
        }

        val mapObject = references.find(it, ReferenceType.MAP_OBJECT) as PlacemarkMapObject

        disposables[it] = mapCursorLocationProvider.locations.subscribe { location ->
            if (mapObject.isValid) {
                mapObject.updatePlacemark(location)
            } else {
                disposeLocationUpdates(listOf(it))
            }
        }
    }

    result.success(null)
}

private fun PlacemarkMapObject.updatePlacemark(location: Location) {
    geometry = location.position
    // A location without a heading resets the direction to 0 instead of keeping the previous one.
    direction = location.heading?.toFloat() ?: 0f
}

fun MapView.cancelLocationUpdates(methodCall: MethodCall, result: MethodChannel.Result) {
    disposeLocationUpdates(requireNotNull(methodCall.arguments as? List<String>))
    result.success(null)
}

fun MapView.disposeLocationUpdates(ids: List<String>) {
    ids.forEach {
        disposables.remove(it)?.dispose()
    }
}
