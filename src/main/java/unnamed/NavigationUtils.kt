/*
 * Rewrites NavOptions into a clear-task navigation with a fade, returning them unchanged when
 * nothing needs rebuilding.
 */
package unnamed

import com.yandex.messaging.navigation.lib.NavFlag
import com.yandex.messaging.navigation.lib.Screen
import com.yandex.messaging.ui.main.MainFragment

/**
 * If a main screen is already present, nothing changes; otherwise the task is rebuilt with
 * MainFragment, opened for ChatSource.Main, as the only back-stack entry.
 */
fun NavOptions.clearTaskToMain(navigator: ScreenNavigator): NavOptions {
    if (navigator.containsScreen(createScreen(MainFragment::class, null).key))
        return this

    return copy(
        navFlag = NavFlag.CLEAR_TASK,
        navAnimations = NavAnimations.FADE,
        backStack = listOf<Screen>(
            createScreen(MainFragment::class, MainScreenArguments(ChatSource.Main).toBundle())
        ),
    )
}

fun NavOptions.clearTaskWithStack(backStack: List<Screen>): NavOptions {
    if (backStack.isEmpty())
        return this

    return copy(
        navFlag = NavFlag.CLEAR_TASK,
        navAnimations = NavAnimations.FADE,
        backStack = backStack,
    )
}
