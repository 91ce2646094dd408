/*
 * Posts real notifications through the NotificationManager under Robolectric. It then sends an
 * explicit broadcast to the auto-cancel receiver, carrying optional tag and id extras, and asserts
 * which notifications stay active. The looper is drained after each broadcast so the receiver has
 * run before the check.
 */
package messaging

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.yandex.messaging.internal.authorized.chat.notifications.autocancel.CancelNotificationBroadcastReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A8: the auto-cancel receiver, as the manifest declares it in the app as it starts, removes the message notification it names. */
@RunWith(RobolectricTestRunner::class)
class MessageNotificationsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val manager = context.getSystemService(NotificationManager::class.java)!!

    /**
     * Creates the channel before every post; creating a channel that already exists does not fail.
     */
    private fun post(tag: String, id: Int) {
        manager.createNotificationChannel(NotificationChannel("messages", "Messages", NotificationManager.IMPORTANCE_DEFAULT))
        manager.notify(tag, id, Notification.Builder(context, "messages").setSmallIcon(android.R.drawable.sym_def_app_icon).build())
    }

    private fun cancelBroadcast(tag: String?, id: Int?) {
        val intent = Intent(context, CancelNotificationBroadcastReceiver::class.java)
        // Each extra is put only when it is given, so null means the intent has no such extra at
        // all.
        tag?.let { intent.putExtra("notification_tag", it) }
        id?.let { intent.putExtra("notification_id", it) }
        context.sendBroadcast(intent)
        // Lets the receiver handle the broadcast before the test reads the active notifications.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun autoCancelRemovesTheNamedNotification() {
        post("chat-1", 7)
        // Same id under another tag; only the matching tag may go.
        post("chat-2", 7)
        cancelBroadcast("chat-1", 7)
        assertEquals(listOf("chat-2"), shadowOf(manager).activeNotifications.map { it.tag })
    }

    @Test
    fun aBroadcastWithoutAnIdCancelsOnlyIdZero() {
        post("chat-1", 7)
        // With no id extra, the notification posted as 7 under this tag must stay.
        cancelBroadcast("chat-1", null)
        assertEquals(1, shadowOf(manager).activeNotifications.size)
    }
}
