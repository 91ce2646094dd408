/*
 * Serves the Flutter method channel named indoor_plan_controller, letting Dart read or set the
 * active level of an indoor plan kept in the shared references cache, or drop that plan's
 * reference. Each handler casts the call arguments to a string-keyed map, reads refId, and looks
 * the plan up under the INDOOR_PLAN reference type.
 */
package unnamed

import com.yandex.mapkit.indoor.IndoorPlan
import ru.brarinor.flutter_yandex_mapkit.ReferenceType
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

public class IndoorPlanController(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val referencesCache: ReferencesCache,
) : FlutterMethodChannelPlugin(
    binding = binding,
    channelName = "indoor_plan_controller",
) {
    public override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // A method name not listed here gets no reply at all, neither success nor notImplemented.
        when (call.method) {
            "setActiveLevelId" -> handleSetActiveLevelId(call = call, result = result)
            "dispose" -> handleDispose(call = call, result = result)
            "getActiveLevelId" -> handleGetActiveLevelId(call = call, result = result)
        }
    }

    private fun handleDispose(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        val arguments: Map<String, Any?> = call.arguments as Map<String, Any?>
        val refId: String = arguments["refId"] as String
        disposePlan(refId = refId)
        result.success(null)
    }

    private fun handleSetActiveLevelId(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        val arguments: Map<String, Any?> = call.arguments as Map<String, Any?>
        val levelId: String = arguments["levelId"] as String
        val refId: String = arguments["refId"] as String
        // When no plan is cached under refId the assignment is skipped and the call still reports
        // success.
        getIndoorPlan(id = refId)?.activeLevelId = levelId
        result.success(null)
    }

    private fun handleGetActiveLevelId(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        val arguments: Map<String, Any?> = call.arguments as Map<String, Any?>
        val refId: String = arguments["refId"] as String
        // Replies null when no plan is cached under refId.
        result.success(getIndoorPlan(id = refId)?.activeLevelId)
    }

    private fun getIndoorPlan(id: String): IndoorPlan? {
        return referencesCache.getReference(id, ReferenceType.INDOOR_PLAN) as IndoorPlan?
    }

    /**
     * Removes the cache entry only.
     */
    private fun disposePlan(refId: String) {
        referencesCache.removeReference(refId, ReferenceType.INDOOR_PLAN)
    }
}
