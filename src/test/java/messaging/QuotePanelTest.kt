package messaging

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.yandex.messaging.auth.AuthEnvironment
import com.yandex.messaging.backend.MessengerBackend
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.domain.chat.GetChatDisplayDataUseCase
import com.yandex.messaging.domain.chat.IsSavedMessagesUseCase
import com.yandex.messaging.input.quote.QuotePanelView
import com.yandex.messaging.input.quote.QuoteViewModel
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.SpannableMessageObservable
import com.yandex.messaging.internal.displayname.ChatViewDataProvider
import com.yandex.messaging.internal.entities.Message
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.entities.TextMessageData
import com.yandex.messaging.internal.translator.ChangeChatTranslationUseCase
import com.yandex.messaging.internal.translator.ClearChatTranslationUseCase
import com.yandex.messaging.internal.translator.GetChatTranslationUseCase
import com.yandex.messaging.internal.translator.TranslationLanguageUiController
import com.yandex.messaging.internal.view.input.GetQuoteUseCase
import com.yandex.messaging.profile.MessengerProfileComponent
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.sdk.SdkComponentHolder
import com.yango.driver.beta.R
import host.Dart
import io.flutter.embedding.engine.FlutterEngineCache
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AuthUid
import unnamed.ChatInputController
import unnamed.ChatViewConfig
import unnamed.DisplayUserObservableImpl
import unnamed.ExperimentConfig
import unnamed.FileIconProvider
import unnamed.MessengerPlatformPlugin
import unnamed.QuotePanelController
import unnamed.SimpleAvatarCacheProvider
import unnamed.Subscription
import unnamed.YaMessengerPlugin

/**
 * A reply's quote panel above the chat input (QuoteViewModel, QuotePanelView): choosing a message to
 * reply to shows its text in the panel; the close button drops the quote and hides the panel.
 */
@RunWith(RobolectricTestRunner::class)
class QuotePanelTest {

    @After
    fun tearDown() {
        MessengerBackend.accounts.clear()
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    @Test
    fun theRepliedMessageShowsInThePanelUntilClosed() {
        MessengerBackend.accounts[42L] = "guid-of-42"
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
        // Signed in: the quote is read through the chat's graph, which hangs under the user's.
        component.getAuthController().setAuthUid(AuthUid(AuthEnvironment.Testing, 42L))
        val user = AtomicReference<UserComponent?>()
        val binding = component.userScopeBridge.createCloseable { user.set(it); Subscription.NULL }
        Dart.runUntil(15_000) { user.get() != null }
        component.cacheStorage.beginUpdate().use {
            it.getChatInternalId("0/0/quote", "Drivers")
            it.updateChat(ChatData(chatId = "0/0/quote", name = "Drivers", participantsCount = 3L))
            it.putMessage(Message("0/0/quote", 2_000_000L).apply {
                senderId = "user-7"
                sender = ReducedUserInfo(null, "Dispatcher", "user-7", null, 1L)
                payload = TextMessageData().also { data -> data.text = "At the gate" }
            })
            it.flushUpdates()
        }

        // The panel's views under the ids QuotePanelView looks up, over the chat's input.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val panel = LinearLayout(activity)
        val title = TextView(activity).apply { id = R.id.input_quotes_title }
        val text = TextView(activity).apply { id = R.id.input_quotes_text }
        val close = ImageView(activity).apply { id = R.id.input_quotes_close_button }
        val image = ImageView(activity).apply { id = R.id.input_quotes_image }
        val imageContainer = FrameLayout(activity).apply { id = R.id.input_quotes_image_container; addView(image) }
        listOf(title, text, close, imageContainer).forEach(panel::addView)
        val input = EditText(activity)
        activity.setContentView(LinearLayout(activity).apply { addView(panel); addView(input) })

        val dispatchers = component.dispatchers
        val lifecycle = Fragment().lifecycle
        val config = ChatViewConfig(false, false, false, true, false, false, false, true, false, false, 0, false, false, null, false)
        val quotesView = QuotePanelView(
            QuotePanelController(panel), ChatInputController(input), dagger.Lazy { throw UnsupportedOperationException() },
            FileIconProvider(), SimpleAvatarCacheProvider(SpannableMessageObservable.defaultSpanCreator), ExperimentConfig()
        )
        val viewModel = QuoteViewModel(
            activity, quotesView, lifecycle,
            GetQuoteUseCase(component.chatScopeBridge, component.chatStorageNotifier),
            dagger.Lazy { DisplayUserObservableImpl(activity, component.getUserInfoUseCase, component.avatarLoader, dispatchers) },
            dagger.Lazy {
                ChatViewDataProvider(
                    activity, GetChatDisplayDataUseCase(dispatchers, component.displayChatObservable),
                    IsSavedMessagesUseCase(dispatchers, component.getPersonalGuidUseCase())
                )
            },
            component.spannableMessageObservable,
            TranslationLanguageUiController(
                lifecycle,
                GetChatTranslationUseCase(component.chatScopeBridge, component.database, component.chatStorageNotifier, dispatchers),
                ExperimentConfig(), config,
                ClearChatTranslationUseCase(component.chatScopeBridge, component.cacheStorage, component.profileScope),
                ChangeChatTranslationUseCase(component.chatScopeBridge, component.cacheStorage, component.profileScope)
            )
        )
        assertEquals(View.GONE, panel.visibility)

        val reply = QuoteViewModel.QuoteData("0/0/quote", listOf(ServerMessageRef("0/0/quote", 2_000_000L)), QuoteViewModel.QuoteType.REPLY)
        viewModel.setQuotes(reply, isShowQuotes = true, needInputFocusRequest = true)
        Dart.runUntil(15_000) { text.text.toString() == "At the gate" }
        assertEquals(View.VISIBLE, panel.visibility)
        assertEquals("At the gate", text.text.toString())
        assertEquals(true, input.hasFocus())

        close.performClick()
        Dart.runUntil(15_000) { panel.visibility == View.GONE }
        assertEquals(View.GONE, panel.visibility)
        assertNull(viewModel.getQuotes())
        binding.close()
    }
}
