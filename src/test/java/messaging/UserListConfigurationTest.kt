/*
 * Checks that UserListConfiguration keeps a row-menu builder in Menu mode, and that with
 * Assertions enabled it rejects one in Selectable mode by throwing an AssertionError with a fixed
 * message. With assertions left off, a Default-mode configuration with a builder is built and
 * keeps it.
 */
package messaging

import android.widget.ImageView
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.ui.userlist.UserListConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.Assertions
import unnamed.ButtonBehaviourFactory

/** A user list offers a row menu only in Menu mode: any other mode with a menu is refused where assertions are on. */
class UserListConfigurationTest {
    /**
     * A do-nothing factory. The tests only compare it by equality, so what bind does never
     * matters.
     */
    private val menu = object : ButtonBehaviourFactory {
        override fun bind(id: String, isInSet: Boolean, chat: ChatInfo, menuView: ImageView, isActionable: Boolean) = Unit
    }

    /**
     * setEnabled is called on Assertions itself, so the setting outlives a single test. Turning it
     * off after each test keeps the enabled state from reaching the next one.
     */
    @After
    fun assertionsOff() = Assertions.setEnabled(false)

    @Test
    fun aSelectableListWithAMenuIsRefused() {
        Assertions.setEnabled(true)
        val error = runCatching { UserListConfiguration(mode = UserListConfiguration.Mode.Selectable, userMenuBuilder = menu) }.exceptionOrNull()
        assertTrue(error is AssertionError && error.message == "selectable list with menu not supported")
        // Menu mode takes one.
        assertEquals(menu, UserListConfiguration(mode = UserListConfiguration.Mode.Menu, userMenuBuilder = menu).userMenuBuilder)
    }

    @Test
    fun withAssertionsOffTheInvalidListIsKept() {
        val configuration = UserListConfiguration(mode = UserListConfiguration.Mode.Default, userMenuBuilder = menu)
        assertEquals(menu, configuration.userMenuBuilder)
    }
}
