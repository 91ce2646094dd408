/*
 * Initializes the messenger through Dart and then seeds the test backend with a bot chat's
 * two-message history. It writes a chat entry that has only the last message's timestamp and sets
 * the bot flag on it. The chat component factory and ChatScopeHolder are built by hand from the
 * profile's parts, with null-returning fakes for the rest. prefetchTechMessages runs on the logic
 * thread, and the test polls the chat's stored timeline until both messages are there. tearDown
 * clears the backend chats, the plugin session and the engine cache.
 */
package messaging

import unnamed.Credentials
import com.yandex.messaging.MessengerEnvironment
import com.squareup.moshi.Moshi
import com.yandex.messaging.backend.MessengerBackend
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage
import com.yandex.messaging.core.net.entities.proto.message.ServerMessageInfo
import com.yandex.messaging.data.SdkPreferenceStore
import com.yandex.messaging.internal.authorized.ChatScopeHolder
import com.yandex.messaging.internal.authorized.chat.MessengerChatComponent
import com.yandex.messaging.internal.entities.ChatFlags
import com.yandex.messaging.profile.MessengerProfileComponent
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.sdk.SdkComponentHolder
import host.Dart
import io.flutter.embedding.engine.FlutterEngineCache
import java.lang.reflect.Proxy
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ChatInfoCache
import unnamed.ChatRepository
import unnamed.MessagePrefetcher
import unnamed.MessengerPlatformPlugin
import unnamed.MessengerSocketConnection
import unnamed.ScreenRowSizer
import unnamed.YaMessengerPlugin

/**
 * M4: a chat with a bot whose unseen history the cache lacks is prefetched (MessagePrefetcher): the chat's history
 * loader asks the backend over the user's socket, and the answer's messages are stored in the chat's timeline
 * (the chat's history loader repeats while a gap is left: the unseen message first, then the one before it).
 */
@RunWith(RobolectricTestRunner::class)
class TechChatPrefetchTest {
    /**
     * Every method of the returned proxy returns null; it is used for dependencies the prefetch
     * path is not expected to need.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @After
    fun tearDown() {
        MessengerBackend.chats.clear()
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    /**
     * prev is the timestamp of the message before, so 0 marks the first message and 1_000_000
     * links the second to the first.
     */
    private fun item(timestamp: Long, prev: Long, text: String) = ChatHistoryResponse.Item(
        ServerMessage(
            ServerMessageInfo(timestamp, ReducedUserInfo(null, "Support", "bot-1", null, 1L), prev),
            ClientMessage(plain = PlainMessage().also { it.chatId = "0/0/bot"; it.timestamp = timestamp; it.text = text }),
        )
    )

    @Test
    fun aBotChatsUnseenHistoryIsStored() {
        val dart = Dart(FlutterEngineCache.getInstance().get("flutter_yandex_driver_ui_engine")!!)
        val init = JSONObject()
            .put("common_params", JSONObject()
                .put("workspace_id", "driver-workspace")
                .put("xiva_app_name", "driver")
                .put("env", "testing")
                .put("locale", "en-US")
                .put("passport_params", JSONObject().put("uid", 42L).put("environment", "testing"))
                .put("cloud_token", JSONObject().put("token", "push-token").put("token_type", "fcm"))
                .put("theme", "dark")
                .put("translator_unsupported_languages", JSONArray()))
            .put("android_params", JSONObject().put("is_logging_enabled", false))
            .toString()
        assertEquals(Dart.Reply.Success(null), dart.call(MessengerPlatformPlugin.METHOD_CHANNEL, "initMessenger", init))
        var found: ProfileComponent? = null
        SdkComponentHolder.initialize(RuntimeEnvironment.getApplication()).profileHolder.withProfile { found = it }
        Dart.runUntil(15_000) { found != null }
        val profile = found as MessengerProfileComponent
        val storage = profile.cacheStorage
        val database = profile.getDatabase()

        // The test backend answers a history request for this chat id with this response.
        MessengerBackend.chats["0/0/bot"] = ChatHistoryResponse().apply {
            chatId = "0/0/bot"
            // Two linked messages: 1_000_000 comes first (prev 0), and 2_000_000 points back to
            // it.
            messages = arrayOf(item(1_000_000L, 0L, "Your order is accepted"), item(2_000_000L, 1_000_000L, "A driver is on the way"))
        }
        // The chat list knows the bot's chat and its last message's timestamp, not the message.
        val internalId = storage.createMessageCacheUpdater().use {
            val id = it.getChatInternalId("0/0/bot", "Support")
            it.updateChatTimestamp(id, 2_000_000L)
            it.flushUpdates()
            id
        }
        // The prefetcher is expected to handle this chat because it is flagged as a bot chat.
        database.chatsDao.setFlag("0/0/bot", ChatFlags.CHAT_WITH_BOT, true)

        val dispatchers = profile.dispatchers
        val context = RuntimeEnvironment.getApplication()
        // The user is built from Credentials with guid "me"; fake() fills three dependencies by
        // type inference.
        val chatComponents = MessengerChatComponent.Factory(
            dispatchers, database, storage, profile.chatStorageNotifier, profile.sdk.configuration.experimentConfig,
            fake(), MessengerSocketConnection(), fake(), profile.userScopeBridge, profile.profileScope,
            Moshi.Builder().build(), profile.sdk.analytics, ScreenRowSizer(), context,
            SdkPreferenceStore(context.getSharedPreferences("messenger", 0)), profile.profileRemovedDispatcher,
            MessengerEnvironment.PRODUCTION, Credentials(Credentials.Account(null), null, "me", true), fake(),
        )
        val chatScopeHolder = ChatScopeHolder(
            dispatchers, chatComponents, storage, ChatRepository(database), { throw UnsupportedOperationException() },
            profile.profileRemovedDispatcher, ChatInfoCache(dispatchers),
        )
        val prefetcher = MessagePrefetcher(chatScopeHolder, database, storage, profile.sdk.analytics)
        // The prefetch is started on the logic thread, and the test thread only polls the result.
        dispatchers.logicHandler.post { prefetcher.prefetchTechMessages() }

        // Reads up to 10 rows of the chat's timeline at or below Long.MAX_VALUE and collects their
        // timestamps in cursor order.
        val stored = {
            storage.getCursorUpTo(internalId, Long.MAX_VALUE, 10).use { cursor ->
                generateSequence { if (cursor.moveToNext()) cursor.timestamp else null }.toList()
            }
        }
        // Waits until both messages are stored, because the history may arrive over more than one
        // load.
        Dart.runUntil(15_000) { stored().size == 2 }
        // The cursor returns the newest message first.
        assertEquals(listOf(2_000_000L, 1_000_000L), stored())
        // The chat's last message text is now the text of the 2_000_000 message.
        assertEquals("A driver is on the way", database.chatDao.getChatLastMessageText(internalId))
    }
}
