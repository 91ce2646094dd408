/*
 * Drives the messenger platform method channel the way Dart would, through a Dart helper bound to
 * the cached Flutter engine, and checks the session state and event-channel traffic that follow.
 * Each test takes the engine from FlutterEngineCache and fails early if the plugin is missing from
 * it. tearDown resets the shared YaMessengerPlugin session and clears the cache, so a session
 * started in one test does not reach the next. The init payload comes from one helper whose env
 * argument chooses between acceptance and refusal. The remaining tests call OpenChatRequest,
 * ChatId and ChatSource directly, with no channel involved.
 */
package messaging

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.PrivateChatRequest
import com.yandex.messaging.ThreadChatRequest
import com.yandex.messaging.internal.entities.ChatId
import host.Dart
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.yandex.pro.ya_messenger_platform.logic.chats.OpenChatRequest
import unnamed.ChatSource
import unnamed.MessengerPlatformPlugin
import unnamed.YaMessengerPlugin

/**
 * M1: the messenger platform channel as Dart calls it, and the request rules the jobs rest on. The app
 * starts as Robolectric creates it from the manifest; the engine is the one it cached, to which the
 * registrant added this plugin.
 */
@RunWith(RobolectricTestRunner::class)
class MessengerPlatformTest {
    /**
     * Every call in this class goes to this one method channel name; events arrive on the separate
     * EVENT_CHANNEL.
     */
    private val channel = MessengerPlatformPlugin.METHOD_CHANNEL

    /** The engine the app started; its registrant added the plugin. */
    private fun engine(): FlutterEngine {
        // The key must match the one the app cached its engine under; the !! makes a missing
        // engine fail here with a null-pointer error instead of at a later call.
        val engine = FlutterEngineCache.getInstance().get("flutter_yandex_driver_ui_engine")!!
        // check throws IllegalStateException with this message, so a missing registration is
        // reported as such and not as an unexplained reply from the channel.
        check(engine.plugins.has(MessengerPlatformPlugin::class.java)) { "the registrant did not add the plugin" }
        return engine
    }

    /**
     * The session is held on the plugin's shared object and outlives a single test, so it is reset
     * after each one along with the cached engine.
     */
    @After
    fun tearDown() {
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    /**
     * Builds the initMessenger argument as a JSON string in which only env varies: "testing"
     * yields a started session, and "staging" takes the refusal path. The nested objects carry
     * passport uid 42, the push token and the single unsupported translator language "kk", which
     * the first test reads back from the session.
     */
    private fun initParams(env: String) = JSONObject()
        .put("common_params", JSONObject()
            .put("workspace_id", "driver-workspace")
            .put("xiva_app_name", "driver")
            .put("env", env)
            .put("locale", "en-US")
            .put("passport_params", JSONObject().put("uid", 42L).put("environment", "testing"))
            .put("cloud_token", JSONObject().put("token", "push-token").put("token_type", "fcm"))
            .put("theme", "dark")
            .put("translator_unsupported_languages", org.json.JSONArray().put("kk")))
        .put("android_params", JSONObject().put("is_logging_enabled", true))
        .toString()

    @Test
    fun initMessengerStartsTheSessionAndEventsReachDart() {
        val dart = Dart(engine())
        val events = mutableListOf<Dart.Event>()
        // The listener is attached before init, so events raised during or right after
        // initMessenger are captured; each event is appended in arrival order.
        dart.listen(MessengerPlatformPlugin.EVENT_CHANNEL) { events += it }

        // initMessenger replies with success and a null value, and isInitialized then answers true
        // straight away, before any asynchronous SDK work is awaited.
        assertEquals(Dart.Reply.Success(null), dart.call(channel, "initMessenger", initParams("testing")))
        assertEquals(Dart.Reply.Success(true), dart.call(channel, "isInitialized"))
        // The parsed params are read back from the session: env "testing" maps to
        // MessengerEnvironment.TESTING, workspace_id becomes the host name, and the passport uid
        // and the cloud token are kept as given.
        val session = YaMessengerPlugin.session
        assertEquals(MessengerEnvironment.TESTING, session.hostInfo!!.environment)
        assertEquals("driver-workspace", session.hostInfo!!.name)
        assertEquals(42L, session.passportParams!!.uid)
        assertEquals("push-token", session.cloudToken!!.token)
        assertEquals(listOf("kk"), session.translatorConfig)

        // The passport's account went to the SDK's profile: the SDK reports the change to Dart.
        fun named(name: String) = events.map { (it as Dart.Event.Success).value as Map<*, *> }.filter { it["event"] == name }
        // Events arrive asynchronously, so the test pumps the loop for up to 15 seconds until a
        // tech_account_changed event appears; named() casts every event to a Success map, so an
        // error event anywhere in the list fails the cast.
        Dart.runUntil(15_000) { named("tech_account_changed").isNotEmpty() }
        // single() also requires that the account change is reported exactly once; the payload's
        // env is spelled "Testing", unlike the "testing" Dart sent.
        assertEquals("Testing", (named("tech_account_changed").single()["payload"] as Map<*, *>)["env"])

        // The theme the session holds is resolved and reported to Dart as an event.
        ru.yandex.pro.ya_messenger_platform.logic.models.Theme.resolveResId(session.theme, null)
        // The wait follows the resolveResId call above, which passes null as its second argument;
        // only the type field of the single theme event is checked.
        Dart.runUntil(15_000) { named("ya_messenger/platform/theme").isNotEmpty() }
        assertEquals("event", named("ya_messenger/platform/theme").single()["type"])
    }

    @Test
    fun unknownEnvironmentIsRefusedAndLeavesNoSession() {
        // An env the plugin does not know makes initMessenger reply with an error; the cast fails
        // the test if a success comes back instead.
        val reply = Dart(engine()).call(channel, "initMessenger", initParams("staging")) as Dart.Reply.Error
        assertEquals("undefined_environment", reply.code)
        // The refusal leaves isInitialized false on the shared session.
        assertFalse(YaMessengerPlugin.session.isInitialized)
    }

    @Test
    fun chatListNeedsAStartedSession() {
        // A well-formed chat-list request, so the only reason left for refusal is that
        // initMessenger was never called in this test.
        val request = JSONObject().put("source", "driver_profile").toString()
        val reply = Dart(engine()).call(channel, "openChatsList", request) as Dart.Reply.Error
        assertEquals("not_initialized", reply.code)
    }

    @Test
    fun openChatRequestsMapToChatRequests() {
        // Builds the map Dart sends for one chat: runtimeType chooses the request kind, key and
        // value carry its id, and source and an empty callback_icons array are fixed.
        fun parse(runtimeType: String, key: String, value: String): ChatRequest = OpenChatRequest.parse(
            JSONObject().put("runtimeType", runtimeType).put(key, value).put("source", "s").put("callback_icons", org.json.JSONArray())
        ).chatRequest

        // A chat_id made of three slash-separated parts parses as an ExistingChatRequest that
        // keeps the id unchanged.
        val existing = parse("existing", "chat_id", "0/0/abc") as ExistingChatRequest
        assertEquals("0/0/abc", existing.id())
        // Four parts ending in a number parse as a ThreadChatRequest under the same runtimeType:
        // the first three parts form the parent chat id, and the last, 1700000000, becomes the
        // thread-local id as a Long.
        val thread = parse("existing", "chat_id", "0/0/abc/1700000000") as ThreadChatRequest
        assertEquals("0/0/abc", thread.parentChatId())
        assertEquals(1700000000L, thread.threadLocalId())
        // runtimeType "private" reads guid instead of chat_id and yields a PrivateChatRequest
        // addressed to that guid.
        assertEquals("user-2", (parse("private", "guid", "user-2") as PrivateChatRequest).addresseeId())

        // Each visit method returns its own label, so the result shows which method accept
        // dispatched to; an ExistingChatRequest must reach visitExistingChat.
        val visited = existing.accept(object : ChatRequest.Visitor<String> {
            override fun visitSavedMessages() = "saved"
            override fun visitPrivateChat(request: PrivateChatRequest) = "private"
            override fun visitExistingChat(request: ExistingChatRequest) = "existing"
            override fun visitThreadChat(request: ThreadChatRequest) = "thread"
            override fun visitInviteChat(request: com.yandex.messaging.InviteChatRequest) = "invite"
            override fun visitInviteThreadChat(request: com.yandex.messaging.InviteThreadChatRequest) = "invite thread"
            override fun visitChatAlias(request: com.yandex.messaging.ChatAliasRequest) = "alias"
            override fun visitCreateGroupChat(request: com.yandex.messaging.CreateGroupChatRequest) = "group"
            override fun visitCreateChannel(request: com.yandex.messaging.CreateChannelRequest) = "channel"
            override fun visitCreateFamilyChat(request: com.yandex.messaging.CreateFamilyChatRequest) = "family"
        })
        assertEquals("existing", visited)

        // The AssertionError is an Error and not an Exception, so it escapes the catch below and
        // fails the test if parse returns normally.
        try {
            parse("group", "chat_id", "x")
            throw AssertionError("an unknown runtimeType must be refused")
        } catch (e: Exception) {
            // The exception is matched by its simple class name, and its message must name the
            // refused runtimeType.
            assertEquals("UndefinedChatTypeException", e.javaClass.simpleName)
            assertTrue(e.message!!.contains("group"))
        }
    }

    @Test
    fun chatIdsAndSourcesParse() {
        // Two ids joined by an underscore parse as a private chat id; a PrivateChatId built from b
        // and a prints as a_b, so the text does not follow the order the ids were passed in.
        assertTrue(ChatId.parse("b_a") is ChatId.PrivateChatId)
        assertEquals("a_b", ChatId.PrivateChatId("b", "a").asString())
        // A string of neither form parses to ChatId.Invalid rather than throwing, and a three-part
        // id with no thread number is not a thread id.
        assertTrue(ChatId.parse("nonsense") is ChatId.Invalid)
        assertFalse(ChatId.isThreadId("0/0/abc"))
        // ChatSource round-trips through its value string: Timeline comes back as the same object,
        // and a Params with a null visit id comes back with its service kept and visitId still
        // null.
        assertEquals(ChatSource.Timeline, ChatSource.fromValue(ChatSource.Timeline.value))
        val params = ChatSource.fromValue(ChatSource.Params("svc", null, "click").value) as ChatSource.Params
        assertEquals("svc", params.service)
        assertEquals(null, params.visitId)
    }
}
