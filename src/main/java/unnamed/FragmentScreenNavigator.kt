// setDrawDisappearingViewsLast is internal to fragment's Kotlin (public in its bytecode): called as written.
@file:Suppress("INVISIBLE_REFERENCE")

package unnamed

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.yandex.messaging.navigation.lib.NavFlag
import com.yandex.messaging.navigation.lib.Screen
import com.yandex.messaging.navigation.lib.SoftInputMode

/**
 * Keeps its own list of screen keys in step with the FragmentManager back stack. Each fragment is
 * tagged with its 1-based stack position and its key, and that tag also names its back-stack
 * entry. commitCallback runs after every committed forward navigation.
 */
internal class FragmentScreenNavigator(
    private val activity: FragmentActivity,
    private val commitCallback: (Screen) -> Unit,
    containerProvider: () -> FragmentContainerView
) : ScreenNavigator {

    private val fragmentManager = activity.supportFragmentManager
    /**
     * Screen keys from bottom to top. The key at 0-based index i belongs to the fragment tagged
     * "(i+1)-key".
     */
    private val backStackIds = ArrayDeque<String>()

    /**
     * The provider runs only on first use of the container, not when the navigator is built.
     */
    private val containerLazy = lazy(containerProvider)
    private val container: FragmentContainerView
        get() = containerLazy.value

    private var stackChangeListener: (() -> Unit)? = null

    /**
     * Rebuilds the screens by looking up each fragment by its positional tag. Entries whose
     * fragment is not found are left out, so the list can be shorter than backStackIds.
     */
    override val backStack: List<Screen> get() {
        return backStackIds.mapIndexedNotNull { index, id ->
            fragmentManager.findFragmentByTag(fragmentTag(index + 1, id))?.let {
                createScreen(it::class, it.arguments)
            }
        }
    }

    /**
     * Starts disabled. updateBackCallback enables it only while more than one screen is stacked,
     * so back on the root screen falls through to the activity.
     */
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            hideSoftInput()
            popBackStack()
        }
    }

    private val containerId get() = container.id

    /**
     * For example, a third screen with key "chat" gets the tag "3-chat".
     */
    private fun fragmentTag(backStackIndex: Int, destId: String) = "$backStackIndex-$destId"

    init {
        // Detaches the callback from any dispatcher before registering it against the activity's
        // lifecycle.
        backCallback.remove()
        activity.onBackPressedDispatcher.addCallback(activity, backCallback)
    }

    private fun currentFragment(): Fragment? {
        // The top screen sits at position size, so that is the index used to build its tag.
        val fragmentTag = backStackIds.lastOrNull()?.let { fragmentTag(backStackIds.size, it) }
        return fragmentTag?.let { fragmentManager.findFragmentByTag(it) }
    }

    private fun getInputMethodManager(context: Context): InputMethodManager? =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    private fun hideSoftInput() {
        getInputMethodManager(activity)?.let {
            if (it.isActive) {
                it.hideSoftInputFromWindow(container.windowToken, 0)
            }
        }
    }

    private fun showSoftInput() {
        getInputMethodManager(activity)?.let {
            it.showSoftInput(container, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun updateBackCallback() {
        backCallback.isEnabled = backStackIds.size > 1
        stackChangeListener?.invoke()
    }

    private fun applySoftInputMode(softInputMode: SoftInputMode) {
        when (softInputMode) {
            SoftInputMode.HIDDEN -> hideSoftInput()
            SoftInputMode.VISIBLE -> showSoftInput()
            SoftInputMode.UNCHANGED -> { /* no-op */ }
        }.let { }
    }

    /**
     * Despite its name, this performs the pop. It returns true when a non-root screen was removed
     * and false on the root screen.
     */
    override fun canNavigateUp(): Boolean {
        return if (backStackIds.size > 1) {
            hideSoftInput()
            popBackStack()
        } else {
            false
        }
    }

    fun popBackStack(): Boolean {
        // Refuses to act once the FragmentManager has saved its state.
        if (fragmentManager.isStateSaved) return false
        if (backStackIds.isEmpty()) return false

        // Before a pop, disappearing views are not drawn last, so the exiting fragment is not
        // drawn over the one being revealed. navigate sets the opposite before moving forward.
        container.setDrawDisappearingViewsLast(false)

        // Pops the entry named by the top tag, together with everything above it. The top key is
        // then dropped from the deque whatever the FragmentManager did.
        fragmentManager.popBackStack(
            fragmentTag(backStackIds.size, backStackIds.last()),
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        backStackIds.removeLast()
        updateBackCallback()
        return true
    }

    override fun navigateUpTo(screen: Screen, newArgs: Bundle?): Boolean {
        hideSoftInput()
        // Keeps the target screen and pops only what lies above it.
        val result = popUntil(screen, inclusive = false)
        if (newArgs != null) {
            (currentFragment() as? RestorableState)?.restoreFrom(newArgs)
        }
        return result
    }

    /**
     * Walks down from the top, counting screens to pop until the key is found. For [a,b,c] and
     * target b, inclusive=false pops only c, while inclusive=true pops c and b. An unknown key
     * pops nothing and returns false. A non-inclusive target that is already on top gives a count
     * of zero and returns false.
     */
    private fun popUntil(screen: Screen, inclusive: Boolean): Boolean {
        if (backStackIds.isEmpty()) {
            return false
        }
        var found = false
        var popCount = 0
        for (index in backStackIds.size - 1 downTo 0) {
            if (inclusive || backStackIds[index] != screen.key) {
                popCount++
            }
            if (backStackIds[index] == screen.key) {
                found = true
                break
            }
        }
        if (!found) {
            return false
        }
        var result = false
        for (i in 0 until popCount) {
            val popped = popBackStack()
            // Each popBackStack call can fail on its own, for example after state is saved. The
            // result is true if at least one pop succeeded.
            result = result || popped
        }
        return result
    }

    override fun containsScreen(key: String) = backStackIds.contains(key)

    override fun navigate(screen: Screen, args: Bundle?, navOptions: NavOptions?) {
        // After state is saved, navigation is dropped, with an assertion failure unless assertions
        // are disabled.
        if (fragmentManager.isStateSaved) {
            if (!Assertions.isDisabled()) {
                Assertions.fail("FragmentManager has already saved its state")
            }
            return
        }

        // With no options, the soft keyboard is hidden.
        val softInputMode = navOptions?.softInputMode ?: SoftInputMode.HIDDEN
        applySoftInputMode(softInputMode)
        // Pop up to a given destination before navigating if need to

        navOptions?.popupTo?.let { popUpTo ->
            popUntil(popUpTo, navOptions.popupToInclusive)
        }

        // CLEAR_TOP first pops everything above an existing entry with the same key. The check at
        // 227 then treats that entry as the one to replace.
        if (navOptions?.navFlag == NavFlag.CLEAR_TOP) {
            popUntil(screen, false)
        }

        if (navOptions?.navFlag == NavFlag.CLEAR_TASK) {
            // A null name with the inclusive flag pops every back-stack entry, and the deque is
            // then emptied to match.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            backStackIds.clear()

            navOptions.backStack?.let {
                for (backStackScreen in it) {
                    // Rebuilds the given stack in order. The first screen is committed without a
                    // back-stack entry so it becomes the root, and each later screen is added
                    // under its own tag.
                    val tag = fragmentTag(backStackIds.size + 1, backStackScreen.key)
                    val transaction = fragmentManager.beginTransaction()
                    val destinationFragment = fragmentManager
                        .fragmentFactory
                        .instantiate(activity.classLoader, backStackScreen.className)
                        .apply {
                            // Each fragment gets a new Bundle that holds a copy of the screen's
                            // args, so its arguments are never null.
                            arguments = Bundle().apply {
                                backStackScreen.args?.let { screenArgs -> putAll(screenArgs) }
                            }
                        }

                    transaction
                        .replace(containerId, destinationFragment, tag)
                        .setReorderingAllowed(true)
                    prepareTransaction(transaction, destinationFragment)
                    if (backStackIds.isNotEmpty()) {
                        transaction.addToBackStack(tag)
                    }
                    transaction.commit()
                    backStackIds.add(backStackScreen.key)
                }
            }
        }

        val currentDestinationId = backStackIds.lastOrNull()
        val currentDestinationTag = currentDestinationId?.let { fragmentTag(backStackIds.size, it) }
        val currentDestinationFragment = currentDestinationTag?.let { fragmentManager.findFragmentByTag(it) }

        val isReplace = navOptions?.navFlag == NavFlag.REPLACE
        // SINGLE_TOP and CLEAR_TOP replace only when the top key equals the target key. REPLACE
        // always replaces the top screen.
        val isSingleTop = navOptions?.navFlag == NavFlag.SINGLE_TOP && currentDestinationId == screen.key
        val isClearTop = navOptions?.navFlag == NavFlag.CLEAR_TOP && currentDestinationId == screen.key
        val shouldReplaceCurrent = isSingleTop || isClearTop || isReplace

        // args are copied first and screen.args after, so screen.args wins on keys that both
        // contain.
        val argsBundle = Bundle()
        if (args != null) {
            argsBundle.putAll(args)
        }
        screen.args?.let { argsBundle.putAll(it) }

        // If the top fragment accepts the new arguments through restoreFrom, it is reused and no
        // transaction is made. In that case commitCallback and updateBackCallback are skipped.
        // Otherwise a new fragment replaces it.
        if (shouldReplaceCurrent && (isSingleTop || isClearTop)) {
            if ((currentDestinationFragment as? RestorableState)?.restoreFrom(argsBundle) == true) {
                currentDestinationFragment?.arguments = argsBundle
                return
            }
        }

        val destinationFragment = fragmentManager
            .fragmentFactory
            .instantiate(activity.classLoader, screen.className)
            .apply {
                arguments = argsBundle
            }

        container.setDrawDisappearingViewsLast(true)

        val transaction = fragmentManager.beginTransaction()
        val navAnimations = navOptions?.navAnimations ?: NavAnimations.createDefault()
        transaction.setCustomAnimations(
            navAnimations.enterAnim,
            navAnimations.exitAnim,
            navAnimations.popEnterAnim,
            navAnimations.popExitAnim
        )

        // A push takes the next position and a replacement reuses the top one. With [a,b], pushing
        // c gives "3-c" and replacing with c gives "2-c". An empty stack gives "1-key".
        val destinationId = if (backStackIds.isEmpty() || !shouldReplaceCurrent) {
            fragmentTag(backStackIds.size + 1, screen.key)
        } else {
            fragmentTag(backStackIds.size, screen.key)
        }
        transaction.replace(containerId, destinationFragment, destinationId)
        prepareTransaction(transaction, destinationFragment)

        val shouldAddBackStack = (navOptions?.addToBackStack ?: true)
        // The first fragment on an empty stack never gets a back-stack entry, so it stays as the
        // root.
        if (backStackIds.isNotEmpty() && shouldAddBackStack) {
            if (shouldReplaceCurrent) {
                // When replacing above the root, the current top entry is popped and the new
                // fragment takes its slot. When only the root is present, it is swapped in place
                // with no entry. Either way, the old top key is dropped here and the new key is
                // added at 293.
                if (backStackIds.size > 1) {
                    fragmentManager.popBackStack(currentDestinationTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    transaction.addToBackStack(destinationId)
                }
                backStackIds.removeLast()
            } else {
                transaction.addToBackStack(destinationId)
            }
        }

        navOptions?.sharedElements?.forEach { (sharedElement, name) ->
            transaction.addSharedElement(sharedElement, name)
        }

        transaction
            .setReorderingAllowed(true)
            .commit()

        // Runs after commit but before backStackIds and the back callback are updated.
        commitCallback(screen)

        // With addToBackStack set to false, the fragment is still shown but its key is not
        // recorded.
        if (shouldAddBackStack) {
            backStackIds.add(screen.key)
        }
        updateBackCallback()
    }

    private fun prepareTransaction(transaction: FragmentTransaction, fragment: Fragment) {
        // No argument preparation needed for now
    }

    override fun saveState(bundle: Bundle) {
        // Only the keys are saved here.
        bundle.putStringArray(KEY_STACK_IDS, backStackIds.toTypedArray())
    }

    override fun restoreState(bundle: Bundle?) {
        // A null bundle or a missing array leaves the current stack as it is.
        bundle?.getStringArray(KEY_STACK_IDS)?.let { ids ->
            backStackIds.clear()
            backStackIds.addAll(ids)
            updateBackCallback()
        }
    }

    companion object {
        private const val KEY_STACK_IDS = "key_stack_ids"
    }
}
