/*
 * Reads the menu that GetMessageMenuUseCase builds for a message written by another user, with no
 * role stored for the chat. After initialising the messenger and storing the chat and message, the
 * test subscribes with a proxy for MessageMenuActions. The proxy records each call's arguments
 * under the method name. Once setPublicReactions arrives the subscription is closed, and the
 * recorded arguments say which actions are on: forward, report and block carry values, while
 * reply, edit, delete and cancel carry nulls or false.
 */
package messaging

import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.internal.GetMessageMenuUseCase
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.MessageMenuActions
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.Message
import com.yandex.messaging.internal.entities.TextMessageData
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
import unnamed.ChatRequests
import unnamed.MessengerPlatformPlugin
import unnamed.YaMessengerPlugin

/**
 * A message's menu (what the long-tap menu's items come from, GetMessageMenuUseCase): another user's
 * stored message in a chat where the user may not write can be forwarded, reported and its author
 * blocked, but not replied to, edited or deleted.
 */
@RunWith(RobolectricTestRunner::class)
class MessageMenuStateTest {

    @After
    fun tearDown() {
        // Resets the plugin session and engine cache so the next test initialises the messenger
        // from scratch.
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    @Test
    fun anotherUsersMessageOffersForwardReportAndBlockOnly() {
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
        var profile: ProfileComponent? = null
        SdkComponentHolder.initialize(RuntimeEnvironment.getApplication()).profileHolder.withProfile { profile = it }
        Dart.runUntil(15_000) { profile != null }
        val component = profile as MessengerProfileComponent
        // The message is from user-7 and not from uid 42, which is what makes it another user's
        // message. No role for the chat is stored in this batch.
        component.cacheStorage.beginUpdate().use {
            it.getChatInternalId("0/0/menu", "Drivers")
            it.updateChat(ChatData(chatId = "0/0/menu", name = "Drivers", participantsCount = 3L))
            it.putMessage(Message("0/0/menu", 1_000_000L).apply {
                senderId = "user-7"
                sender = ReducedUserInfo(null, "Dispatcher", "user-7", null, 1L)
                payload = TextMessageData().also { data -> data.text = "Where are you?" }
            })
            it.flushUpdates()
        }

        val told = mutableMapOf<String, List<Any?>>()
        // A later call with the same method name overwrites the earlier arguments, so each
        // assertion sees the last call.
        val actions = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MessageMenuActions::class.java)) { _, method, args ->
            told[method.name] = args?.toList().orEmpty()
            null
        } as MessageMenuActions
        val menu = GetMessageMenuUseCase(component.chatScopeBridge, component.dispatchers)
        // Menus are pushed to the actions asynchronously for as long as the subscription is open.
        val subscription = menu.observeMenu(
            ChatRequests.createExistingChat("0/0/menu"), LocalMessageRef.ofTimestamp(1_000_000L), actions
        )
        // The setPublicReactions call is taken as the sign that the menu has been delivered. The
        // calls asserted below must already be recorded by then.
        Dart.runUntil(15_000) { told.containsKey("setPublicReactions") }
        subscription.close()

        // Forward gets a server ref for the chat and the stored timestamp, not the local ref
        // passed to observeMenu.
        val ref = ServerMessageRef("0/0/menu", 1_000_000L)
        assertEquals(listOf(ref), told["forward"])
        assertEquals(listOf(true, false), told["report"])
        assertEquals(listOf("user-7"), told["blockAuthor"])
        assertEquals(listOf(null), told["reply"])
        assertEquals(listOf(null), told["edit"])
        // Only the first argument of delete is checked.
        assertEquals(null, told["delete"]!![0])
        assertEquals(listOf(false), told["cancel"])
    }
}
