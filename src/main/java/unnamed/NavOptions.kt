/*
 * Bundles navigation settings with defaults: the DEFAULT flag, no pop target, default animations,
 * hidden soft input, and adding to the back stack.
 */
package unnamed

import android.view.View
import com.yandex.messaging.navigation.lib.NavFlag
import com.yandex.messaging.navigation.lib.Screen
import com.yandex.messaging.navigation.lib.SoftInputMode

data class NavOptions(
    val navFlag: NavFlag = NavFlag.DEFAULT,
    val popupTo: Screen? = null,
    val popupToInclusive: Boolean = false,
    val sharedElements: Map<View, String>? = null,
    val navAnimations: NavAnimations = NavAnimations.Companion.createDefault(),
    val softInputMode: SoftInputMode = SoftInputMode.HIDDEN,
    val backStack: List<Screen>? = null,
    val addToBackStack: Boolean = true
) {
    init {
        // A prebuilt backStack is accepted only with CLEAR_TASK. A non-empty list with any other
        // flag fails a debug assertion, and the check is skipped when assertions are disabled. An
        // empty or null list always passes.
        if (!DebugAsserts.isDisabled() && !backStack.isNullOrEmpty() && navFlag != NavFlag.CLEAR_TASK) {
            DebugAsserts.fail("backStack supported only with NavFlag.CLEAR_TASK flag")
        }
    }
}
