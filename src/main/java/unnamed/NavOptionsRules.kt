package unnamed

import com.yandex.messaging.navigation.lib.NavFlag
import com.yandex.messaging.ui.main.MainFragment

/** Rules that adjust a screen's navigation options to the navigator's back stack. */
object NavOptionsRules {
    /**
     * A screen opened where the main screen is not in the back stack (straight from a link or a
     * notification) goes on a fresh stack with the main screen under it, so going back leads to the
     * chat list; otherwise the options stay as they are.
     */
    fun clearTaskToMain(options: NavOptions, navigator: ScreenNavigator): NavOptions {
        val main = createScreen(MainFragment::class, null)
        if (navigator.containsScreen(main.key)) return options
        return options.copy(navFlag = NavFlag.CLEAR_TASK, backStack = listOf(main))
    }
}
