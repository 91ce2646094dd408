package unnamed

import com.yandex.mapkit.navigation.guidance_camera.Camera
import com.yandex.mapkit.navigation.transport.Type

/**
 * Gives the guidance camera for a key: "directions" is the car navigation's camera, any other key
 * names a transport type and gives that type's camera.
 */
class GuidanceCameraFactory(
    private val layerHolder: NavigationLayerHolder,
    private val typeHolder: NavigationControllersHolder,
) {
    private val directionsCamera: Camera get() = layerHolder.get().camera

    fun camera(typeName: String): Camera =
        if (typeName == "directions") directionsCamera
        else typeHolder.get().getSecondary(Type.valueOf(typeName)).camera()
}
