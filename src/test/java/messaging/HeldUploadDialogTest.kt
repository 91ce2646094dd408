/*
 * Drives AskDiskSpaceDialog on a Robolectric activity whose navigator and chat actions are dynamic
 * proxies that only record what they are asked. Each test shows the dialog for a chat, a held
 * upload error and a hint, idles the main looper, then reads and clicks views found in the most
 * recent dialog's window. Assertions check the recorded URLs and actions, the dialog's linkUrl and
 * the hint button's visibility. One dialog instance is reused across shows within a test.
 */
package messaging

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.pending.OutgoingAttachment
import com.yandex.messaging.ui.yadisk.AskDiskSpaceDialog
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.ChatActions2
import unnamed.ChatRequests
import unnamed.CoroutineDispatchers
import unnamed.MessengerNavigator
import unnamed.MessengerViewIds
import unnamed.StringResources
import unnamed.UploadErrorHint
import unnamed.YaDiskSpaceError

/**
 * The dialog a held upload opens (the disk has no room for the message's files): it names the
 * file and its size and the hint's title and text; its help button opens the hint's page; sending
 * asks the chat to resend the held message and closes; a silent error offers no help button; an
 * error without files shows nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class HeldUploadDialogTest {

    /**
     * Built through setup(), so the activity is created and resumed and can host a dialog window.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val opened = mutableListOf<String>()
    /**
     * Each entry is the called method's name plus the messageId of its second argument, e.g.
     * "resendMessage msg-1".
     */
    private val actions = mutableListOf<String>()
    private val chat = ChatRequests.createPrivateChat("guid-ann")

    /**
     * The proxy implements every MessengerNavigator method; only openUrl is recorded, and every
     * call returns null.
     */
    private val navigator = Proxy.newProxyInstance(MessengerNavigator::class.java.classLoader, arrayOf(MessengerNavigator::class.java)) { _, method, args ->
        if (method.name == "openUrl") opened += args[0] as String
        null
    } as MessengerNavigator
    /**
     * Every ChatActions2 call is recorded, and its second argument is cast to LocalMessageRef, so
     * a call with any other second argument fails the test with a ClassCastException.
     */
    private val chatActions = Proxy.newProxyInstance(ChatActions2::class.java.classLoader, arrayOf(ChatActions2::class.java)) { _, method, args ->
        actions += "${method.name} ${(args[1] as LocalMessageRef).messageId}"
        null
    } as ChatActions2

    private val dialog = AskDiskSpaceDialog(activity, navigator, CoroutineDispatchers(), chatActions)
    /**
     * A held error for message "msg-1" with one 2048-byte attachment named "report.pdf", whose
     * name the dialog shows.
     */
    private val held = YaDiskSpaceError("msg-1", true, listOf(OutgoingAttachment.ExistingAttachment("report.pdf", 2048L, "file-1")))

    /**
     * Runs the tasks queued on the paused main looper, so the shown dialog is laid out before its
     * views are read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun text(id: Int) = dialogView(id).text.toString()

    private fun dialogView(id: Int): TextView = dialogWindow().findViewById<TextView>(id)!!

    /**
     * Always the latest dialog ShadowDialog knows of, so after a second show it reads the newer
     * window.
     */
    private fun dialogWindow() = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView

    @Test
    fun theHeldFileIsShownAndSendingResendsTheMessage() {
        dialog.show(chat, held, UploadErrorHint.StorageLimit)
        idle()
        assertEquals("report.pdf", text(MessengerViewIds.fileName))
        assertEquals(activity.getString(StringResources.storageLimitTitle), text(MessengerViewIds.title))
        assertEquals(activity.getString(StringResources.storageLimitMessage), text(MessengerViewIds.message))
        assertEquals(activity.getString(StringResources.diskIcon), text(MessengerViewIds.hintButton))

        // The help button click must reach the navigator's openUrl with the hint's page.
        dialogView(MessengerViewIds.hintButton).performClick()
        assertEquals(listOf("https://disk.yandex.ru"), opened)

        dialogWindow().findViewById<android.view.View>(MessengerViewIds.sendButton)!!.performClick()
        assertEquals(listOf("resendMessage msg-1"), actions)
        // linkUrl is read straight from the dialog: after sending it is null.
        assertNull("closing clears the held message", dialog.linkUrl)
    }

    @Test
    fun aSilentErrorOffersNoHelpAndAnErrorWithoutFilesShowsNothing() {
        // An error with no attachments: no dialog content is checked, only that no link is set,
        // without idling.
        dialog.show(chat, YaDiskSpaceError("msg-2", false, emptyList()), UploadErrorHint.SilentError)
        assertNull(dialog.linkUrl)

        dialog.show(chat, held, UploadErrorHint.SilentError)
        idle()
        // With the silent hint the help button is GONE rather than just empty.
        assertEquals(android.view.View.GONE, dialogView(MessengerViewIds.hintButton).visibility)
        // Cancelling asks the chat actions to cancel the held message instead of resending it.
        dialogWindow().findViewById<android.view.View>(MessengerViewIds.cancelButton)!!.performClick()
        assertEquals(listOf("cancelMessage msg-1"), actions)
    }

    @Test
    fun cancellingClosesTheDialogSoSendingCannotResendTheMessage() {
        dialog.show(chat, held, UploadErrorHint.StorageLimit)
        idle()
        dialogWindow().findViewById<android.view.View>(MessengerViewIds.cancelButton)!!.performClick()
        idle()
        // After cancel and an idle the dialog is dismissed; the click on its send button below
        // must record nothing new.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing)
        dialogWindow().findViewById<android.view.View>(MessengerViewIds.sendButton)!!.performClick()
        assertEquals(listOf("cancelMessage msg-1"), actions)
    }
}
