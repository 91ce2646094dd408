/*
 * An end-to-end message search: the test starts the messenger through the Flutter method channel,
 * waits for the profile, signs in uid 42 and waits for its user component. It then makes the chat
 * locally, seeds the fake backend's history for it, runs a search and checks both the answered
 * timestamps and the rows left in the chat's cursor. MessengerBackend, the plugin session and the
 * engine cache are shared state, so tearDown empties them after each test.
 */
package messaging

import com.yandex.messaging.auth.AuthEnvironment
import com.yandex.messaging.backend.MessengerBackend
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage
import com.yandex.messaging.core.net.entities.proto.message.ServerMessageInfo
import com.yandex.messaging.internal.ChatSearchObservable
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.profile.MessengerProfileComponent
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.sdk.SdkComponentHolder
import host.Dart
import io.flutter.embedding.engine.FlutterEngineCache
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AuthUid
import unnamed.ChatRequests
import unnamed.MessengerPlatformPlugin
import unnamed.Subscription
import unnamed.YaMessengerPlugin

/**
 * A search in a chat's messages (ChatSearchObservable): the chat's graph asks the backend over the signed-in user's
 * calls, stores the messages found in the chat's timeline and answers their timestamps.
 */
@RunWith(RobolectricTestRunner::class)
class ChatMessageSearchTest {

    @After
    fun tearDown() {
        // Accounts and chat histories live in shared maps on MessengerBackend. Clearing them, the
        // plugin session and the engine cache keeps one test's seeded data out of the next.
        MessengerBackend.accounts.clear()
        MessengerBackend.chats.clear()
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    /**
     * Each item carries its own timestamp and the previous message's timestamp, so the three items
     * below form a chain: 0 → 1 000 000 → 2 000 000 → 3 000 000.
     */
    private fun item(timestamp: Long, prev: Long, text: String) = ChatHistoryResponse.Item(
        ServerMessage(
            ServerMessageInfo(timestamp, ReducedUserInfo(null, "Dispatcher", "user-7", null, 1L), prev),
            ClientMessage(plain = PlainMessage().also { it.chatId = "0/0/team"; it.timestamp = timestamp; it.text = text }),
        )
    )

    @Test
    fun theMessagesFoundAreStoredAndTheirTimestampsAnswered() {
        // The backend answers for uid 42, the same uid as in the init params' passport block and
        // in the setAuthUid call below.
        MessengerBackend.accounts[42L] = "guid-of-42"
        // The engine must already be in the cache under this id; the !! fails the test otherwise.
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
        // initMessenger must answer Success with no value before any profile is asked for.
        assertEquals(Dart.Reply.Success(null), dart.call(MessengerPlatformPlugin.METHOD_CHANNEL, "initMessenger", init))
        var found: ProfileComponent? = null
        // The profile may be delivered later, so the callback only records it. runUntil then
        // waits, with a 15 000 limit, until it is set.
        SdkComponentHolder.initialize(RuntimeEnvironment.getApplication()).profileHolder.withProfile { found = it }
        Dart.runUntil(15_000) { found != null }
        // The cast is needed for the auth controller, the scope bridges and the cache storage used
        // below.
        val profile = found as MessengerProfileComponent
        profile.getAuthController().setAuthUid(AuthUid(AuthEnvironment.Testing, 42L))
        val user = AtomicReference<UserComponent?>()
        // The callback stores the user component once it exists. The binding is kept open until
        // the end of the test and closed there.
        val binding = profile.userScopeBridge.createCloseable { user.set(it); Subscription.NULL }
        Dart.runUntil(15_000) { user.get() != null }

        // flushUpdates writes the new chat row before use closes the updater. The internal id
        // returned is the key for the cursor read at the end.
        val internalId = profile.cacheStorage.createMessageCacheUpdater().use {
            val id = it.getChatInternalId("0/0/team", "Team")
            it.flushUpdates()
            id
        }
        // The backend's history for the chat must be set before the search starts, since the
        // search asks the backend for it.
        MessengerBackend.chats["0/0/team"] = ChatHistoryResponse().apply {
            chatId = "0/0/team"
            messages = arrayOf(
                item(1_000_000L, 0L, "Gate 4 is closed"),
                item(2_000_000L, 1_000_000L, "Take the north road"),
                item(3_000_000L, 2_000_000L, "The gate is open again"),
            )
        }

        val answer = AtomicReference<LongArray?>()
        // "gate" matches the first and third texts, "Gate 4 is closed" and "The gate is open
        // again", whatever their case, but not the second. The answer lists their timestamps
        // oldest first.
        ChatSearchObservable(profile.chatScopeBridge, profile.dispatchers).requestSearch(
            ChatRequests.createExistingChat("0/0/team"),
            object : ChatSearchObservable.SearchListener {
                override fun onResults(timestamps: LongArray) = answer.set(timestamps)
            },
            "gate",
        )
        Dart.runUntil(15_000) { answer.get() != null }
        assertEquals(listOf(1_000_000L, 3_000_000L), answer.get()!!.toList())
        // The cursor walks the stored messages up to Long.MAX_VALUE, at most 10 of them, and stops
        // when moveToNext fails.
        val stored = profile.cacheStorage.getCursorUpTo(internalId, Long.MAX_VALUE, 10).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.timestamp else null }.toList()
        }
        // Only the two found messages were stored, newest first; the unmatched 2 000 000 message
        // was not.
        assertEquals(listOf(3_000_000L, 1_000_000L), stored)
        binding.close()
    }
}
