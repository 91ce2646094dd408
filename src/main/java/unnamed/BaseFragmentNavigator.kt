/*
 * Shows one screen at a time in a container view by replacing fragments through the host
 * fragment's child fragment manager. Each screen key maps to a cached fragment instance and to the
 * last instance state taken when that screen left the container, so returning to a screen restores
 * it. navigate snapshots the outgoing fragment before swapping in the incoming one. saveState and
 * restoreState carry those snapshots across a Bundle under keys prefixed with "state#_". The
 * container is obtained lazily, so containerProvider is first called on the first navigation or
 * save.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.yandex.messaging.navigation.lib.Screen
import com.yandex.messaging.ui.chatlist.ChatListFragment
import com.yandex.messaging.ui.settings.SettingsComposeFragment
import com.yandex.messaging.ui.threadlist.ThreadListFragment

open class BaseFragmentNavigator(
    private val activity: Activity,
    fragment: Fragment,
    containerProvider: () -> FrameLayout,
) {

    private val container by lazy(containerProvider)

    private val fragmentManager = fragment.childFragmentManager
    /**
     * Fragment instances by screen key, reused by later navigations to the same screen; entries
     * are added by createFragment and are not removed.
     */
    private val fragments = mutableMapOf<String, Fragment>()
    /**
     * Last saved instance state per screen key, filled when a screen leaves the container and
     * replaced wholesale by restoreState.
     */
    private val savedStates = mutableMapOf<String, Fragment.SavedState?>()
    private val fragmentFactory = fragmentManager.fragmentFactory

    private fun createFragment(screen: Screen): Fragment {
        return fragmentFactory.instantiate(activity.classLoader, screen.className)
            .also { fragments[screen.key] = it }
    }

    //region Container
    private val containerId: Int get() = container.id
    //endregion

    //region Navigator
    private fun isScreenAdded(screen: Screen): Boolean {
        // False when no fragment carries this tag, so only a screen that is currently added counts
        // as already shown.
        return fragmentManager.findFragmentByTag(screen.key)?.isAdded == true
    }

    private fun saveCurrentState() {
        // Runs while the outgoing fragment is still in the container, and keys its state by the
        // screen that createScreen builds from the fragment's class.
        fragmentManager.findFragmentById(containerId)?.let { currentFragment ->
            savedStates[createScreen(currentFragment::class).key] = fragmentManager.saveFragmentInstanceState(currentFragment)
        }
    }

    protected fun navigate(screen: Screen, args: Bundle) {
        if (isScreenAdded(screen)) {
            // we are trying to navigate to the same fragment
            return
        }

        if (fragmentManager.isStateSaved) {
            // we are trying to navigate after onSaveInstanceState
            // ignore navigation to avoid crash
            if (!Assertions.isSilent()) {
                Assertions.fail("BaseFragmentNavigator: FragmentManager has already saved its state")
            }
            return
        }

        val fragment = fragments.getOrElse(screen.key) {
            createFragment(screen)
        }

        fragment.arguments = args

        // Applied before the transaction, while the fragment is not added, so it comes back with
        // the state it had when it was last replaced.
        savedStates[screen.key]?.let { savedState ->
            fragment.setInitialSavedState(savedState)
        }

        saveCurrentState()

        fragmentManager.beginTransaction().apply {
            replace(containerId, fragment, screen.key)
            commit()
        }
    }

    open fun navigateToChatList(arguments: ChatListFragmentArgs) {
        navigate(
            screen = createScreen(ChatListFragment::class, null),
            args = arguments.toBundle()
        )
    }

    open fun navigateToThreadList(arguments: ThreadListArguments) {
        navigate(
            screen = createScreen(ThreadListFragment::class, null),
            args = arguments.toBundle()
        )
    }

    open fun navigateToSettings(arguments: SettingsArguments) {
        navigate(
            screen = createScreen(SettingsComposeFragment::class, null),
            args = arguments.toBundle()
        )
    }

    fun restoreState(savedState: Bundle?) {
        if (savedState != null) {
            savedStates.clear()
            // A non-null bundle replaces all snapshots, reading the "state#_" keys that saveState
            // writes; a null bundle leaves the map as it is.
            savedState.keySet()
                .filter { it.startsWith("state#") }
                .forEach { key ->
                    savedStates[key.removePrefix("state#_")] = ParcelableBundles.getParcelable(savedState, key, Fragment.SavedState::class.java)
                }
        }
    }

    fun saveState(outState: Bundle) {
        saveCurrentState()

        savedStates.forEach { (key, state) ->
            if (state != null) {
                outState.putParcelable("state#_$key", state)
            }
        }
    }
    //endregion

    companion object
}
