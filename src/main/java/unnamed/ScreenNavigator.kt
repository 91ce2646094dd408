package unnamed

import android.os.Bundle
import com.yandex.messaging.navigation.lib.Screen

/**
 * Moves between the messenger's screens inside one activity (FragmentScreenNavigator): pushes a
 * screen with options, goes up, and keeps its stack across the activity's saved state.
 */
interface ScreenNavigator {

    /** The screens on the stack, bottom first. */
    val backStack: List<Screen>

    /** Goes up one screen; false at the root. */
    fun canNavigateUp(): Boolean

    /** Goes up to [screen], handing it [newArgs]; false when nothing was popped. */
    fun navigateUpTo(screen: Screen, newArgs: Bundle?): Boolean

    /** Whether a screen with this key is on the stack. */
    fun containsScreen(key: String): Boolean

    fun navigate(screen: Screen, args: Bundle? = null, navOptions: NavOptions? = null)

    fun saveState(bundle: Bundle)

    fun restoreState(bundle: Bundle?)
}
