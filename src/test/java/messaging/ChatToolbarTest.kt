package messaging

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.room.RoomDatabase
import com.yandex.messaging.activity.MessengerActivity
import com.yandex.messaging.backend.MessengerBackend
import com.yandex.messaging.base.rights.ChatRightsFlag
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.entities.ChatFlags
import com.yandex.messaging.internal.storage.UserProfile
import com.yandex.messaging.profile.MessengerProfileComponent
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.sdk.SdkComponentHolder
import com.yandex.messaging.ui.chatinfo.ChatInfoFragment
import com.yandex.messaging.ui.chatinfo.ContactInfoFragment
import com.yandex.messaging.ui.chatinfo.editchat.EditChatFragment
import com.yandex.messaging.ui.starred.StarredListFragment
import host.Dart
import io.flutter.embedding.engine.FlutterEngineCache
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
import unnamed.ChatEntity2
import unnamed.ChatSource
import unnamed.ContactInfoArguments
import unnamed.MessengerLauncher
import unnamed.MessengerPlatformPlugin
import unnamed.MessengerViewIds
import unnamed.StringResources
import unnamed.Subscription
import unnamed.ViewIds
import unnamed.YaMessengerPlugin

/**
 * The open chat's toolbar from the app's start: the chat screen's presenter (TimelinePresenter) holds the chat's
 * info and opens the screen that tells of the chat when the toolbar is clicked.
 */
@RunWith(RobolectricTestRunner::class)
class ChatToolbarTest {

    /** The messenger screens a test opened: destroyed after it, so their screens' work stops with them. */
    private val screens = ArrayList<org.robolectric.android.controller.ActivityController<MessengerActivity>>()

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        MessengerBackend.accounts.clear()
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    private lateinit var host: Activity

    /** From the app's start: Dart's init, the account registered by the backend stand-in, the user graph built. */
    private fun start(): MessengerProfileComponent {
        MessengerBackend.accounts[42L] = "guid-of-42"
        host = Robolectric.buildActivity(ru.yandex.taximeter.yandex_driver.MainActivity::class.java).setup().get()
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
                .put("translator_unsupported_languages", org.json.JSONArray()))
            .put("android_params", JSONObject().put("is_logging_enabled", false))
            .toString()
        assertEquals(Dart.Reply.Success(null), dart.call(MessengerPlatformPlugin.METHOD_CHANNEL, "initMessenger", init))
        var profile: ProfileComponent? = null
        SdkComponentHolder.initialize(RuntimeEnvironment.getApplication()).profileHolder.withProfile { profile = it }
        Dart.runUntil(15_000) { profile != null }
        val user = AtomicReference<UserComponent?>()
        val binding = (profile as MessengerProfileComponent).userScopeBridge.createCloseable { component ->
            user.set(component)
            Subscription.NULL
        }
        Dart.runUntil(15_000) { user.get() != null }
        binding.close()
        return profile as MessengerProfileComponent
    }

    private fun idle(ms: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** A private chat with another user, opened by its link: a click on its toolbar opens that user's info. */
    @Test
    fun aPrivateChatsToolbarOpensTheOtherUsersInfo() {
        val profile = start()
        val chatId = "guid-of-42_user-7"
        val database = profile.getDatabase()
        database.chatDao.insertChat(ChatEntity2(database.getOrCreateChatInternalId(chatId), chatId, "user-7", ChatFlags.PRIVATE))
        assertTrue(MessengerLauncher(host).openLinkInMessenger(Uri.parse("messenger://chat/open?chat_id=$chatId"), null))
        val controller = Robolectric.buildActivity(MessengerActivity::class.java, shadowOf(host).nextStartedActivity).also { screens += it }
        val screen = controller.setup().get()
        fun shown(): Fragment? = screen.supportFragmentManager.findFragmentById(com.yango.driver.beta.R.id.fragment_container)
        idle(15_000) { shown()?.view?.findViewById<View>(ViewIds.toolbar)?.hasOnClickListeners() == true }
        val toolbar = shown()!!.view!!.findViewById<View>(ViewIds.toolbar)!!
        // Clicked until the chat's info has come to the presenter: then the other user's info opens.
        idle(15_000) { shown() is ContactInfoFragment || !toolbar.performClick() }
        assertTrue(shown() is ContactInfoFragment)
        assertEquals(
            ContactInfoArguments(ChatSource.TimelineToolbar, chatId, "user-7"),
            ContactInfoArguments(shown()!!.requireArguments())
        )
        // A private chat whose other user is not known (the harmless mistake): its toolbar opens the main screen (the profile).
        val lone = "guid-of-42_user-8"
        database.chatDao.insertChat(ChatEntity2(database.getOrCreateChatInternalId(lone), lone, null, ChatFlags.PRIVATE))
        assertTrue(MessengerLauncher(host).openLinkInMessenger(Uri.parse("messenger://chat/open?chat_id=$lone"), null))
        val other = Robolectric.buildActivity(MessengerActivity::class.java, shadowOf(host).nextStartedActivity).also { screens += it }.setup().get()
        fun otherShown(): Fragment? = other.supportFragmentManager.findFragmentById(com.yango.driver.beta.R.id.fragment_container)
        idle(15_000) { otherShown()?.view?.findViewById<View>(ViewIds.toolbar)?.hasOnClickListeners() == true }
        val otherToolbar = otherShown()!!.view!!.findViewById<View>(ViewIds.toolbar)!!
        idle(15_000) { otherShown() is com.yandex.messaging.ui.main.MainFragment || !otherToolbar.performClick() }
        assertTrue(otherShown() is com.yandex.messaging.ui.main.MainFragment)
        // The user's own profile as these screens read it (GetPersonalInfoUseCase): no sync stored one here (no whoami
        // was asked; the row another class's sync stored in the shared profile is dropped), so the fresh one, with no
        // id and no organizations.
        (database.readIfOpen { it } as RoomDatabase).openHelper.writableDatabase.execSQL("DELETE FROM personal_info")
        val personal = AtomicReference<UserProfile?>()
        val reading = CoroutineScope(Dispatchers.Unconfined).launch { profile.personalInfoUseCase.execute(Unit).collect { personal.set(it) } }
        idle(15_000) { personal.get() != null }
        reading.cancel()
        assertEquals("", personal.get()?.id)
        assertTrue(personal.get()!!.organizations.isEmpty())
    }

    /**
     * A1g: a group chat's info (its toolbar clicked), for a user who may change the chat: its edit row opens the chat's
     * editor and, back on the info, its starred row the chat's starred list.
     */
    @Test
    fun aGroupChatsInfoOpensItsEditorAndStarredList() {
        val profile = start()
        val database = profile.getDatabase()
        val sql = (database.readIfOpen { it } as RoomDatabase).openHelper.writableDatabase
        fun openInfo(chatId: String): Pair<MessengerActivity, () -> Fragment?> {
            database.chatDao.insertChat(ChatEntity2(database.getOrCreateChatInternalId(chatId), chatId))
            sql.execSQL("UPDATE chats SET rights = ? WHERE chat_id = ?", arrayOf<Any>(1 shl ChatRightsFlag.Change.ordinal, chatId))
            assertTrue(MessengerLauncher(host).openLinkInMessenger(Uri.parse("messenger://chat/open?chat_id=$chatId"), null))
            val screen = Robolectric.buildActivity(MessengerActivity::class.java, shadowOf(host).nextStartedActivity).also { screens += it }.setup().get()
            fun shown(): Fragment? = screen.supportFragmentManager.findFragmentById(com.yango.driver.beta.R.id.fragment_container)
            idle(15_000) { shown()?.view?.findViewById<View>(ViewIds.toolbar)?.hasOnClickListeners() == true }
            val toolbar = shown()!!.view!!.findViewById<View>(ViewIds.toolbar)!!
            idle(15_000) { shown() is ChatInfoFragment || !toolbar.performClick() }
            assertTrue(shown() is ChatInfoFragment)
            return screen to ::shown
        }
        fun text(view: View, text: String): TextView? = when {
            view is TextView && view.text.toString() == text -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { text(view.getChildAt(it), text) }
            else -> null
        }
        val (screen, shown) = openInfo("0/0/crew-room")
        val edit = host.getString(StringResources.chatInfoEdit)
        idle(15_000) { text(shown()!!.view!!, edit)?.isShown == true }
        assertTrue(text(shown()!!.view!!, edit)!!.performClick())
        idle(15_000) { shown() is EditChatFragment }
        assertTrue(shown() is EditChatFragment)
        screen.onBackPressedDispatcher.onBackPressed()
        idle(15_000) { shown() is ChatInfoFragment && shown()!!.view?.findViewById<View>(MessengerViewIds.starred_list_button)?.isShown == true }
        assertTrue(shown()!!.view!!.findViewById<View>(MessengerViewIds.starred_list_button)!!.performClick())
        idle(15_000) { shown() is StarredListFragment }
        assertTrue(shown() is StarredListFragment)
        // A chat whose metadata turns its important messages list off (the harmless mistake): no starred row.
        val quiet = "0/0/quiet-room"
        sql.execSQL(
            "INSERT INTO chat_metadata (chat_internal_id, metadata) VALUES (?, ?)",
            arrayOf<Any>(database.getOrCreateChatInternalId(quiet), """{"view_importants_list":false}"""),
        )
        val (_, quietShown) = openInfo(quiet)
        idle(15_000) { text(quietShown()!!.view!!, edit)?.isShown == true }
        idle(1_000) { false }
        assertFalse(quietShown()!!.view!!.findViewById<View>(MessengerViewIds.starred_list_button)!!.isShown)
    }
}
