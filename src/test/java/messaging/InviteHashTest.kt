/*
 * Starts the messenger through initMessenger, waits for the profile and writes a row for chat
 * "0/0/inv". It then builds that chat's MessengerChatComponent through its Factory, using the
 * profile's real database, cacheStorage and chatStorageNotifier and null-answering proxies for the
 * rest. The invite hash changes only through chat writes in cacheStorage. The test reads the
 * reader once with getInviteHash and then follows it through two flows collected on the logic
 * looper. The second hash is written only after the first flow has delivered a value, so the test
 * controls what each subscriber has already seen.
 */
package messaging

import unnamed.Credentials
import com.yandex.messaging.MessengerEnvironment
import android.os.Handler
import com.yandex.messaging.core.net.entities.ChatData
import com.squareup.moshi.Moshi
import com.yandex.messaging.data.SdkPreferenceStore
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.authorized.chat.MessengerChatComponent
import com.yandex.messaging.profile.MessengerProfileComponent
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.sdk.SdkComponentHolder
import host.Dart
import io.flutter.embedding.engine.FlutterEngineCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.lang.reflect.Proxy
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AvailablePoint
import unnamed.ChatRepository
import unnamed.ChatRequests
import unnamed.ExperimentConfig
import unnamed.ProfileScopeHolder
import unnamed.ScreenRowSizer
import unnamed.MessengerPlatformPlugin
import unnamed.YaMessengerPlugin

/**
 * A chat's invite hash, as the server sends it with the chat, is stored on the chat's row; the chat graph's
 * invite hash reader (InviteHashController) reads it and, asked for the current value, tells it first and then each new hash the
 * server sends. A reader that has the current hash hears only the later ones.
 */
@RunWith(RobolectricTestRunner::class)
class InviteHashTest {
    /**
     * Builds a java.lang.reflect.Proxy of interface T whose every method returns null. T must be
     * an interface, or Proxy throws IllegalArgumentException. A called method whose return type is
     * primitive throws NullPointerException when null is unboxed, so these only suit parts that
     * are never called or whose calls can take null.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @After
    fun tearDown() {
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    @Test
    fun theServersInviteHashIsStoredAndFollowed() {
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
        val storage = component.cacheStorage
        storage.beginUpdate().use {
            it.getChatInternalId("0/0/inv", "Drivers")
            it.updateChat(ChatData(chatId = "0/0/inv", name = "Drivers", participantsCount = 3L))
            it.flushUpdates()
        }
        val database = component.getDatabase()
        // Reads back the row just written. !! fails the test if the write did not land in the
        // database.
        val chat = ChatRepository(database).getChatById("0/0/inv")!!
        val dispatchers = component.dispatchers
        // The chat graph takes the profile's store and notifier; the parts it does not use here are fakes.
        val factory = MessengerChatComponent.Factory(
            dispatchers, database, storage, component.chatStorageNotifier,
            ExperimentConfig(), fake(), fake(), fake(), UserComponentBinder(fake(), fake()),
            ProfileScopeHolder(dispatchers, ProfileRemovedDispatcher()), Moshi.Builder().build(), fake(), ScreenRowSizer(),
            RuntimeEnvironment.getApplication(),
            SdkPreferenceStore(RuntimeEnvironment.getApplication().getSharedPreferences("messenger", 0)),
            ProfileRemovedDispatcher(),
            MessengerEnvironment.PRODUCTION, Credentials(Credentials.Account(null), null, "me", true), fake()
        )
        // create builds the chat's graph for this chat row and request. Its inviteHashReader is
        // what the test checks.
        val controller = factory.create(chat, ChatRequests.createExistingChat("0/0/inv")).inviteHashReader
        // The server has told no hash yet.
        assertNull(controller.getInviteHash())

        storage.beginUpdate().use {
            // Writes the same chat again, now with inviteHash "h-one". The next line's
            // getInviteHash sees it right after flushUpdates, without any waiting.
            it.updateChat(ChatData(chatId = "0/0/inv", name = "Drivers", inviteHash = "h-one", participantsCount = 3L))
            it.flushUpdates()
        }
        // The returned value carries both the chat's id and the hash.
        assertEquals("0/0/inv", controller.getInviteHash()!!.chatId())
        assertEquals("h-one", controller.getInviteHash()!!.hash())

        // A scope whose dispatcher posts to the logic looper's Handler, so both collectors run on
        // that looper's thread.
        val logic = CoroutineScope(Handler(component.dispatchers.logicLooper).asCoroutineDispatcher())
        val told = mutableListOf<String?>()
        val later = mutableListOf<String?>()
        // By the assertion below, haveChanged gives the current hash first (h-one) and then h-two.
        logic.launch { controller.subscribe(AvailablePoint.haveChanged()).collect { told += it?.hash() } }
        // By the assertion below, upToDate gives only later hashes, here h-two alone.
        logic.launch { controller.subscribe(AvailablePoint.upToDate()).collect { later += it?.hash() } }
        // Waits until told holds its first value, so h-two is written only after the subscriptions
        // are running.
        Dart.runUntil(15_000) { told.isNotEmpty() }
        storage.beginUpdate().use {
            it.updateChat(ChatData(chatId = "0/0/inv", name = "Drivers", inviteHash = "h-two", participantsCount = 3L))
            it.flushUpdates()
        }
        Dart.runUntil(15_000) { told.size == 2 && later.isNotEmpty() }
        // The collectors never end by themselves, so the scope is cancelled before the lists are
        // checked.
        logic.cancel()
        assertEquals(listOf("h-one", "h-two"), told)
        assertEquals(listOf("h-two"), later)
    }
}
