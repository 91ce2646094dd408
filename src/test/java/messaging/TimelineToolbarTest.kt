package messaging

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.yandex.messaging.ui.timeline.TimelineFragmentUi
import com.yandex.messaging.ui.timeline.TimelineToolbarContentBrick
import com.yandex.messaging.ui.timeline.TimelineToolbarUi
import com.yandex.messaging.ui.toolbar.MessengerToolbarUi
import com.yandex.messaging.ui.toolbar.ToolbarBackWithCounterBrick
import com.yango.driver.beta.R
import dagger.Lazy
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.ChatListFragmentArgs
import unnamed.ChatRequests
import unnamed.ChatSource
import unnamed.MessengerNavigator
import unnamed.ToolbarArguments
import unnamed.ToolbarMenuController
import com.yandex.messaging.ui.toolbar.BackButtonToolbar
import com.yandex.messaging.ui.toolbar.BaseBackButtonBrick
import com.yandex.messaging.ui.toolbar.BaseToolbarConfiguration
import org.junit.Assert.assertFalse

/**
 * The chat screen's toolbar (TimelineToolbarUi over the view DSL, put on top of TimelineFragmentUi):
 * the back button steps back in a thread and goes up to the chat list in a chat; without back the
 * toolbar holds no back button; the content slot hides and shows; a hidden toolbar takes no space.
 * The chat-create chooser's toolbar (ToolbarMenuController) takes its title and action as one pair.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TimelineToolbarTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val calls = ArrayList<Pair<String, Any?>>()
    private val router = Proxy.newProxyInstance(
        MessengerNavigator::class.java.classLoader, arrayOf(MessengerNavigator::class.java)
    ) { _, method, args -> calls += method.name to args?.firstOrNull(); null } as MessengerNavigator

    private fun config(visible: Boolean, back: Boolean) = object : MessengerToolbarUi.Config {
        override fun isVisible() = visible
        override fun isBackEnabled() = back
    }

    private val noContent = Lazy<TimelineToolbarContentBrick> { throw AssertionError("content asked for") }

    private fun toolbar(chatId: String, back: Boolean = true, visible: Boolean = false): Pair<TimelineToolbarUi, ToolbarBackWithCounterBrick> {
        val brick = ToolbarBackWithCounterBrick(activity, router)
        val ui = TimelineToolbarUi(activity, config(visible, back), noContent, ChatRequests.createExistingChat(chatId), Lazy { brick })
        activity.setContentView(TimelineFragmentUi(activity, ui).root)
        return ui to brick
    }

    @Test
    fun backInAChatGoesUpToTheChatListAndInAThreadStepsBack() {
        val (chatUi, chatBack) = toolbar("0/0/a")
        assertSame(chatBack.view, (chatUi.brickSlot.slotView as ViewGroup).getChildAt(0))
        chatBack.view.performClick()
        assertEquals(listOf("openChannel" to ChatListFragmentArgs(ChatSource.TimelineToolbar)), calls)

        calls.clear()
        val (_, threadBack) = toolbar("0/0/a/1000")
        threadBack.view.performClick()
        assertEquals(listOf<Pair<String, Any?>>("goBack" to null), calls)
    }

    @Test
    fun withoutBackTheToolbarHoldsNoBackButton() {
        val (ui, _) = toolbar("0/0/a", back = false)
        assertNull(ui.brickSlot.slotView.parent)
        assertEquals(View.GONE, ui.root.visibility)
    }

    @Test
    fun contentSlotHidesAndShows() {
        val (ui, _) = toolbar("0/0/a")
        val slot = ui.toolbar.findViewById<View>(R.id.messaging_toolbarContentSlot)!!
        ui.hideContent()
        assertEquals(View.GONE, slot.visibility)
        ui.showContent()
        assertEquals(View.VISIBLE, slot.visibility)
    }

    @Test
    fun chooserToolbarTakesTitleAndActionAsAPairAndHidesTheAction() {
        val ui = BackButtonToolbar(activity, BaseToolbarConfiguration(), Lazy { BaseBackButtonBrick(activity) })
        val secondary = ToolbarMenuController(ui, ToolbarArguments(ChatSource.ChatCreate, showSecondaryActionText = true))
        activity.setContentView(secondary.view)
        assertEquals(activity.getString(R.string.messaging_secondary_title), ui.titleView.text.toString())
        assertEquals(activity.getString(R.string.messaging_secondary_action), secondary.actionMenuItem.title.toString())
        assertFalse(secondary.actionMenuItem.isVisible)
        assertEquals(View.GONE, ui.brickSlot.slotView.visibility)
    }
}
