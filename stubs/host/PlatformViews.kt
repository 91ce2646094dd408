// The start console's `view` line (host stand-in): Dart's side of creating a platform view, as Flutter's
// AndroidView widget does it: a `create` call on flutter/platform_views with a new view id, the view type and
// the creation params encoded with the codec the factory registered under that type reads.
package host

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.platform.PlatformViewRegistryImpl

object PlatformViews {
    const val CHANNEL = "flutter/platform_views"
    private var nextId = 0

    /** Asks the engine for a view of [viewType]; returns the view's id and the engine's reply. */
    fun create(engine: FlutterEngine, dart: Dart, viewType: String, params: Any?): Pair<Int, Dart.Reply?> {
        val id = nextId++
        val args = mutableMapOf<String, Any?>("id" to id, "viewType" to viewType, "direction" to 0, "hybrid" to true)
        val factory = (engine.platformViewsController.registry as PlatformViewRegistryImpl).getFactory(viewType)
        if (params != null && factory != null) {
            val encoded = factory.createArgsCodec.encodeMessage(params)
            args["params"] = ByteArray(encoded.position()).also { encoded.flip(); encoded.get(it) }
        }
        return id to dart.call(CHANNEL, "create", args)
    }
}
