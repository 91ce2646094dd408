/*
 * Runs the whole app start under Robolectric, opens a chat screen from a messenger link, and
 * drives the attach flow by clicking views found through recursive tree searches. Picker results
 * go back through the screen's shadow activity. `openChat` fills `component` and `screens`, so it
 * must run before the final database check. The chat gets the write right before its screen opens.
 * `tearDown` destroys every screen and then clears the static backend maps, the plugin session and
 * the engine cache, because these outlive the test instance.
 */
package messaging

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import com.yandex.messaging.activity.MessengerActivity
import com.yandex.messaging.backend.MessengerBackend
import com.yandex.messaging.core.net.entities.ChatMember
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.view.input.mesix.Mesix
import com.yandex.messaging.profile.MessengerProfileComponent
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.sdk.SdkComponentHolder
import com.yango.driver.beta.R
import host.Dart
import io.flutter.embedding.engine.FlutterEngineCache
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import unnamed.BaseFileProvider
import unnamed.MessengerLauncher
import unnamed.MessengerPlatformPlugin
import unnamed.Subscription
import unnamed.YaMessengerPlugin

/**
 * The chat input's attach button (F5, from the app's start): in an open chat it opens the system chooser, its gallery
 * row the system picker; the picked picture shows in the input's attach bar and the send button sends it with the caption.
 */
@RunWith(RobolectricTestRunner::class)
class ChatAttachButtonTest {

    /** The gallery app's documents (the system's part): files under its "pictures" root. */
    class GalleryDocuments : BaseFileProvider(mapOf("pictures" to "pictures"))

    /**
     * Every controller built by `openChat` is kept here so `tearDown` can take it through pause,
     * stop and destroy.
     */
    private val screens = ArrayList<org.robolectric.android.controller.ActivityController<MessengerActivity>>()
    /**
     * Set inside `openChat`; the test reads its database after sending, so it is only valid once
     * `openChat` has returned.
     */
    private lateinit var component: MessengerProfileComponent

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        // Drains the callbacks posted by destruction before the static state below is cleared.
        shadowOf(Looper.getMainLooper()).idle()
        MessengerBackend.accounts.clear()
        MessengerBackend.chats.clear()
        YaMessengerPlugin.session.reset()
        // Empties the engine cache so a later lookup of the engine id does not return this test's
        // engine.
        FlutterEngineCache.getInstance().clear()
    }

    /**
     * Polls against a wall-clock deadline: each round drains the main looper, then sleeps 10 ms so
     * other threads can post work. A timeout returns silently, so the caller's next assertion is
     * what fails; 15_000 ms allows about 1,500 rounds.
     */
    private fun idle(ms: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Dart's init, the account registered, the user graph built, [chatId] stored with the write right; its screen opened by link. */
    private fun openChat(chatId: String): MessengerActivity {
        // The same uid, 42, goes into `passport_params` below, so the init finds this account
        // registered.
        MessengerBackend.accounts[42L] = "guid-of-42"
        val host = Robolectric.buildActivity(ru.yandex.taximeter.yandex_driver.MainActivity::class.java).setup().get()
        // `!!` fails the test at once if setting up the host did not leave this engine in the
        // cache.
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
        // Only a `Success(null)` reply counts as a completed init.
        assertEquals(Dart.Reply.Success(null), dart.call(MessengerPlatformPlugin.METHOD_CHANNEL, "initMessenger", init))
        var profile: ProfileComponent? = null
        // The profile arrives in a callback, so `runUntil` below keeps pumping until it has been
        // set or 15 s have passed.
        SdkComponentHolder.initialize(RuntimeEnvironment.getApplication()).profileHolder.withProfile { profile = it }
        Dart.runUntil(15_000) { profile != null }
        component = profile as MessengerProfileComponent
        val user = AtomicReference<UserComponent?>()
        // The user component is captured while the subscription is open; the binding is then
        // closed and the reference is kept.
        val binding = component.userScopeBridge.createCloseable { user.set(it); Subscription.NULL }
        Dart.runUntil(15_000) { user.get() != null }
        binding.close()
        component.cacheStorage.createMessageCacheUpdater().use {
            it.getChatInternalId(chatId, "Attach")
            // The member gets the read and write rights so the chat's input accepts text and
            // attachments; `flushUpdates` writes them before the updater closes.
            it.updateChatMember(chatId, ChatMember(arrayOf("read", "write"), "member", 1L))
            it.flushUpdates()
        }
        // Launching only records a started intent on the host's shadow; the screen is built from
        // that intent by hand.
        assertTrue(MessengerLauncher(host).openLinkInMessenger(Uri.parse("messenger://chat/open?chat_id=$chatId"), null))
        return Robolectric.buildActivity(MessengerActivity::class.java, shadowOf(host).nextStartedActivity)
            .also { screens += it }.setup().get()
    }

    /**
     * Preorder depth-first search: returns the first view that is an instance of `type` and not of
     * `skip`, so a caller can pass over a `Mesix` that would otherwise match.
     */
    private fun <T : View> find(view: View, type: Class<T>, skip: Class<*>? = null): T? = when {
        type.isInstance(view) && (skip == null || !skip.isInstance(view)) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type, skip) }
        else -> null
    }

    /**
     * Same preorder search, by exact text; `EditText`s are skipped so typed text never matches.
     */
    private fun findText(view: View, text: String): TextView? = when {
        view is TextView && view !is EditText && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun theAttachButtonPicksAPictureThatIsSentIntoTheChat() {
        val screen = openChat("0/0/input-attach")
        var send: Mesix? = null
        // The search is repeated on each poll until the send button exists and is shown; its
        // parent is the input row, the root of the later searches.
        idle(15_000) { send = find(screen.window.decorView, Mesix::class.java); send?.isShown == true }
        val row = send!!.parent as View
        // The system chooser: its gallery row opens the system picker.
        fun openPicker(): ShadowActivity.IntentForResult {
            // The first `ImageButton` in the row that isn't the `Mesix` is clicked.
            find(row, ImageButton::class.java, skip = Mesix::class.java)!!.performClick()
            var gallery: TextView? = null
            idle(15_000) {
                // Only a dialog that is still showing is searched, for the row whose text is the
                // gallery string.
                gallery = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { findText(it, screen.getString(R.string.messaging_openGalleryText)) }
                gallery != null
            }
            gallery!!.performClick()
            // The screen's own starts (the chat's link) come first.
            var request: ShadowActivity.IntentForResult? = null
            idle(15_000) {
                // Reading `nextStartedActivityForResult` consumes entries, so earlier starts are
                // dropped here and a second `openPicker` sees only new ones.
                request = generateSequence { shadowOf(screen).nextStartedActivityForResult }.firstOrNull { it.intent.action == Intent.ACTION_PICK }
                request != null
            }
            return request!!
        }
        // A cancelled pick attaches nothing: the attach bar above the field stays hidden.
        shadowOf(screen).receiveResult(openPicker().intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        // The row's parent holds the attach bar as its first child.
        assertEquals(View.GONE, ((row.parent as ViewGroup).getChildAt(0)).visibility)
        val pick = openPicker()
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.data)

        // The picked picture comes back to the input's attach bar with its name.
        Robolectric.setupContentProvider(GalleryDocuments::class.java, "gallery.documents")
        // Maps png to image/png in the shadow map so the picked file's type can be resolved from
        // its extension.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
        val picture = File(screen.cacheDir, "pictures/cat.png").apply { parentFile!!.mkdirs() }
        // A 4×3 bitmap is encoded as PNG, so the file holds a real image.
        picture.outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = Uri.parse("content://gallery.documents/pictures/cat.png")
        // The resolver returns this stream when the uri is opened; the stream can be read only
        // once.
        shadowOf(screen.contentResolver).registerInputStream(uri, picture.inputStream())
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        var name: TextView? = null
        // Waits for a non-editable text equal to the file name to become shown.
        idle(15_000) { name = findText(screen.window.decorView, "cat.png"); name?.isShown == true }
        assertTrue(name!!.isShown)

        // Sent with the typed caption: the bar closes and the field clears.
        val field = find(row, EditText::class.java)!!
        field.setText("The receipt")
        send!!.performClick()
        // The bar is cleared asynchronously, so the test waits for the name to hide.
        idle(15_000) { !name!!.isShown }
        assertEquals(false, name!!.isShown)
        assertEquals("", field.text.toString())
        // Stored as the chat's own message, pending (the backend doesn't hold the chat): its data names the picture.
        val database = component.getDatabase()
        // Each call of this lambda runs a fresh query, closes the cursor, and returns the
        // `message_data` column of every row.
        val rows = { database.messageDao.queryAll(database.chatDao.getChatInternalId("0/0/input-attach")!!).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndexOrThrow("message_data")) else null }.toList() } }
        idle(15_000) { rows().isNotEmpty() }
        // `single()` also checks that exactly one message was stored.
        assertTrue(rows().single().contains("The receipt"))
    }
}
