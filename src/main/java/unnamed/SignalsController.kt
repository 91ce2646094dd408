package unnamed

import com.yandex.mapkit.navigation.guidance_camera.Camera

/**
 * Holds the guidance camera of one transport type; the camera is created on first use.
 */
class SignalsController : LateInitHolder<Camera>() {
    fun camera(): Camera {
        if (!hasValue()) setValue(Camera())
        return getValue()
    }
}
