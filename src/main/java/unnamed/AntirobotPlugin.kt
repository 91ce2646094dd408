/*
 * Connects a Flutter engine to the anti-robot client. On attach it builds the client with an
 * observer on the engine's messenger and registers it as the AntiRobotApi handler. On detach it
 * clears the handler first, so no channel call reaches a disposed client, then disposes the client
 * and drops it.
 */
package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin
import ru.yandex.yx_antirobot.pigeon.ObserverBinder
import ru.yandex.yx_antirobot.pigeon.YxAntirobot

class AntirobotPlugin : FlutterPlugin {
    private var yxAntiRobot: YxAntirobot? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        val observerBinder = ObserverBinder(flutterPluginBinding.binaryMessenger)
        val yxAntiRobot = YxAntirobot(
            context = flutterPluginBinding.applicationContext,
            observer = observerBinder
        )
        AntiRobotApi.setUp(flutterPluginBinding.binaryMessenger, yxAntiRobot)
        this.yxAntiRobot = yxAntiRobot
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        AntiRobotApi.setUp(binding.binaryMessenger, null)
        yxAntiRobot?.dispose()
        yxAntiRobot = null
    }
}
