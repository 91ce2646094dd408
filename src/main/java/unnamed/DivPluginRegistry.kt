package unnamed

import com.yandex.messaging.div.DivController
import com.yandex.messaging.div.DivPluginDependencies

/**
 * Where the div plugin's loader is found (DivController.DepsModule asks it for the plugin's controller).
 * The first commit holds no div plugin (the div renderer is an outside SDK), so the loader builds nothing
 * and the chat takes ActivityDivController.
 */
class DivPluginRegistry private constructor() {

    val loader = Loader()

    class Loader {
        /** The plugin's controller built from [deps], or null when the plugin is absent ([deps] is then not called). */
        fun loadController(deps: () -> DivPluginDependencies): DivController? = null
    }

    companion object {
        @JvmStatic
        val instance = DivPluginRegistry()
    }
}
