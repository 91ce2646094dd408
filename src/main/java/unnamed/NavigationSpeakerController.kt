/*
 * Sets the speaker on the guidance annotator of the primary navigation controller for one
 * transport type, looking the controller up again on every call.
 */
package unnamed

import com.yandex.mapkit.annotations.Speaker
import com.yandex.mapkit.navigation.transport.Type

internal class NavigationSpeakerController(
    private val navigationControllersHolder: NavigationControllersHolder,
    private val type: Type,
) : SpeakerSetter {

    private fun getNavigationController(): NavigationController {
        return navigationControllersHolder.getValue().getPrimary(type)
    }

    override fun setSpeaker(speaker: Speaker?) {
        getNavigationController().navigator.getGuidance().getAnnotator().setSpeaker(speaker)
    }
}
