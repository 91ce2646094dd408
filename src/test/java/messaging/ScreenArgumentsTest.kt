/*
 * Stores each screen's arguments with toBundle and passes the bundle through a real Parcel write
 * and read. MessengerArguments.fromBundle must then rebuild an equal object. It picks the argument
 * type from the key string kept in the bundle. A bundle whose key names no known screen is
 * expected to throw IllegalStateException with the unknown key in its message.
 */
package messaging

import android.os.Bundle
import android.os.Parcel
import com.yandex.messaging.internal.ExistingChat
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.navigation.MessengerArguments
import com.yandex.messaging.ui.statuses.EditStatusArguments
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.yandex.messaging.sdk.ChatFilterParams
import unnamed.ChatListFragmentArgs
import unnamed.ChatSource
import unnamed.PollInfoArguments

/** A1's screens get their arguments back from the bundle the router stored, by the key it holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScreenArgumentsTest {
    /**
     * Writes the bundle to a Parcel, rewinds it with setDataPosition(0) and reads a new Bundle
     * back. The class loader is set so the nested values unpack with the test's classes, and the
     * parcel is recycled once read.
     */
    private fun throughParcel(bundle: Bundle): Bundle {
        val parcel = Parcel.obtain()
        bundle.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return Bundle.CREATOR.createFromParcel(parcel).also { it.classLoader = javaClass.classLoader; parcel.recycle() }
    }

    @Test
    fun eachScreenComesBackAsItWasStored() {
        val chat = ChatTimelineParams(ChatSource.Timeline, ExistingChat("0/0/abc"), messageRef = ServerMessageRef("0/0/abc", 1700000000L), isReplyMode = true)
        val poll = PollInfoArguments(ChatSource.Timeline, "0/0/abc", 1700000000L)
        // The chat list a host app embeds keeps its options; compact mode not asked for stays null.
        val list = ChatListFragmentArgs(ChatSource.LinkCheck, enableChatItemMenu = true, filterBy = ChatFilterParams(listOf(3)))
        // assertEquals relies on each argument class's equals, so every field has to survive both
        // the bundle and the parcel.
        for (arguments in listOf(chat, poll, list, EditStatusArguments(ChatSource.Timeline, null))) {
            assertEquals(arguments, MessengerArguments.fromBundle(throughParcel(arguments.toBundle())))
        }
    }

    @Test
    fun anUnknownScreenKeyIsRefused() {
        // Overwrites the stored key with one that no screen is registered under.
        val bundle = PollInfoArguments(ChatSource.Timeline, "0/0/abc", 1L).toBundle().apply {
            putString("Messaging.Arguments.Key", "Messaging.Arguments.Key.Nowhere")
        }
        val error = runCatching { MessengerArguments.fromBundle(bundle) }.exceptionOrNull()
        // The message must match exactly, key included.
        assertTrue(error is IllegalStateException && error.message == "Unknown key Messaging.Arguments.Key.Nowhere")
    }
}
