/*
 * Streams mode changes of one named guidance camera to Flutter. Starting the stream adds a
 * CameraListener to that camera. Each change then emits a map with the encoded camera mode, and
 * cancelling removes the same listener.
 */
package unnamed

import com.yandex.mapkit.navigation.guidance_camera.CameraListener
import io.flutter.embedding.engine.plugins.FlutterPlugin

class CameraModeListenerChannel(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val guidanceCameraGetterHolder: GuidanceCameraProvider,
    typeName: String,
) : PluginChannelBase(
    binding,
    "guidance_camera_listener/${typeName.lowercase()}",
) {
    private val typeName: String

    init {
        this.typeName = typeName
    }

    private var listener: CameraListener? = null

    /**
     * Evaluated on every access, so adding the listener, removing it and building an event each
     * look the camera up by typeName through the provider.
     */
    private val camera get() = guidanceCameraGetterHolder.getter.camera(typeName)

    override fun onListenStream(arguments: Any?) {
        val listener = CameraListener(::sendCameraModeChanged)
        camera.addListener(listener)
        this.listener = listener
    }

    /**
     * Cancelling with no stored listener does nothing; otherwise the instance added in
     * onListenStream is removed and cleared.
     */
    override fun onCancelStream(arguments: Any?) {
        listener?.let {
            camera.removeListener(it)
            listener = null
        }
    }

    // ---- events

    private fun sendCameraModeChanged() {
        emitResult(::buildCameraModeEvent)
    }

    private fun buildCameraModeEvent(): Any? {
        val cameraMode = camera.cameraMode()

        return mapOf(
            "type" to "onCameraModeChanged",
            "cameraMode" to CameraModeMapper.encode(cameraMode),
        )
    }
}
