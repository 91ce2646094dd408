/*
 * Checks the reaction strip of a message menu against a fake backend. The test logs in uid 42 and
 * binds a user scope. It stores a chat where the user's role holds the send_reactions right, gives
 * the backend a history in which the message has 2 reactions of type 100101, and turns reactions
 * on in the backend config with types 100101 and 100102. The menu is then shown through
 * MessageMenuPresenter and MessageMenuGraph. The strip must list both types in config order with
 * the backend's counts, and a tap on the second entry must hand one ReactionOperation to the chat
 * actions' applyOperation and close the dialog.
 */
package messaging

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.auth.AuthEnvironment
import com.yandex.messaging.backend.MessengerBackend
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.core.net.entities.proto.ChatRole
import com.yandex.messaging.core.net.entities.proto.message.ReactionInfo
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage
import com.yandex.messaging.core.net.entities.proto.message.ServerMessageInfo
import com.yandex.messaging.internal.GetMessageMenuUseCase
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.SpannableMessageObservable
import com.yandex.messaging.internal.authorized.UserComponent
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
import com.yandex.messaging.internal.view.messagemenu.MessageMenuPresenter.MessageMenuCallback
import com.yandex.messaging.internal.view.messagemenu.MessageMenuReporter
import com.yandex.messaging.internal.view.timeline.TimelineActions
import com.yandex.messaging.profile.MessageMenuGraph
import com.yandex.messaging.profile.MessengerProfileComponent
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.sdk.SdkComponentHolder
import host.Dart
import io.flutter.embedding.engine.FlutterEngineCache
import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.MessengerAnalytics
import unnamed.AuthUid
import unnamed.ChatActions2
import unnamed.ChatRights
import unnamed.ChatRequests
import unnamed.ChatViewConfig
import unnamed.ExperimentConfig
import unnamed.MessengerPlatformPlugin
import unnamed.PendingMessageReactions
import unnamed.ReactionOperation
import unnamed.ReactionsAdapter
import unnamed.SimpleAvatarCacheProvider
import unnamed.Subscription
import unnamed.YaMessengerPlugin

/**
 * A message's menu (MessageMenuPresenter.showMenu, built through its component's Builder with
 * MessageMenuBrick, by the chat's menu graph) offers the reactions where the backend config turns them on and the user may
 * react: the strip shows the config's reactions with the counts the backend answers for the message,
 * and a reaction picked goes to the chat's actions as an operation on the message, the sheet closing.
 */
@RunWith(RobolectricTestRunner::class)
class MessageMenuReactionTest {
    /**
     * Clears the backend's accounts and chat histories as well as the plugin session and engine
     * cache, so the data set in this test is not seen by the next one.
     */
    @After
    fun tearDown() {
        MessengerBackend.accounts.clear()
        MessengerBackend.chats.clear()
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    @Test
    fun aReactionPickedInTheMenuIsSentForTheMessage() {
        // Gives uid 42, the same uid sent in passport_params, an account in the fake backend.
        MessengerBackend.accounts[42L] = "guid-of-42"
        val dart = Dart(FlutterEngineCache.getInstance().get("flutter_yandex_driver_ui_engine")!!)
        // The same initMessenger arguments as the other menu tests: uid 42, testing environment,
        // no unsupported translator languages.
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
        // Login goes through the auth controller directly, with the same environment and uid as
        // the init arguments.
        component.getAuthController().setAuthUid(AuthUid(AuthEnvironment.Testing, 42L))
        val user = AtomicReference<UserComponent?>()
        // The bridge's callback stores the user component and gives back Subscription.NULL. The
        // returned binding is closed at the end of the test.
        val userBinding = component.userScopeBridge.createCloseable { user.set(it); Subscription.NULL }
        Dart.runUntil(15_000) { user.get() != null }
        // One sender object is used both for the stored message and for the backend's copy of it.
        val sender = ReducedUserInfo(null, "Dispatcher", "user-7", null, 1L)
        component.cacheStorage.beginUpdate().use {
            val internalId = it.getChatInternalId("0/0/open", "Drivers")
            it.updateChat(ChatData(chatId = "0/0/open", name = "Drivers", participantsCount = 3L))
            // Stores the member role with the send_reactions right; the menu shows the reaction
            // strip only when the user may react.
            it.updateChatRoleById("0/0/open", internalId, ChatRole(ChatRole.MEMBER, 1L, ChatRights.fromNames(arrayOf("send_reactions")).toValue()))
            it.putMessage(Message("0/0/open", 2_000_000L).apply {
                senderId = "user-7"
                this.sender = sender
                payload = TextMessageData().also { data -> data.text = "At the gate" }
            })
            it.flushUpdates()
        }
        // The backend knows the message with two likes.
        MessengerBackend.chats["0/0/open"] = ChatHistoryResponse().apply {
            chatId = "0/0/open"
            // The backend message has the same timestamp, 2_000_000, as the stored one, so its
            // reactions are taken as that message's.
            messages = arrayOf(ChatHistoryResponse.Item(ServerMessage(ServerMessageInfo(2_000_000L, sender)).apply {
                reactionsVersion = 3L
                reactions = arrayOf(ReactionInfo().apply { type = 100101; count = 2 })
                // No reactions of the user's own, which the operation checked below also reflects.
                recentUserReactions = emptyArray()
            }))
        }

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val chat = ChatRequests.createExistingChat("0/0/open")
        val config = ChatViewConfig(false, false, false, false, false, false, false, true, false, false, 0, false, false, null, false)
        // The backend's config turns the reactions on.
        component.backendConfigBridge.currentConfig().apply { reactionsEnabled = true; reactions = listOf(100101, 100102) }
        val operations = mutableListOf<Any?>()
        // Keeps only the second argument of each applyOperation call and ignores every other
        // method. Each call returns null.
        val actions = Proxy.newProxyInstance(ChatActions2::class.java.classLoader, arrayOf(ChatActions2::class.java)) { _, method, args ->
            if (method.name == "applyOperation") operations += args[1]
            null
        } as ChatActions2
        val lifecycle = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }.registry
        // The timeline actions forward to the proxy above, which is how the reaction picked in the
        // menu arrives in operations.
        val timelineActions = TimelineActions(actions, chat, lifecycle, TranslationLanguageUiController(
            lifecycle,
            GetChatTranslationUseCase(component.chatScopeBridge, component.getDatabase(), component.chatStorageNotifier, component.dispatchers),
            ExperimentConfig(), config,
            ClearChatTranslationUseCase(component.chatScopeBridge, component.cacheStorage, component.profileScope),
            ChangeChatTranslationUseCase(component.chatScopeBridge, component.cacheStorage, component.profileScope),
        ))
        // The menu is opened from a local ref. The operation must come out with the server ref for
        // the same chat and timestamp.
        val localRef = LocalMessageRef.ofTimestamp(2_000_000L)
        val presenter = MessageMenuPresenter(
            component.spannableMessageObservable, GetRateLimitUseCase(component.chatScopeBridge, component.dispatchers), null,
            GetMessageMenuUseCase(component.chatScopeBridge, component.dispatchers), chat,
            SimpleAvatarCacheProvider(SpannableMessageObservable.defaultSpanCreator),
            GetUrlPreviewUseCase(component.dispatchers, component.userScopeBridge),
            MessageMenuGraph(component, activity, chat, timelineActions),
            MessageMenuReporter(Proxy.newProxyInstance(MessengerAnalytics::class.java.classLoader, arrayOf(MessengerAnalytics::class.java)) { _, _, _ -> null } as MessengerAnalytics),
            config, ExperimentConfig()
        )
        presenter.showMenu(
            Proxy.newProxyInstance(MessageMenuCallback::class.java.classLoader, arrayOf(MessageMenuCallback::class.java)) { _, _, _ -> null } as MessageMenuCallback,
            "At the gate", localRef,
            canCopy = true, canShare = false, canSelect = false, canDownload = false, canHide = false, canRevote = false
        )
        // Lets the dialog be shown before the test searches its views.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as MessageMenuDialog
        // The chat's rights allow reactions: the strip is put in the menu.
        Dart.runUntil(15_000) { dialog.findViewById<RecyclerView>(com.yango.driver.beta.R.id.reactions) != null }
        val strip = dialog.findViewById<RecyclerView>(com.yango.driver.beta.R.id.reactions)!!
        // The config's reactions in its order, the like counted as the backend answered.
        Dart.runUntil(15_000) { strip.adapter!!.itemCount == 2 }
        val adapter = strip.adapter as ReactionsAdapter
        // Type 100101 has the count 2 from the backend history. Type 100102 is not in the history
        // and counts 0.
        assertEquals(listOf(100101 to 2, 100102 to 0), adapter.currentList.map { it.type to it.count })

        // A holder for view type 0, bound to position 1, which is type 100102. The click on its
        // item view triggers the pick.
        val holder = adapter.createViewHolder(strip, 0)
        adapter.bindViewHolder(holder, 1)
        holder.itemView.performClick()

        // single() also checks that exactly one operation was applied.
        val operation = operations.single() as ReactionOperation
        assertEquals(ServerMessageRef("0/0/open", 2_000_000L), operation.messageRef)
        // The picked type is the operation's reaction; the operation's type must be 2.
        assertEquals(100102 to 2, operation.reaction to operation.type)
        assertEquals(PendingMessageReactions::class.java, operation.messageReactions!!.javaClass)
        // The pending reactions must have a sum count of 3 and a recent user reactions count of 0.
        assertEquals(3 to 0, operation.messageReactions!!.reactions!!.sumCount to operation.messageReactions!!.reactions!!.recentUserReactionsCount)
        assertFalse(dialog.isShowing)
        // Releases the user scope taken at the start of the test.
        userBinding.close()
    }
}
