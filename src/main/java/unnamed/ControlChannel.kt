package unnamed

import com.yandex.mapkit.Animation
import com.yandex.mapkit.navigation.guidance_camera.CameraMode
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The registrant builds this handler per key ("directions" and each transport type), but the first
 * commit holds no code for it. It drives the guidance camera of its key, whose changes
 * "guidance_camera_listener/<key>" reports: "cameraMode" reads the mode, "setCameraMode" sets it
 * by name. Other calls are not implemented.
 */
class ControlChannel(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val guidanceCameraProvider: GuidanceCameraProvider,
    private val typeName: String,
) : FlutterMethodChannelPlugin(binding, "guidance_camera/${typeName.lowercase()}") {
    private val camera get() = guidanceCameraProvider.getter.camera(typeName)

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "cameraMode" -> result.success(CameraModeMapper.encode(camera.cameraMode()))
            "setCameraMode" -> {
                camera.setCameraMode(CameraMode.valueOf((call.arguments as String).uppercase()), Animation())
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }
}
