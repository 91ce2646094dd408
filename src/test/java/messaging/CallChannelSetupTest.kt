/*
 * Robolectric tests that build a CallChannelSetup against the shadowed NotificationManager and
 * read back the channel "calls_v3". Each test seeds no older channel, a "calls_v2" one or a
 * "calls_v1" one, and then constructs the setup. Nothing else is called, so the constructor alone
 * must create the new channel and delete any older one. The checks cover the new channel's sound,
 * vibration, badge, lights, DND and lockscreen settings, its group, and whether the older channel
 * is gone.
 */
package messaging

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.CallChannelSetup
import unnamed.CallChannelGroupProvider

/** The calls notification channel: made silent on a fresh install, carrying the user's choices over from the older channel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CallChannelSetupTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val manager = context.getSystemService(NotificationManager::class.java)!!
    /**
     * The provider only hands over a group id. It must equal the group registered in init, because
     * every test asserts that id as the new channel's group.
     */
    private val group = object : CallChannelGroupProvider {
        override fun channelGroupId() = "messenger"
    }

    init {
        // JUnit builds a new instance for each test method, so the group exists before every test
        // body runs.
        manager.createNotificationChannelGroup(NotificationChannelGroup("messenger", "Messenger"))
    }

    @Test
    fun aFreshInstallGetsASilentCallsChannel() {
        CallChannelSetup(context, group)
        val channel = manager.getNotificationChannel("calls_v3")!!
        assertNull(channel.sound)
        // The pattern is a zero-length pause followed by a zero-length buzz, so the channel never
        // vibrates.
        assertArrayEquals(longArrayOf(0, 0), channel.vibrationPattern)
        assertFalse(channel.canShowBadge())
        assertFalse(channel.shouldShowLights())
        assertEquals("messenger", channel.group)
    }

    @Test
    fun theOlderChannelsChoicesAreCarriedOverAndItIsRemoved() {
        // Badge and lights are switched on here, while a fresh install leaves them off. Seeing
        // them on in "calls_v3" therefore shows they were copied from this channel.
        manager.createNotificationChannel(NotificationChannel("calls_v2", "Calls", NotificationManager.IMPORTANCE_HIGH).apply {
            setShowBadge(true)
            enableLights(true)
            setBypassDnd(true)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        })
        CallChannelSetup(context, group)
        val channel = manager.getNotificationChannel("calls_v3")!!
        assertTrue(channel.canShowBadge())
        assertTrue(channel.shouldShowLights())
        assertTrue(channel.canBypassDnd())
        assertEquals(Notification.VISIBILITY_PUBLIC, channel.lockscreenVisibility)
        assertEquals("messenger", channel.group)
        // After the migration the older channel has been deleted, not just left beside the new
        // one.
        assertNull(manager.getNotificationChannel("calls_v2"))
    }

    @Test
    fun theFirstChannelsBadgeChoiceIsCarriedOver() {
        // There is no "calls_v2" here, only "calls_v1" with its badge switched on. The migration
        // must read this older id as well.
        manager.createNotificationChannel(NotificationChannel("calls_v1", "Calls", NotificationManager.IMPORTANCE_HIGH).apply {
            setShowBadge(true)
        })
        CallChannelSetup(context, group)
        val channel = manager.getNotificationChannel("calls_v3")!!
        assertTrue(channel.canShowBadge())
        assertEquals("messenger", channel.group)
        assertNull(manager.getNotificationChannel("calls_v1"))
    }
}
