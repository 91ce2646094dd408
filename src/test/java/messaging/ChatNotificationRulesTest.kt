/*
 * Tests of how ChatNotificationBuilder and the group appearance turn a chat's messages into an
 * Android notification, with hand-written fakes for names, channels, intents, decorations and
 * avatars. Each test gets a fresh builder, which reads the shared ExperimentConfig. The
 * notification is built in a coroutine. The shortcut test turns on the global Assertions switch
 * around its calls and turns it off in finally blocks.
 */
package messaging

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.content.pm.ShortcutInfoCompat
import com.yandex.messaging.MessagingFlags
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.internal.authorized.chat.BaseChatController
import com.yandex.messaging.internal.authorized.chat.notifications.CacheObserver
import com.yandex.messaging.internal.authorized.chat.notifications.NotificationAvatarLoader
import com.yandex.messaging.internal.authorized.chat.notifications.builder.ChatNotificationBuilder
import com.yandex.messaging.internal.authorized.chat.notifications.builder.GroupChatNotificationAppearance
import com.yandex.messaging.internal.authorized.chat.notifications.builder.TurboAppNotificationAppearance
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.Assertions
import unnamed.ChatNotificationInfo
import unnamed.ChatNotificationTextHelper
import unnamed.ConversationsFeatureAvailability
import unnamed.CoroutineDispatchers
import unnamed.ExperimentConfig
import unnamed.IntentsFactory
import unnamed.MessagingStyleBuilder
import unnamed.MessengerNotifications
import unnamed.NotificationChannelHelper
import unnamed.NotificationDecorator
import unnamed.NotificationMessage
import unnamed.NotificationShortcutHelper
import unnamed.ChatRepository
import unnamed.PersistentChat
import unnamed.ShortcutsHelper
import unnamed.TimeoutAfterCompat

/** A8: how a chat's message notification is built, and the conversation shortcuts it leaves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatNotificationRulesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Internal id 5 makes the channel id "chat_5", which the group assertions expect.
     */
    private val chat = PersistentChat(5L, "0/0/team", null, false, false, false, false, null, null, null, false, false, false)
    /**
     * Both databases are proxies that answer null to every call. Every name the notification shows
     * comes from the overrides instead.
     */
    private val names = object : BaseChatController(
        context, chat,
        java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MessagingDatabase::class.java)) { _, _, _ -> null } as MessagingDatabase,
        ChatRepository(java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MessagingDatabase::class.java)) { _, _, _ -> null } as MessagingDatabase)
    ) {
        override fun getChatName(): String? = "Team"
        override fun getDefaultName(): String = "Chat"
        override fun readName(): String = "Team"
        override val currentUserName: String = "Me"
    }
    private val channels = object : NotificationChannelHelper {
        override fun getChannelId(chatInternalId: Long) = "chat_$chatInternalId"
        override fun getChatTitle(chatInternalId: Long, chatId: String, chatName: String) = chatName
        override fun getDefaultTitle(chatInternalId: Long) = "Chat"
    }
    /**
     * The title and the message text both echo the channel id, so a wrong channel would show up in
     * the notification's strings.
     */
    private val notifications = object : MessengerNotifications {
        override val notificationCategory: Int = Notification.DEFAULT_SOUND
        override fun titleFor(channelId: String, inApp: Boolean) = channelId
        override fun messageTextFor(channelId: String, inApp: Boolean, uniqueMessageId: Long) = channelId
    }
    /**
     * Distinct request codes and actions keep the PendingIntents apart, which the assertSame
     * checks rely on.
     */
    private fun pending(code: Int) =
        PendingIntent.getBroadcast(context, code, Intent("action$code"), PendingIntent.FLAG_IMMUTABLE)
    private val contentIntent = pending(1)
    private val deleteIntent = pending(2)
    private val intents = object : IntentsFactory {
        override fun getChatIntent() = Intent(Intent.ACTION_VIEW)
        // Unlike the content and delete intents, the action intent is a new PendingIntent on every
        // call.
        override fun createActionIntent(notification: CacheObserver, notificationId: Int, notificationTag: String) = pending(3)
        override fun createDeleteIntent(notification: CacheObserver) = deleteIntent
        override fun createContentIntent(notification: CacheObserver) = contentIntent
    }
    private val decorator = object : NotificationDecorator {
        override fun decorateName(name: String) = name
        override fun decorateTitle(chatId: String, chatName: String?) = chatName
        override fun getColor(iconRes: Int) = iconRes
    }
    /**
     * Each avatar is a new 2×2 bitmap. loadUsersAvatar maps only the first guid it is given.
     */
    private val avatars = object : NotificationAvatarLoader {
        private fun bitmap() = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        override suspend fun loadCurrentUserCircleAvatar() = bitmap()
        override suspend fun tryLoadCurrentUserCircleAvatar() = bitmap()
        override suspend fun loadCurrentUserSquareAvatar() = bitmap()
        override suspend fun loadUsersAvatar(guids: List<String>) = mapOf(guids.first() to bitmap())
        override suspend fun getMessageAvatar(message: NotificationMessage) = bitmap()
    }
    /**
     * JUnit makes a new test instance for each test, so the flag change in the second test does
     * not reach the others.
     */
    private val config = ExperimentConfig()

    /**
     * Message i has text "text i", id i, timestamp 1000·i and, by default, sender "user i".
     */
    private fun message(i: Int, guid: String = "user$i") =
        NotificationMessage("text $i", i.toLong(), 1000L * i, 0, guid, "User $i", null, null, null)

    private fun chatBuilder(): ChatNotificationBuilder {
        val textHelper = ChatNotificationTextHelper(chat, names, channels)
        return ChatNotificationBuilder(
            context, TimeoutAfterCompat(context), ChatNotificationInfo(chat, textHelper, notifications),
            textHelper, intents, { notifications }, decorator, config
        )
    }

    @Test
    fun aMiniAppChatListsItsLastFiveMessagesInItsChannelsGroup() {
        // The builder takes the notification's tag and id, here "chat-tag" and 7.
        val dsl = chatBuilder().DslNotificationBuilder("chat-tag", 7)
        // An empty CacheObserver is enough to make the builder ask the factory for the content and
        // delete intents.
        dsl.setNotificationInfo(object : CacheObserver {})
        dsl.setTimeoutMillis(60_000L)
        // Eight messages are given, but only the last five, 4 to 8, appear as text lines. The main
        // text is the newest, "text 8".
        dsl.setAppearance(TurboAppNotificationAppearance(context, names, avatars, (1..8).map { message(it) }))
        val notification = runBlocking { dsl.build() }

        assertEquals(Notification.CATEGORY_MESSAGE, notification.category)
        // The group is the chat's channel id, and GROUP_ALERT_CHILDREN sets how the group alerts.
        assertEquals("chat_5", notification.group)
        assertEquals(Notification.GROUP_ALERT_CHILDREN, notification.groupAlertBehavior)
        assertEquals(60_000L, notification.timeoutAfter)
        // A tap opens the chat; a swipe reports the dismissal.
        assertSame(contentIntent, notification.contentIntent)
        assertSame(deleteIntent, notification.deleteIntent)
        // The mark-as-read action is on by default.
        assertEquals(1, notification.actions.size)
        assertEquals("Team", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("text 8", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val lines = notification.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)!!.map { it.toString() }
        assertEquals((4..8).map { "text $it" }, lines)
    }

    @Test
    fun theActionFollowsTheExperimentAndAShownChannelTitleLeavesTheGroup() {
        // With the mark-as-read flag off, the notification has no actions at all, so actions is
        // null rather than empty.
        config.update(mapOf(MessagingFlags.allowMarkAsReadInNotification.key to false))
        val dsl = chatBuilder().DslNotificationBuilder("chat-tag", 7)
        dsl.setNotificationInfo(object : CacheObserver {})
        // Showing the channel title leaves the notification outside any group.
        dsl.setShowChannelTitle(true)
        val notification = runBlocking { dsl.build() }
        assertNull(notification.actions)
        assertNull(notification.group)

        // Without the notification's info there is nothing to open.
        val bare = runBlocking { chatBuilder().DslNotificationBuilder("chat-tag", 7).build() }
        assertNull(bare.contentIntent)
    }

    @Test
    fun aGroupChatLeavesATaggedConversationShortcut() {
        val dispatchers = CoroutineDispatchers()
        // The shortcut helper publishes through the platform ShortcutManager, which is read back
        // at the assertions below.
        val shortcuts = NotificationShortcutHelper(context, ShortcutsHelper(context), dispatchers)
        val manager = context.getSystemService(ShortcutManager::class.java)!!
        val conversations = object : ConversationsFeatureAvailability { override val isAvailable = true }
        val me = object : MessagingStyleBuilder { override fun getUser() = Person.Builder().setName("Me").build() }
        val appearance = GroupChatNotificationAppearance(
            context, decorator, names, avatars, shortcuts, conversations, intents, me, chat,
            listOf(message(1, "alice"), message(2, "bob"))
        )
        // With assertions on, the helper takes only notification shortcuts, on the logic thread.
        Assertions.setEnabled(true)
        // Assertions is global, so finally turns it off even when the build throws, keeping later
        // tests from running with it on.
        val notification = try {
            runBlocking(dispatchers.logic) {
                val builder = NotificationCompat.Builder(context, "chat_5")
                appearance.applyAppearance(builder)
                builder.build()
            }
        } finally {
            Assertions.setEnabled(false)
        }
        // The notification's shortcut id is the chat's id.
        assertEquals("0/0/team", notification.shortcutId)
        // Exactly one dynamic shortcut must exist: the conversation shortcut for this chat,
        // labelled with its name and tagged as a notification shortcut.
        val shortcut = manager.dynamicShortcuts.single()
        assertEquals("Team", shortcut.shortLabel.toString())
        assertEquals("messenger_notification", shortcut.extras!!.getString("messenger_tag"))
        assertEquals(setOf(ShortcutInfo.SHORTCUT_CATEGORY_CONVERSATION), shortcut.categories)
        val style = notification.extras.getParcelableArray(Notification.EXTRA_MESSAGES)!!
        // Both messages, from alice and bob, are in the messaging style, with the chat's name as
        // the conversation title.
        assertEquals(2, style.size)
        assertEquals("Team", notification.extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE).toString())

        // A shortcut built without the notification tag is refused.
        Assertions.setEnabled(true)
        try {
            // Building the shortcut directly, without the helper's tag, makes addShortcut fail its
            // assertion while Assertions is on.
            assertThrows(AssertionError::class.java) {
                runBlocking(dispatchers.logic) {
                    shortcuts.addShortcut(ShortcutInfoCompat.Builder(context, "other").setShortLabel("Other")
                        .setIntent(Intent(Intent.ACTION_VIEW)).build())
                }
            }
        } finally {
            Assertions.setEnabled(false)
        }
    }
}
