/*
 * Drives a message menu end to end in a Robolectric sandbox. It initialises the messenger through
 * the platform channel and waits for the profile component. It then stores a chat with one text
 * message, builds MessageMenuPresenter from that component's real use cases, and shows the menu
 * for the message. Along the way, calls on the chat actions, analytics and the menu callback are
 * caught by recording proxies. The test then checks the dialog's title and its Copy and Reply
 * items, and that a tap on Copy reaches the callback and dismisses the dialog.
 */
package messaging

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.internal.GetMessageMenuUseCase
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.SpannableMessageObservable
import com.yandex.messaging.internal.authorized.chat.GetRateLimitUseCase
import com.yandex.messaging.internal.entities.Message
import com.yandex.messaging.internal.entities.TextMessageData
import com.yandex.messaging.internal.translator.ChangeChatTranslationUseCase
import com.yandex.messaging.internal.translator.ClearChatTranslationUseCase
import com.yandex.messaging.internal.translator.GetChatTranslationUseCase
import com.yandex.messaging.internal.translator.TranslationLanguageUiController
import com.yandex.messaging.internal.urlpreview.GetUrlPreviewUseCase
import com.yandex.messaging.internal.view.messagemenu.MessageMenuDialog
import com.yandex.messaging.internal.view.messagemenu.MessageMenuPresenter
import com.yandex.messaging.internal.view.messagemenu.MessageMenuReporter
import com.yandex.messaging.internal.view.timeline.TimelineActions
import com.yandex.messaging.profile.MessageMenuGraph
import com.yandex.messaging.profile.MessengerProfileComponent
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.sdk.SdkComponentHolder
import com.yango.driver.beta.R
import host.Dart
import io.flutter.embedding.engine.FlutterEngineCache
import java.lang.reflect.Proxy
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.MessengerAnalytics
import unnamed.ChatActions2
import unnamed.ChatRequests
import unnamed.ChatViewConfig
import unnamed.ExperimentConfig
import unnamed.MessengerPlatformPlugin
import unnamed.SimpleAvatarCacheProvider
import unnamed.YaMessengerPlugin

/**
 * A message's menu built by the chat's menu graph (MessageMenuGraph, the presenter's
 * MessageMenuComponent.Builder): showMenu opens the sheet with MessageMenuBrick, titled with the
 * message's text; an item picked reaches the menu's callback and closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
class MessageMenuGraphTest {
    /**
     * Builds a proxy for interface T that stores the arguments of each call under the method's
     * name, with a later call overwriting an earlier one, and an empty list when there are none.
     * Every call returns null, so a called method with a primitive return type would throw a
     * NullPointerException.
     */
    private inline fun <reified T> recorder(calls: MutableMap<String, List<Any?>>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls[method.name] = args?.toList().orEmpty()
            null
        } as T

    /**
     * Resets the plugin session and empties the engine cache, so the next test has to initialise
     * the messenger again.
     */
    @After
    fun tearDown() {
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    @Test
    fun theGraphsMenuShowsTheMessageAndClosesOnAPick() {
        // The test needs an engine already cached under this id; the `!!` fails the test
        // otherwise.
        val dart = Dart(FlutterEngineCache.getInstance().get("flutter_yandex_driver_ui_engine")!!)
        // The arguments of initMessenger: the passport uid is 42, and the translator list is sent
        // empty.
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
        // A Success reply with a null value is the only outcome that lets the test go on.
        assertEquals(Dart.Reply.Success(null), dart.call(MessengerPlatformPlugin.METHOD_CHANNEL, "initMessenger", init))
        var profile: ProfileComponent? = null
        // The profile arrives through a callback, so the next line keeps the loop running until
        // the callback has set it.
        SdkComponentHolder.initialize(RuntimeEnvironment.getApplication()).profileHolder.withProfile { profile = it }
        Dart.runUntil(15_000) { profile != null }
        // The cast gives access to the concrete storage, bridges and dispatchers that the use
        // cases below are built from.
        val component = profile as MessengerProfileComponent
        // The chat is given an internal id before it is updated, and the message is stored at
        // timestamp 2_000_000. flushUpdates pushes the batch out before use closes the update.
        component.cacheStorage.beginUpdate().use {
            it.getChatInternalId("0/0/open", "Drivers")
            it.updateChat(ChatData(chatId = "0/0/open", name = "Drivers", participantsCount = 3L))
            it.putMessage(Message("0/0/open", 2_000_000L).apply {
                senderId = "user-7"
                sender = ReducedUserInfo(null, "Dispatcher", "user-7", null, 1L)
                payload = TextMessageData().also { data -> data.text = "At the gate" }
            })
            it.flushUpdates()
        }

        // setup() takes the activity to the resumed state, so it can host the dialog that the menu
        // graph opens.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val chat = ChatRequests.createExistingChat("0/0/open")
        val config = ChatViewConfig(false, false, false, false, false, false, false, true, false, false, 0, false, false, null, false)
        // The anonymous owner exists only to make a LifecycleRegistry. Nothing here moves the
        // registry past its initial state.
        val lifecycle = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }.registry
        // The chat actions are recorded into a map that is never read again; this test checks only
        // the menu callback.
        val timelineActions = TimelineActions(recorder<ChatActions2>(mutableMapOf()), chat, lifecycle, TranslationLanguageUiController(
            lifecycle,
            GetChatTranslationUseCase(component.chatScopeBridge, component.getDatabase(), component.chatStorageNotifier, component.dispatchers),
            ExperimentConfig(), config,
            ClearChatTranslationUseCase(component.chatScopeBridge, component.cacheStorage, component.profileScope),
            ChangeChatTranslationUseCase(component.chatScopeBridge, component.cacheStorage, component.profileScope),
        ))
        // The menu graph gets the activity, the chat and the timeline actions, and the presenter
        // hands the menu to it to show.
        val presenter = MessageMenuPresenter(
            component.spannableMessageObservable, GetRateLimitUseCase(component.chatScopeBridge, component.dispatchers), null,
            GetMessageMenuUseCase(component.chatScopeBridge, component.dispatchers), chat,
            SimpleAvatarCacheProvider(SpannableMessageObservable.defaultSpanCreator),
            GetUrlPreviewUseCase(component.dispatchers, component.userScopeBridge),
            MessageMenuGraph(component, activity, chat, timelineActions),
            MessageMenuReporter(recorder<MessengerAnalytics>(mutableMapOf())), config, ExperimentConfig()
        )
        // Filled by the callback proxy that showMenu receives, so a picked item shows up here
        // under its method name.
        val chosen = mutableMapOf<String, List<Any?>>()
        // Only copying is allowed, and the ref points at the timestamp stored above. The
        // recorder's type is taken from the callback parameter.
        presenter.showMenu(
            recorder(chosen), "At the gate", LocalMessageRef.ofTimestamp(2_000_000L),
            canCopy = true, canShare = false, canSelect = false, canDownload = false, canHide = false, canRevote = false
        )
        // Runs the tasks posted to the main looper, which the dialog needs before it is shown.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as MessageMenuDialog
        assertTrue(dialog.isShowing)
        // The title is the text passed to showMenu.
        assertEquals("At the gate", dialog.findViewById<TextView>(R.id.message_menu_title)!!.text.toString())
        val copy = dialog.findViewById<TextView>(R.id.message_menu_action_copy)!!
        assertEquals(View.VISIBLE, copy.visibility)
        assertEquals("Copy", copy.text.toString())
        // Reply is hidden even though the message exists, because showMenu's flags do not turn it
        // on.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.message_menu_action_reply)!!.visibility)

        // One tap must do two things: call onCopy on the callback and dismiss the dialog.
        copy.performClick()
        assertTrue(chosen.containsKey("onCopy"))
        assertFalse(dialog.isShowing)
    }
}
