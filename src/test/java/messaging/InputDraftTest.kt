/*
 * Starts the messenger the way the Dart side does, through initMessenger on the Flutter method
 * channel, and waits for the profile graph. It then writes a chat row for "0/0/drafts" and builds
 * InputDraftController twice over the same preferences file. A draft written through one
 * controller is read back through a fresh one. Draft writes hand back a Job and reads run as
 * coroutines in the screen's scope. The test polls both with Dart.runUntil before it looks at a
 * result, so each write lands before the next open reads.
 */
package messaging

import android.content.Context
import androidx.fragment.app.Fragment
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.input.bricks.writing.InputDraft
import com.yandex.messaging.input.bricks.writing.InputDraftController
import com.yandex.messaging.input.quote.QuoteViewModel
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.navigation.MessengerFragmentScope
import com.yandex.messaging.profile.MessengerProfileComponent
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.sdk.SdkComponentHolder
import host.Dart
import io.flutter.embedding.engine.FlutterEngineCache
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ChatRequests
import unnamed.InputDraftSerializer
import unnamed.MessengerPlatformPlugin
import unnamed.YaMessengerPlugin

/**
 * The chat input's draft (InputDraftController): what was typed and quoted when the chat was left is
 * there when the chat is opened again; an emptied input leaves no draft.
 */
@RunWith(RobolectricTestRunner::class)
class InputDraftTest {

    @After
    fun tearDown() {
        // Resets the plugin's session and clears the engine cache, so the messenger session and
        // Flutter engine of one test do not carry over into the next.
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    private fun startMessenger(): MessengerProfileComponent {
        // The engine under this id must already be in the cache; otherwise !! fails the test here.
        val dart = Dart(FlutterEngineCache.getInstance().get("flutter_yandex_driver_ui_engine")!!)
        // This is the initMessenger payload: a testing environment for passport uid 42, a push
        // token and an empty list of unsupported translator languages.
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
        // Success(null) is the reply the test requires from a successful init. Any error reply
        // fails here, before any profile is awaited.
        assertEquals(Dart.Reply.Success(null), dart.call(MessengerPlatformPlugin.METHOD_CHANNEL, "initMessenger", init))
        var profile: ProfileComponent? = null
        // withProfile hands the profile over through a callback that may run later. So it is
        // captured in a var and polled, up to a limit of 15_000, until it is set.
        SdkComponentHolder.initialize(RuntimeEnvironment.getApplication()).profileHolder.withProfile { profile = it }
        Dart.runUntil(15_000) { profile != null }
        val component = profile as MessengerProfileComponent
        // getChatInternalId registers the chat id, updateChat writes its data, and flushUpdates
        // commits both. use then closes the updater. This puts the chat in storage before any
        // controller or chat info lookup asks for it.
        component.cacheStorage.beginUpdate().use {
            it.getChatInternalId("0/0/drafts", "Drivers")
            it.updateChat(ChatData(chatId = "0/0/drafts", name = "Drivers", participantsCount = 3L))
            it.flushUpdates()
        }
        return component
    }

    /** The chat's input, as the chat screen builds it each time the chat opens. */
    private fun openChat(component: MessengerProfileComponent): Pair<InputDraftController, MessengerFragmentScope> {
        // Each open gets its own scope, as a new chat screen would, so every controller's work
        // runs on a separate scope.
        val scope = MessengerFragmentScope(Fragment(), component.sdk.coroutineScopes, component.dispatchers)
        // Every controller built here gets the same "drafts" preferences. This is the only store
        // passed in, so it is how a second controller can see what the first one saved.
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("drafts", Context.MODE_PRIVATE)
        val controller = InputDraftController(
            preferences, ChatRequests.createExistingChat("0/0/drafts"), component.getChatInfoUseCase, scope, InputDraftSerializer()
        )
        return controller to scope
    }

    private fun reopen(component: MessengerProfileComponent): InputDraft? {
        // loadDraft is started with async in the screen's scope and polled until it completes.
        // runBlocking's await then only fetches the finished result.
        val (controller, scope) = openChat(component)
        val loaded = scope.async { controller.loadDraft() }
        Dart.runUntil(15_000) { loaded.isCompleted }
        return runBlocking { loaded.await() }
    }

    /**
     * Polls the Job until it completes, so a draft write has landed before the chat is opened
     * again.
     */
    private fun await(job: Job) = Dart.runUntil(15_000) { job.isCompleted }

    @Test
    fun theDraftLeftInAChatIsBackWhenTheChatOpensAgain() {
        val component = startMessenger()
        val (controller, _) = openChat(component)
        // A REPLY quote of one server message. It is expected back as reply = true, with that
        // message ref in forwardMessageTimestamps.
        val reply = QuoteViewModel.QuoteData("0/0/drafts", listOf(ServerMessageRef("0/0/drafts", 2_000_000L)), QuoteViewModel.QuoteType.REPLY)
        // The draft is starred and not silent, and it has no attachments. The returned Job is
        // awaited so the write is finished before reopen reads.
        await(controller.createDraft("See you at the gate", isStarred = true, isSilent = false, identifier = reply, attachments = null))

        // !! fails the test if no draft comes back.
        val draft = reopen(component)!!
        assertEquals("See you at the gate", draft.text)
        // starred and silent come back as they were written. reply comes from QuoteType.REPLY,
        // since no reply flag is passed.
        assertTrue(draft.starred && draft.reply && !draft.silent)
        assertArrayEquals(arrayOf(ServerMessageRef("0/0/drafts", 2_000_000L)), draft.forwardMessageTimestamps)

        // The input emptied before leaving: nothing comes back.
        val (again, _) = openChat(component)
        // An empty text with no quote replaces the earlier draft. reopen must then find none at
        // all, not an empty draft.
        await(again.createDraft("", isStarred = false, isSilent = false, identifier = null, attachments = null))
        assertNull(reopen(component))
    }
}
