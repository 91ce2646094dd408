/*
 * Serves the "directions_guidance" Flutter method channel. onMethodCall maps each method name to a
 * handler that reads or changes the guidance of navigationHolder's navigation and answers through
 * result. Routes cross the channel through referencesCache: returned routes are stored with
 * addReference, and switchRoute looks one up from a String argument. Getters turn values into maps
 * through MapkitSerializer or alternativeToMap, while setters reply null after applying their
 * argument. Unknown names get notImplemented.
 */
package unnamed

import com.yandex.mapkit.directions.driving.DrivingRoute
import ru.brarinor.flutter_yandex_mapkit.ReferenceType
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * navigationHolder.navigation is read again in each handler, so every call acts on whichever
 * navigation it holds at that moment.
 */
class GuidanceMethodHandler(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val referencesCache: ReferencesCache,
    private val navigationHolder: NavigationHolder
) : FlutterMethodChannelPlugin(binding, "directions_guidance") {
    private fun handleCustomSpeedLimits(call: MethodCall, result: MethodChannel.Result) {
        // The argument must be a bare Double; any other type throws ClassCastException before a
        // result is sent.
        val customSpeedLimit = call.arguments as Double
        val speedLimits = navigationHolder.navigation.guidance.speedLimitsPolicy.customSpeedLimits(customSpeedLimit)
        return result.success(MapkitSerializer.speedLimitsToMap(speedLimits))
    }

    private fun handleCurrentRoute(call: MethodCall, result: MethodChannel.Result) {
        val drivingRoute = navigationHolder.navigation.guidance.currentRoute
        // When there is no current route, the reply is null and nothing is added to the cache.
        if (drivingRoute === null) {
            return result.success(null)
        }

        // The route itself stays in referencesCache and the caller receives what addReference
        // returns. switchRoute looks routes up by a String with the same ReferenceType.
        return result.success(referencesCache.addReference(ReferenceType.DRIVING_ROUTE, drivingRoute))
    }

    private fun handleFastestAlternative(call: MethodCall, result: MethodChannel.Result) {
        // Only the alternative's inner route goes into the cache, and alternativeToMap combines
        // the alternative with that reference. When there is no alternative, the reply is null.
        val alternative = navigationHolder.navigation.guidance.getFastestAlternative()
        return result.success(if (alternative === null) null else alternativeToMap(
            alternative,
            referencesCache.addReference(ReferenceType.DRIVING_ROUTE, alternative.alternative)
        ))
    }

    private fun handleLegalSpeedLimits(call: MethodCall, result: MethodChannel.Result) {
        val speedLimits = navigationHolder.navigation.guidance.speedLimitsPolicy.legalSpeedLimits
        return result.success(MapkitSerializer.speedLimitsToMap(speedLimits))
    }

    private fun handleRoadName(call: MethodCall, result: MethodChannel.Result) {
        return result.success(navigationHolder.navigation.guidance.roadName)
    }

    private fun handleSpeedLimitStatus(call: MethodCall, result: MethodChannel.Result) {
        val speedLimitStatus = navigationHolder.navigation.guidance.speedLimitStatus
        return result.success(MapkitSerializer.speedLimitStatusToMap(speedLimitStatus))
    }

    private fun handleSpeedLimits(call: MethodCall, result: MethodChannel.Result) {
        val speedLimit = navigationHolder.navigation.guidance.speedLimit
        // A missing speed limit is sent as null rather than as a map.
        return result.success(if (speedLimit === null) null else MapkitSerializer.localizedValueToMap(speedLimit))
    }

    private fun handleSpeedLimitsRules(call: MethodCall, result: MethodChannel.Result) {
        val speedLimits = navigationHolder.navigation.guidance.speedLimitsPolicy.speedLimitsRules
        return result.success(MapkitSerializer.speedLimitsRulesToMap(speedLimits))
    }

    private fun handleSetEnableAlternatives(call: MethodCall, result: MethodChannel.Result) {
        // The argument must be a Boolean; as with the other setters, the reply is null once the
        // flag is applied.
        val enable = call.arguments as Boolean
        navigationHolder.navigation.guidance.setEnableAlternatives(enable)
        return result.success(null)
    }

    private fun handleSetEnableReroutes(call: MethodCall, result: MethodChannel.Result) {
        val enable = call.arguments as Boolean
        navigationHolder.navigation.guidance.setEnableReroutes(enable)
        return result.success(null)
    }

    private fun handleSetSpeedLimitTolerance(call: MethodCall, result: MethodChannel.Result) {
        // Passed straight to setSpeedLimitTolerance, with no range check here.
        val speedLimitTolerance = call.arguments as Double
        navigationHolder.navigation.guidance.setSpeedLimitTolerance(speedLimitTolerance)
        return result.success(null)
    }

    private fun handleSwitchRoute(call: MethodCall, result: MethodChannel.Result) {
        val drivingRouteId = call.arguments as String
        // The string must refer to an entry stored as DRIVING_ROUTE; the result is cast to
        // DrivingRoute before switching.
        val drivingRoute = referencesCache.getReference(drivingRouteId, ReferenceType.DRIVING_ROUTE) as DrivingRoute
        navigationHolder.navigation.guidance.switchToRoute(drivingRoute)
        return result.success(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Each handler replies on result itself, and names not listed here get notImplemented.
        when (call.method) {
            "customSpeedLimits" -> {
                return handleCustomSpeedLimits(call, result)
            }
            "getCurrentRoute" -> {
                return handleCurrentRoute(call, result)
            }
            "getFastestAlternative" -> {
                return handleFastestAlternative(call, result)
            }
            "getLegalSpeedLimits" -> {
                return handleLegalSpeedLimits(call, result)
            }
            "getRoadName" -> {
                return handleRoadName(call, result)
            }
            "getSpeedLimitStatus" -> {
                return handleSpeedLimitStatus(call, result)
            }
            "getSpeedLimits" -> {
                return handleSpeedLimits(call, result)
            }
            "getSpeedLimitsRules" -> {
                return handleSpeedLimitsRules(call, result)
            }
            "setEnableAlternatives" -> {
                return handleSetEnableAlternatives(call, result)
            }
            "setEnableReroutes" -> {
                return handleSetEnableReroutes(call, result)
            }
            "setSpeedLimitTolerance" -> {
                return handleSetSpeedLimitTolerance(call, result)
            }
            "switchRoute" -> {
                return handleSwitchRoute(call, result)
            }
            else -> return result.notImplemented()
        }
    }
}
