package messaging

import android.app.Activity
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.internal.backendconfig.GetChatBackendConfigUseCase
import com.yandex.messaging.internal.chat.info.settings.domain.GetCanMarkAsImportantUseCase
import com.yandex.messaging.internal.chat.info.settings.domain.GetChatRightsUseCase
import com.yandex.messaging.internal.view.input.SendingMessagesSettingsStateController
import com.yandex.messaging.internal.view.input.StarBrick
import com.yandex.messaging.profile.MessengerProfileComponent
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.sdk.SdkComponentHolder
import host.Dart
import io.flutter.embedding.engine.FlutterEngineCache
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
import unnamed.ChatRequests
import unnamed.ChatViewConfig
import unnamed.MessengerPlatformPlugin
import unnamed.YaMessengerPlugin

/**
 * The chat input's star (StarBrick over SendingMessagesSettingsStateController): a tap marks the next
 * message important and the star shows it on; a second tap takes the mark off. The silent setting
 * set meanwhile is kept.
 */
@RunWith(RobolectricTestRunner::class)
class StarButtonTest {

    @After
    fun tearDown() {
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    @Test
    fun aTapOnTheStarMarksTheMessageImportant() {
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
        val dispatchers = component.dispatchers

        val config = ChatViewConfig(false, false, false, true, false, false, false, true, false, false, 0, true, false, null, false)
        val settings = SendingMessagesSettingsStateController(
            ChatRequests.createExistingChat("0/0/star"),
            GetCanMarkAsImportantUseCase(
                GetChatRightsUseCase(component.getChatInfoUseCase, dispatchers),
                GetChatBackendConfigUseCase(component.getChatInfoUseCase, component.backendConfigBridge, dispatchers),
                dispatchers
            ),
            config, dispatchers
        )
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val slot = BrickSlotView(activity)
        activity.setContentView(slot)
        val star = slot.insert(StarBrick(activity, dispatchers, settings))
        val starView = star.getBrickView()
        settings.setSilent(true)

        starView.performClick()
        Dart.runUntil(15_000) { starView.isActivated }
        assertTrue(settings.state.value.starred && settings.state.value.silent)
        assertTrue(starView.isActivated)
        assertEquals(activity.getString(com.yango.driver.beta.R.string.messaging_msg_imp_btn_state_on), starView.stateDescription)

        starView.performClick()
        Dart.runUntil(15_000) { !starView.isActivated }
        assertFalse(settings.state.value.starred)
        assertTrue(settings.state.value.silent)
    }
}
