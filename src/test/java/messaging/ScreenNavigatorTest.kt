package messaging

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import com.yandex.messaging.navigation.lib.NavFlag
import com.yandex.messaging.navigation.lib.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.FragmentScreenNavigator
import unnamed.NavOptions
import unnamed.ScreenNavigator
import unnamed.createScreen

/**
 * A1's screen stack (FragmentScreenNavigator, the messenger activity's navigator): screens pushed in
 * order, back and up pop one at a time down to the root, CLEAR_TOP returns to a screen already on the
 * stack, and a screen asked for after the activity saved its state is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScreenNavigatorTest {
    open class Page : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            View(inflater.context)
    }
    class ChatList : Page()
    class Chat : Page()
    class Info : Page()

    private val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    private val activity = controller.get()
    private val container = FragmentContainerView(activity).apply { id = View.generateViewId() }
    private val committed = ArrayList<String>()
    private val navigator: ScreenNavigator

    init {
        activity.setContentView(container)
        navigator = FragmentScreenNavigator(activity, { committed += it.name() }, { container })
    }

    private fun Screen.name() = className.substringAfterLast('$')
    // The fragment manager runs a commit or pop on the main looper's next turn, as the app's loop would.
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun stack() = idle().let { navigator.backStack.map { it.name() } }
    private fun shown() = idle().let { activity.supportFragmentManager.findFragmentById(container.id) }

    @Test
    fun backAndUpPopOneScreenAtATimeDownToTheRoot() {
        navigator.navigate(createScreen(ChatList::class))
        navigator.navigate(createScreen(Chat::class), Bundle().apply { putString("chat", "0/0/abc") })
        navigator.navigate(createScreen(Info::class))
        assertEquals(listOf("ChatList", "Chat", "Info"), stack())

        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(listOf("ChatList", "Chat"), stack())
        assertTrue(shown() is Chat)
        assertEquals("0/0/abc", shown()!!.arguments!!.getString("chat"))

        assertTrue(navigator.canNavigateUp())
        assertTrue(shown() is ChatList)
        assertFalse(navigator.canNavigateUp())
        // At the root back is the activity's own: it closes.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun clearTopGoesBackToTheScreenOnTheStack() {
        navigator.navigate(createScreen(ChatList::class))
        navigator.navigate(createScreen(Chat::class))
        navigator.navigate(createScreen(Info::class))
        navigator.navigate(createScreen(ChatList::class), null, NavOptions(NavFlag.CLEAR_TOP))
        assertEquals(listOf("ChatList"), stack())
        assertTrue(shown() is ChatList)
        assertFalse(navigator.canNavigateUp())
    }

    @Test
    fun aScreenAskedForAfterTheStateWasSavedIsRefused() {
        navigator.navigate(createScreen(ChatList::class))
        controller.pause().stop()
        navigator.navigate(createScreen(Chat::class))
        assertEquals(listOf("ChatList"), stack())
        assertEquals(listOf("ChatList"), committed)
    }
}
