package messaging

import android.database.StaleDataException
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage
import com.yandex.messaging.core.net.entities.proto.message.ServerMessageInfo
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.internal.entities.FileMessageData
import com.yandex.messaging.internal.entities.ImageMessageData
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.PollMessageData
import com.yandex.messaging.internal.entities.TextMessageData
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.view.messagemenu.MessageMenuDialog
import com.yandex.messaging.SendAction
import com.yandex.messaging.ui.sharing.SharingFragment
import org.robolectric.shadows.ShadowDialog
import unnamed.SharingArguments
import com.yandex.messaging.core.net.entities.proto.PollInfoResponse
import com.yandex.messaging.ui.pollinfo.PollInfoActivity
import com.yandex.messaging.ui.polloptioninfo.PollOptionInfoActivity
import com.yandex.messaging.internal.entities.TechUserJoinChatMessage
import com.yandex.messaging.internal.entities.Message
import com.yandex.messaging.internal.view.custom.ProgressIndicator
import com.yandex.messaging.views.GalleryRoundImageView
import unnamed.ChatRepository
import unnamed.ServerMessageBuilder
import androidx.fragment.app.Fragment
import com.yandex.messaging.activity.MessengerActivity
import com.yandex.messaging.backend.MessengerBackend
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.profile.MessengerProfileComponent
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.sdk.SdkComponentHolder
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import com.yandex.messaging.activity.calls.MessengerCallFeedbackActivity
import com.yandex.messaging.telemost.domain.entities.TechPersonalMeetingEndedMessage
import com.yandex.messaging.ui.imageviewer.ImageViewerActivity
import com.yandex.messaging.ui.main.MainFragment
import com.yandex.messaging.ui.timeline.TimelineFragment
import host.Dart
import io.flutter.embedding.engine.FlutterEngineCache
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ChatCursor
import unnamed.ChatRequests
import unnamed.ChatTimelineController
import unnamed.ChatTimelinePresenter
import unnamed.MessagePosition
import unnamed.TimelineOperations
import unnamed.MessengerLauncher
import unnamed.MessengerPlatformPlugin
import unnamed.Subscription
import unnamed.YaMessengerPlugin

/**
 * The messenger screen from the app's start: with the account registered, MessengerLauncher opens a messenger chat
 * link in MessengerActivity (declared in the manifest, so AppFeatures finds it), which routes the link to its chat.
 */
@RunWith(RobolectricTestRunner::class)
class MessengerActivityTest {

    /** The messenger screens a test opened: destroyed after it, so their screen's work stops with them. */
    private val screens = ArrayList<org.robolectric.android.controller.ActivityController<MessengerActivity>>()

    private fun open(intent: android.content.Intent): MessengerActivity =
        Robolectric.buildActivity(MessengerActivity::class.java, intent).also { screens += it }.setup().get()

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        MessengerBackend.accounts.clear()
        MessengerBackend.polls.clear()
        MessengerBackend.chats.clear()
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    private fun idle(ms: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** From the app's start: Dart's init, the account registered by the backend stand-in, the user graph built, the link's chat stored. */
    private fun start(): Pair<android.app.Activity, MessengerProfileComponent> {
        MessengerBackend.accounts[42L] = "guid-of-42"
        val host = Robolectric.buildActivity(ru.yandex.taximeter.yandex_driver.MainActivity::class.java).setup().get()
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
        // The link's chat is a stored one (a chat the cache lacks is fetched from the backend, which holds none here).
        (profile as MessengerProfileComponent).cacheStorage.createMessageCacheUpdater().use {
            it.getChatInternalId("0/0/team-room", "Team room")
            it.flushUpdates()
        }
        return host to (profile as MessengerProfileComponent)
    }

    @Test
    fun aChatLinkOpensTheChatInTheMessengerScreen() {
        val (host, _) = start()
        // A chat link without its chat id opens nothing.
        assertFalse(MessengerLauncher(host).openLinkInMessenger(Uri.parse("messenger://chat/open?text=hi"), null))
        assertEquals(null, shadowOf(host).nextStartedActivity)
        assertTrue(MessengerLauncher(host).openLinkInMessenger(Uri.parse("messenger://chat/open?chat_id=0/0/team-room"), null))
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(MessengerActivity::class.java.name, intent.component!!.className)
        val screen = open(intent)
        var shown: Fragment? = null
        idle(15_000) { shown = screen.supportFragmentManager.findFragmentById(com.yango.driver.beta.R.id.fragment_container); shown != null }
        // The link's chat opens in the activity's fragment container, its request the link's chat id.
        assertTrue(shown is TimelineFragment)
        assertEquals(ChatRequests.createExistingChat("0/0/team-room"), ChatTimelineParams(shown!!.requireArguments()).chatRequest)
        // A chat link without its chat id (the harmless mistake) opens nothing: the chat stays.
        screens.last().newIntent(android.content.Intent(host, MessengerActivity::class.java).setData(Uri.parse("messenger://chat/open?text=Hi")))
        idle(1_000) { screen.supportFragmentManager.findFragmentById(com.yango.driver.beta.R.id.fragment_container) !== shown }
        assertTrue(shown === screen.supportFragmentManager.findFragmentById(com.yango.driver.beta.R.id.fragment_container))
    }

    /** The messenger screen's cold start reaches Dart's events as the SDK's ready report, or its failure with the reason. */
    @Test
    fun aColdStartOfTheMessengerScreenIsReported() {
        val (host, _) = start()
        val events = mutableListOf<Dart.Event>()
        Dart(FlutterEngineCache.getInstance().get("flutter_yandex_driver_ui_engine")!!).listen(MessengerPlatformPlugin.EVENT_CHANNEL) { events += it }
        open(android.content.Intent(host, MessengerActivity::class.java))
        idle(15_000) { events.any { "event=qm_sdk_coldstart_" in it.toString() } }
        assertTrue(events.toString(), events.any { "event=qm_sdk_coldstart_" in it.toString() })
    }

    /** Coming back to the messenger screen reports its hot start, timed from the restart on the logger's clock. */
    @Test
    fun aHotStartOfTheMessengerScreenIsTimedFromItsRestart() {
        val (host, _) = start()
        val events = mutableListOf<Dart.Event>()
        Dart(FlutterEngineCache.getInstance().get("flutter_yandex_driver_ui_engine")!!).listen(MessengerPlatformPlugin.EVENT_CHANNEL) { events += it }
        open(android.content.Intent(host, MessengerActivity::class.java))
        idle(15_000) { events.any { "event=qm_sdk_coldstart_" in it.toString() } }
        screens.last().pause().stop().restart().resume()
        val hotStart = Regex("event=qm_sdk_(ready|failed)")
        idle(15_000) { events.any { hotStart in it.toString() } }
        val hot = events.map { it.toString() }.first { hotStart in it }
        val waitTime = Regex("waitTime=(-?\\d+)").find(hot)!!.groupValues[1].toLong()
        assertTrue(hot, waitTime in 0..60_000)
    }

    /** A web invite link to a thread with a message of it opens that thread at that message, not the invited chat. */
    @Test
    fun aThreadInviteLinkOpensTheThreadAtItsMessage() {
        YaMessengerPlugin.hosts.setHosts(unnamed.HostsConfig(webHost = unnamed.HostsConfig.HostPair("web.messenger.example", "web.messenger.example")))
        try {
            val parser = com.yandex.messaging.links.MessagingLinkParser { com.yandex.messaging.MessengerEnvironment.PRODUCTION }
            val action = parser.parseSource(unnamed.ChatSource.Unknown, Uri.parse("https://web.messenger.example/chat/join/team-hash/5/7")).action
                as com.yandex.messaging.action.MessagingAction.OpenChat
            assertEquals(com.yandex.messaging.internal.InviteThread("team-hash", 5L), action.request)
            assertEquals(ServerMessageRef(7L), action.messageRef)
        } finally {
            YaMessengerPlugin.hosts.setHosts(unnamed.HostsConfig())
        }
    }

    /**
     * The debug panel (the settings' DebugPanel route) made by the messenger screen's fragment factory: its brick,
     * DebugPanelPresenter, fills the panel's slot with the brick BricksFactoryHolder makes (a hidden placeholder).
     */
    @Test
    fun theDebugPanelShowsThePresentersBrick() {
        val (host, _) = start()
        val screen = open(android.content.Intent(host, MessengerActivity::class.java).setData(Uri.parse("messenger://chat/list?skip_onboarding=true")))
        val fragments = screen.supportFragmentManager
        idle(15_000) { fragments.findFragmentById(com.yango.driver.beta.R.id.fragment_container) is MainFragment }
        val panel = fragments.fragmentFactory.instantiate(screen.classLoader, com.yandex.messaging.ui.debug.DebugPanelFragment::class.java.name)
        panel.arguments = unnamed.DebugPanelArguments(unnamed.ChatSource.Settings).toBundle()
        fragments.beginTransaction().replace(com.yango.driver.beta.R.id.fragment_container, panel).commitNow()
        fun placeholder(view: View?): View? = when {
            view is unnamed.PlaceholderView -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { placeholder(view.getChildAt(it)) }
            else -> null
        }
        idle(15_000) { placeholder(panel.view) != null }
        assertEquals(View.GONE, placeholder(panel.view)?.visibility)
    }

    /**
     * A chat-list link (onboarding skipped) opens the messenger screen on its main screen, whose first tab is the chat
     * list: a stored chat's row shows its last message, and a tap on the row opens the chat.
     */
    @Test
    fun aChatListLinkOpensTheMainScreen() {
        val (host, profile) = start()
        // The newest message stored (other classes store theirs in the shared profile), so the row is the list's first.
        val timestamp = profile.cacheStorage.lastTimestamp() + 1_000_000L
        val chat = ChatRepository(profile.getDatabase()).getChatByRequest(ChatRequests.createExistingChat("0/0/team-room"))!!
        val message = ServerMessage(
            ServerMessageInfo(timestamp, ReducedUserInfo(null, "Anna", "user-2", null, 1L), 0L),
            ClientMessage(plain = PlainMessage().also { it.chatId = "0/0/team-room"; it.timestamp = timestamp; it.text = "The list's newest" }),
        )
        profile.cacheStorage.createMessageCacheUpdater().use {
            it.storeMessage(chat, ServerMessageBuilder().build(message)!!, false)
            it.flushUpdates()
        }
        val screen = open(android.content.Intent(host, MessengerActivity::class.java).setData(Uri.parse("messenger://chat/list?skip_onboarding=true")))
        fun shown() = screen.supportFragmentManager.findFragmentById(com.yango.driver.beta.R.id.fragment_container)
        idle(15_000) { shown() != null }
        assertTrue(shown() is MainFragment)

        var row: View? = null
        fun find(view: View): View? = when {
            view is TextView && view.text.contains("The list's newest") -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        idle(15_000) { row = find(screen.window.decorView); row?.isShown == true }
        while (row != null && !row!!.hasOnClickListeners()) row = row!!.parent as? View
        row!!.performClick()
        idle(15_000) { shown() is TimelineFragment }
        assertTrue(shown() is TimelineFragment)
    }

    /** Links the screen cannot route fall back to the main screen: an unknown path (A1) and the last unread chat, not supported (A1a). */
    @Test
    fun linksTheScreenCannotRouteOpenTheMainScreen() {
        val (host, _) = start()
        for (link in listOf("messenger://chat/nothing-here", "messenger://chat/open/last_unread?skip_onboarding=true")) {
            val screen = open(android.content.Intent(host, MessengerActivity::class.java).setData(Uri.parse(link)))
            var shown: Fragment? = null
            idle(15_000) { shown = screen.supportFragmentManager.findFragmentById(com.yango.driver.beta.R.id.fragment_container); shown != null }
            assertTrue(link, shown is MainFragment)
        }
    }

    /**
     * A1e: a settings link, delivered while a chat is open over the main screen, brings that main screen back (the
     * chat popped, the same screen given the link's arguments).
     */
    @Test
    fun aSettingsLinkBringsBackTheMainScreen() {
        val (host, _) = start()
        val controller = Robolectric.buildActivity(MessengerActivity::class.java,
            android.content.Intent(host, MessengerActivity::class.java).setData(Uri.parse("messenger://chat/list?skip_onboarding=true")))
        screens += controller
        val screen = controller.setup().get()
        fun shown() = screen.supportFragmentManager.findFragmentById(com.yango.driver.beta.R.id.fragment_container)
        idle(15_000) { shown() is MainFragment }
        val main = shown()
        controller.newIntent(android.content.Intent(host, MessengerActivity::class.java).setData(Uri.parse("messenger://chat/open?chat_id=0/0/team-room")))
        idle(15_000) { shown() is TimelineFragment }
        assertTrue(shown() is TimelineFragment)
        controller.newIntent(android.content.Intent(host, MessengerActivity::class.java).setData(Uri.parse("messenger://chat/settings")))
        idle(15_000) { shown() is MainFragment }
        assertTrue(main === shown())
    }

    /** A chat with a stored text message, opened from its link: the timeline's row shows the message's text. */
    @Test
    fun anOpenedChatShowsItsStoredTextRow() {
        val (host, profile) = start()
        val request = ChatRequests.createExistingChat("0/0/team-room")
        val storage = profile.cacheStorage
        val chat = ChatRepository(profile.getDatabase()).getChatByRequest(request)!!
        val message = ServerMessage(
            ServerMessageInfo(1_000_000L, ReducedUserInfo(null, "Anna", "user-2", null, 1L), 0L),
            ClientMessage(plain = PlainMessage().also { it.chatId = "0/0/team-room"; it.timestamp = 1_000_000L; it.text = "See you at the depot" }),
        )
        storage.createMessageCacheUpdater().use {
            it.storeMessage(chat, ServerMessageBuilder().build(message)!!, false)
            it.flushUpdates()
        }

        assertTrue(MessengerLauncher(host).openLinkInMessenger(Uri.parse("messenger://chat/open?chat_id=0/0/team-room"), null))
        val screen = open(shadowOf(host).nextStartedActivity)
        var row: TextView? = null
        idle(15_000) { row = findText(screen.window.decorView, "See you at the depot"); row != null }
        assertTrue(row!!.isShown)
    }

    /**
     * F6: a chat whose stored metadata names a mini-app opens its page in the chat screen's mini-app slot; the page's
     * setHeight (posted through the bridge) sizes the web view and is answered in it; a message with an error is not.
     */
    @Test
    fun aChatsMiniAppOpensAndItsPageSetsItsHeight() {
        val (host, profile) = start()
        val chat = ChatRepository(profile.getDatabase()).getChatByRequest(ChatRequests.createExistingChat("0/0/team-room"))!!
        (profile.getDatabase().readIfOpen { it } as androidx.room.RoomDatabase).openHelper.writableDatabase.execSQL(
            "INSERT INTO chat_metadata (chat_internal_id, metadata) VALUES (?, ?)",
            arrayOf<Any>(chat.internalId, """{"miniapp_url":"https://miniapp.test/page"}"""),
        )
        assertTrue(MessengerLauncher(host).openLinkInMessenger(Uri.parse("messenger://chat/open?chat_id=0/0/team-room"), null))
        val screen = open(shadowOf(host).nextStartedActivity)
        fun webView(view: View): android.webkit.WebView? = when (view) {
            is android.webkit.WebView -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
            else -> null
        }
        var page: android.webkit.WebView? = null
        idle(15_000) { page = webView(screen.window.decorView); page?.let { shadowOf(it).lastLoadedUrl } != null }
        assertEquals("https://miniapp.test/page", shadowOf(page!!).lastLoadedUrl)
        assertEquals(View.VISIBLE, page!!.visibility)
        val bridge = shadowOf(page!!).getJavascriptInterface(com.yandex.messaging.miniapps.view.MiniAppBrick.JS_INTERFACE)
            as com.yandex.messaging.miniapps.js.MiniAppJsInterface
        bridge.receiveMessage("""{"type":"request","messageId":"m-1","data":180,"payload":{"type":"setHeight"}}""")
        idle(5_000) { page!!.layoutParams?.height == 180 }
        assertEquals(180, page!!.layoutParams.height)
        assertEquals("""window.postMessage({"type":"response","refId":"m-1"}, '*');""", shadowOf(page!!).lastEvaluatedJavascript)
        // A message carrying an error (the harmless mistake) is only reported: no height, no answer.
        bridge.receiveMessage("""{"type":"request","messageId":"m-2","data":90,"payload":{"type":"setHeight"},"error":{"message":"page failed"}}""")
        idle(500) { false }
        assertEquals(180, page!!.layoutParams.height)
        assertEquals("""window.postMessage({"type":"response","refId":"m-1"}, '*');""", shadowOf(page!!).lastEvaluatedJavascript)
    }

    /**
     * The chat's timeline, as the screen follows it (the presenter over the chat graph's timeline): each cursor it
     * hands can no longer be read once a storage change hands the next, and the last one once the subscription closes.
     */
    @Test
    fun theTimelineClosesTheCursorsItHandedOver() {
        val (_, profile) = start()
        val request = ChatRequests.createExistingChat("0/0/team-room")
        val chat = ChatRepository(profile.getDatabase()).getChatByRequest(request)!!
        fun store(timestamp: Long) = profile.cacheStorage.createMessageCacheUpdater().use {
            it.storeMessage(chat, Message("0/0/team-room", timestamp).apply { senderId = "user-2"; payload = TextMessageData("Hi") }, false)
            it.flushUpdates()
        }
        store(1_000_000L)
        var timeline: ChatTimelineController? = null
        profile.sdk.coroutineScopes.createScope().launch { timeline = profile.chatScopeBridge.awaitChatComponent(request).timelineController }
        idle(15_000) { timeline != null }
        val cursors = ArrayList<ChatCursor>()
        val listener = object : ChatTimelinePresenter.TimelineListener {
            override fun onTimelineUpdated(
                timelineCursor: ChatCursor?, operations: TimelineOperations, position: Int, threadHeaderMessageCursor: ChatCursor?,
            ) { cursors += timelineCursor!!.also { it.moveToFirst() } }
        }
        val subscription = ChatTimelinePresenter(chat, profile.cacheStorage, timeline!!).subscribe(listener, MessagePosition.bottom(), null)
        shadowOf(profile.dispatchers.logicLooper).idle()
        store(2_000_000L)
        idle(15_000) { cursors.size == 2 }
        assertThrows(StaleDataException::class.java) { cursors[0].chatId }
        assertEquals("0/0/team-room", cursors[1].chatId)
        // A change on its way to the main thread as the subscription closes is not told (the screen let go already).
        store(3_000_000L)
        shadowOf(profile.dispatchers.logicLooper).idle()
        subscription.close()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, cursors.size)
        shadowOf(Looper.getMainLooper()).idle()
        assertThrows(StaleDataException::class.java) { cursors[1].chatId }
    }

    /** Stores a chat [chatId] with one message of another user carrying [payload], and opens the chat from its link. */
    private fun openChatWith(chatId: String, payload: MessageData): MessengerActivity {
        val (host, profile) = start()
        profile.cacheStorage.createMessageCacheUpdater().use {
            it.getChatInternalId(chatId, "Depot")
            it.flushUpdates()
        }
        val chat = ChatRepository(profile.getDatabase()).getChatByRequest(ChatRequests.createExistingChat(chatId))!!
        val message = Message(chatId, 2_000_000L).apply {
            senderId = "user-2"
            sender = ReducedUserInfo(null, "Anna", "user-2", null, 1L)
            this.payload = payload
        }
        profile.cacheStorage.createMessageCacheUpdater().use {
            it.storeMessage(chat, message, false)
            it.flushUpdates()
        }
        assertTrue(MessengerLauncher(host).openLinkInMessenger(Uri.parse("messenger://chat/open?chat_id=$chatId"), null))
        return open(shadowOf(host).nextStartedActivity)
    }

    /** A chat with another user's stored image, opened from its link: the image row is bound, its picture sized by the message. */
    @Test
    fun anOpenedChatShowsItsStoredImageRow() {
        val screen = openChatWith("0/0/photo-room", ImageMessageData("depot.jpg").also { it.fileId = "photo-file-1"; it.width = 400; it.height = 300 })
        var picture: GalleryRoundImageView? = null
        idle(15_000) { picture = find(screen.window.decorView); picture?.imageSize != null }
        // The row's picture takes the message's size, shown at its proportion (a single image).
        val size = picture!!.imageSize!!
        assertEquals(listOf(400, 300, true), listOf(size.width, size.height, size.keepAspect))
        assertEquals("depot.jpg", picture!!.transitionName)
        // Laid out, the picture's height follows its width by the message's proportion.
        idle(15_000) { picture!!.measuredWidth > 0 }
        assertEquals(picture!!.measuredWidth * 300 / 400, picture!!.measuredHeight)
        // Its load went to the image manager (once laid out): the indicator shows it in flight.
        val indicator = (picture!!.parent as ViewGroup).getChildAt(1) as ProgressIndicator
        idle(15_000) { indicator.state == ProgressIndicator.Companion.State.Loading }
        assertEquals(ProgressIndicator.Companion.State.Loading, indicator.state)
    }

    /** A5: tapping the stored image starts the image viewer, which the system must find declared. */
    @Test
    fun aTappedImageOpensTheImageViewer() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val screen = openChatWith("0/0/photo-room", ImageMessageData("depot.jpg").also { it.fileId = "photo-file-1"; it.width = 400; it.height = 300 })
        var picture: GalleryRoundImageView? = null
        idle(15_000) { picture = find(screen.window.decorView); picture?.imageSize != null }
        assertTrue(picture!!.performClick())
        val viewer = shadowOf(screen).nextStartedActivityForResult
        assertEquals(ImageViewerActivity::class.java.name, viewer.intent.component!!.className)
        // Started without its arguments (the harmless mistake), the viewer shows nothing.
        fun slot(activity: android.app.Activity) = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        val bare = Robolectric.buildActivity(ImageViewerActivity::class.java, android.content.Intent(screen, ImageViewerActivity::class.java)).setup().get()
        idle(1_000) { slot(bare).childCount > 0 }
        assertEquals(0, slot(bare).childCount)
        // Started with the tapped image, the viewer shows that image's page.
        val shown = Robolectric.buildActivity(ImageViewerActivity::class.java, viewer.intent).setup().get()
        var page: View? = null
        idle(5_000) { page = shown.window.decorView.findViewById(unnamed.MessengerViewIds.image_view); page?.isShown == true }
        assertEquals("photo-file-1", ((page!!.parent as View).tag as unnamed.ImageViewerItem).imageInfo.fileId)
    }

    /** A4: an ended meeting's row offers the call's details; its link starts the declared rating screen. */
    @Test
    fun anEndedMeetingsRowOpensTheCallRating() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val screen = openChatWith("0/0/meeting-room", TechPersonalMeetingEndedMessage().also { it.meetingId = "meeting-1"; it.durationSeconds = 60 })
        var details: View? = null
        idle(15_000) { details = screen.window.decorView.findViewById(com.yango.driver.beta.R.id.chat_timeline_personal_meeting_ended_more_info); details?.isShown == true }
        assertTrue(details!!.performClick())
        assertEquals(MessengerCallFeedbackActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    /** A1f: the opened chat's call button asks for an outgoing audio call: the declared call screen starts for it. */
    @Test
    fun aChatsCallButtonOpensTheCallScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val screen = openChatWith("0/0/call-room", TechPersonalMeetingEndedMessage().also { it.meetingId = "meeting-1"; it.durationSeconds = 60 })
        var button: View? = null
        idle(15_000) { button = (screen.window.decorView.findViewById<ViewGroup>(unnamed.MessengerViewIds.chat_call_small_indication_slot))?.getChildAt(0); button?.isShown == true }
        assertTrue(button!!.performClick())
        val call = shadowOf(screen).nextStartedActivity
        assertEquals(com.yandex.messaging.activity.calls.MessengerCallActivity::class.java.name, call.component!!.className)
        assertEquals(
            com.yandex.messaging.action.MessagingAction.OpenOutgoingCall(
                ChatRequests.createExistingChat("0/0/call-room"),
                com.yandex.messaging.internal.entities.message.calls.CallParams(com.yandex.messaging.internal.entities.message.calls.CallType.AUDIO),
            ),
            unnamed.actionFromBundle(call.extras!!),
        )
    }

    /**
     * A poll the user voted in, stored in the opened chat (the backend holds who voted for each answer): its row's
     * "more info" starts the declared poll results screen, which, started, shows each answer's voters as the backend gives them.
     */
    private fun openPollResults(): PollInfoActivity {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val results = PollMessageData.VoteResult().also { it.voteCount = 2; it.answers = intArrayOf(1, 1) }
        MessengerBackend.polls["0/0/poll-room" to 2_000_000L] = arrayOf(0 to "Boris", 1 to "Vera").map { (answer, voter) ->
            PollInfoResponse.AnswerVotes().also { it.answerId = answer; it.votes = arrayOf(PollInfoResponse.Vote(ReducedUserInfo(null, voter, "id-$voter", null, 1L))) }
        }.toTypedArray()
        val screen = openChatWith("0/0/poll-room", PollMessageData("Which depot?", arrayOf("North", "South"), false, false, results, intArrayOf(0)))
        var info: View? = null
        idle(15_000) { info = screen.window.decorView.findViewById(com.yango.driver.beta.R.id.message_poll_more_info); info?.isShown == true }
        assertTrue(info!!.performClick())
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(PollInfoActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(PollInfoActivity::class.java, intent).setup().get()
    }

    /**
     * A6: the poll results screen opened from the poll's row shows its answers with their voters from the backend,
     * each voter's avatar set by the adapter's job in the SDK's scope, which runs on the main thread (the views' own).
     */
    @Test
    fun aPollsRowOpensItsResults() {
        val results = openPollResults()
        var voter: TextView? = null
        idle(15_000) { voter = findText(results.window.decorView, "Vera"); voter != null }
        assertTrue(findText(results.window.decorView, "South")!!.isShown)
        assertTrue(findText(results.window.decorView, "50% of votes")!!.isShown)
        assertTrue(voter!!.isShown)
        val avatar = (voter!!.parent as View).findViewById<android.widget.ImageView>(com.yango.driver.beta.R.id.chat_create_poll_answer_user_image)!!
        idle(15_000) { avatar.drawable != null }
        assertTrue(avatar.drawable != null)
        var thread: Thread? = null
        SdkComponentHolder.initialize(results).coroutineScopes.createScope().launch { thread = Thread.currentThread() }
        idle(15_000) { thread != null }
        assertEquals(Looper.getMainLooper().thread, thread)
    }

    /** A7: an answer's row in the poll results starts the declared voters screen, which shows that answer's voters and share. */
    @Test
    fun aPollResultsAnswerOpensItsVoters() {
        val results = openPollResults()
        var answer: View? = null
        idle(15_000) { answer = findText(results.window.decorView, "North"); answer != null }
        while (!answer!!.hasOnClickListeners()) answer = answer!!.parent as View
        assertTrue(answer!!.performClick())
        val intent = shadowOf(results).nextStartedActivity
        assertEquals(PollOptionInfoActivity::class.java.name, intent.component!!.className)
        val voters = Robolectric.buildActivity(PollOptionInfoActivity::class.java, intent).setup().get()
        idle(15_000) { findText(voters.window.decorView, "Boris")?.isShown == true }
        assertEquals(null, findText(voters.window.decorView, "Vera"))
        assertTrue(findText(voters.window.decorView, "Boris")!!.isShown)
        assertTrue(findText(voters.window.decorView, "50%")!!.isShown)
    }

    /**
     * A1b: a poll of several choices held by the backend, in the opened chat: its answers show; the user checks two and taps
     * the vote action. The backend counts the vote, the row shows the poll as the backend then gives it (each answer's
     * share) and the results link, which starts the declared poll results.
     */
    @Test
    fun aPollsAnswersVoteFromTheChat() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        fun poll() = PollMessageData("Which depot?", arrayOf("North", "South", "East"), false, true, PollMessageData.VoteResult(), IntArray(0))
        val anna = ReducedUserInfo(null, "Anna", "user-2", null, 1L)
        MessengerBackend.chats["0/0/vote-room"] = com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse().also {
            it.chatId = "0/0/vote-room"
            it.messages = arrayOf(com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse.Item(ServerMessage(
                ServerMessageInfo(2_000_000L, anna, 0L),
                ClientMessage(plain = PlainMessage().also { plain -> plain.chatId = "0/0/vote-room"; plain.timestamp = 2_000_000L; plain.poll = poll() }),
            )))
        }
        MessengerBackend.polls["0/0/vote-room" to 2_000_000L] = Array(3) { i -> PollInfoResponse.AnswerVotes().also { it.answerId = i; it.votes = emptyArray() } }
        val screen = openChatWith("0/0/vote-room", poll())
        fun tap(text: String) {
            var view: View = findText(screen.window.decorView, text)!!
            while (!view.isClickable) view = view.parent as View
            assertTrue(view.performClick())
        }
        idle(15_000) { findText(screen.window.decorView, "East")?.isShown == true }
        tap("North")
        tap("East")
        tap("Vote")
        var results: View? = null
        idle(15_000) { results = findText(screen.window.decorView, "Results"); results?.isShown == true }
        val votes = MessengerBackend.polls["0/0/vote-room" to 2_000_000L]!!.map { answer -> answer.votes!!.map { it.userInfo!!.userId } }
        assertEquals(listOf(listOf("guid-of-42"), emptyList(), listOf("guid-of-42")), votes)
        val north = findText(screen.window.decorView, "North")!!.parent as ViewGroup
        assertEquals("100%", (north.getChildAt(2) as TextView).text.toString())
        assertTrue(results!!.performClick())
        assertEquals(PollInfoActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    /**
     * A chat read on screen (M4's count and A1b's timeline): a count Dart registers syncs the backend's chat, its newest
     * message unread; opened, the rows it shows move the chat's seen marker: the count reaches no unread, and the backend
     * keeps the user's read mark at the newest message.
     */
    @Test
    fun aChatReadOnScreenIsReadHereAndOnTheServer() {
        val (host, profile) = start()
        val first = profile.cacheStorage.lastTimestamp() + 1_000_000L
        val second = first + 1_000_000L
        val anna = ReducedUserInfo(null, "Anna", "user-2", null, 1L)
        MessengerBackend.chats["0/0/read-room"] = com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse().also {
            it.chatId = "0/0/read-room"
            it.chatInfo = com.yandex.messaging.core.net.entities.ChatData(chatId = "0/0/read-room", name = "Read room")
            it.messages = listOf(first to "Gate 3", second to "Now").map { (timestamp, text) ->
                com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse.Item(ServerMessage(
                    ServerMessageInfo(timestamp, anna, if (timestamp == second) first else 0L),
                    ClientMessage(plain = PlainMessage().also { plain -> plain.chatId = "0/0/read-room"; plain.timestamp = timestamp; plain.text = text }),
                ))
            }.toTypedArray()
        }
        val dart = Dart(FlutterEngineCache.getInstance().get("flutter_yandex_driver_ui_engine")!!)
        val registration = JSONObject().put("postfix", "read").put("open_chat_request", JSONObject().put("runtimeType", "existing")
            .put("chat_id", "0/0/read-room").put("source", "driver_profile").put("callback_icons", org.json.JSONArray())).toString()
        assertEquals(Dart.Reply.Success(null), dart.call(MessengerPlatformPlugin.METHOD_CHANNEL, "registerChatUnreadMessagesCount", registration))
        var count: List<Int>? = null
        dart.listen(MessengerPlatformPlugin.UNREAD_COUNT_CHANNEL + "read") { event ->
            val value = (event as Dart.Event.Success).value as Map<*, *>
            count = listOf((value["unread"] as Number).toInt(), (value["total"] as Number).toInt())
        }
        idle(15_000) { count == listOf(1, 1) }
        assertEquals(listOf(1, 1), count)

        assertTrue(MessengerLauncher(host).openLinkInMessenger(Uri.parse("messenger://chat/open?chat_id=0/0/read-room"), null))
        open(shadowOf(host).nextStartedActivity)
        idle(15_000) { count == listOf(0, 2) && MessengerBackend.readMarks["0/0/read-room" to "guid-of-42"] == second }
        assertEquals(listOf(0, 2), count)
        assertEquals(second, MessengerBackend.readMarks["0/0/read-room" to "guid-of-42"])
        dart.cancel(MessengerPlatformPlugin.UNREAD_COUNT_CHANNEL + "read")
        // The sync manager holds the sync 5 s after its last subscriber leaves (the hold starts on the logic looper, after
        // the count's cancel reaches it): the SDK's graph outlives the test, so the hold runs out here.
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(profile.dispatchers.logicLooper).idle()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6))
        shadowOf(profile.dispatchers.logicLooper).idle()
    }

    /**
     * A1d: the forward item of a stored message's menu (its row's long tap) opens the sharing screen with that message;
     * the screen lists the stored chats, and tapping one opens that chat with the forward.
     */
    @Test
    fun theSharingScreenListsStoredChatsToShareInto() {
        val screen = openChatWith("0/0/share-room", TextMessageData("Shift starts at 6"))
        var row: View? = null
        idle(15_000) { row = findText(screen.window.decorView, "Shift starts at 6"); row != null }
        while (row!!.parent !is androidx.recyclerview.widget.RecyclerView) row = row!!.parent as View
        assertTrue(row!!.performLongClick())
        var forward: TextView? = null
        idle(15_000) {
            forward = (ShadowDialog.getLatestDialog() as? MessageMenuDialog)?.findViewById(com.yango.driver.beta.R.id.message_menu_action_forward)
            forward?.visibility == View.VISIBLE
        }
        assertEquals("Forward", forward!!.text.toString())
        assertTrue(forward!!.performClick())
        var sharing: Fragment? = null
        idle(15_000) { sharing = screen.supportFragmentManager.findFragmentById(com.yango.driver.beta.R.id.fragment_container); sharing is SharingFragment }
        val shared = SharingArguments(sharing!!.requireArguments()).sharingData!!
        assertEquals(SendAction.FORWARD, shared.sendAction)
        assertEquals(listOf(ServerMessageRef("0/0/share-room", 2_000_000L)), shared.messages)
        idle(15_000) { sharing!!.view?.let { findText(it, "Depot") } != null }
        assertTrue(findText(sharing!!.requireView(), "Depot") != null)
        val list = generateSequence(findText(sharing!!.requireView(), "Depot") as View) { it.parent as? View }.first { it is androidx.recyclerview.widget.RecyclerView }
        var team: View? = null
        // Earlier tests' chats may fill the screen: the list (laid out reversed, its first row at the bottom) scrolls up to the row.
        idle(15_000) { team = findText(list, "Team room"); if (team == null) list.scrollBy(0, -list.height / 2); team != null }
        while (team!!.parent !is androidx.recyclerview.widget.RecyclerView) team = team!!.parent as View
        assertTrue(team!!.performClick())
        var chat: Fragment? = null
        idle(15_000) { chat = screen.supportFragmentManager.findFragmentById(com.yango.driver.beta.R.id.fragment_container); chat is TimelineFragment }
        val params = ChatTimelineParams(chat!!.requireArguments())
        assertEquals(ChatRequests.createExistingChat("0/0/team-room"), params.chatRequest)
        assertEquals(SendAction.FORWARD, params.sharingData!!.sendAction)
    }

    /** Another user's stored file: its row shows the file's name. */
    @Test
    fun anOpenedChatShowsItsStoredFileRow() {
        val screen = openChatWith("0/0/file-room", FileMessageData("route.pdf", 2048L).also { it.fileId = "file-1" })
        var row: TextView? = null
        idle(15_000) { row = findText(screen.window.decorView, "route.pdf"); row != null }
        assertTrue(row!!.isShown)
    }

    /** A stored technical message of another user (they joined the chat): its row shows that kind's text, not the unknown one. */
    @Test
    fun anOpenedChatShowsItsStoredTechnicalRow() {
        val screen = openChatWith("0/0/joined-room", TechUserJoinChatMessage())
        val resources = RuntimeEnvironment.getApplication().resources
        val joined = resources.getString(com.yango.driver.beta.R.string.chats_chatlist_messagelist_join_chat, "Anna")
        var row: TextView? = null
        idle(15_000) { row = findText(screen.window.decorView, joined); row != null }
        assertTrue(row!!.isShown)
        assertEquals(null, findText(screen.window.decorView, resources.getString(com.yango.driver.beta.R.string.chats_chatlist_messagelist_unknown, "Anna")))
    }

    /**
     * A group chat's list (its TimelineItemDecoration): a bubble behind each row, the author's name over the first row
     * of each author's run with the room for it above that row alone, and a tap on a name opens that author's contact info.
     */
    @Test
    fun aGroupChatShowsBubblesAndAuthorsNamesAndANameOpensTheAuthor() {
        val (host, profile) = start()
        val storage = profile.cacheStorage
        storage.createMessageCacheUpdater().use { it.getChatInternalId("0/0/fleet", "Fleet news"); it.flushUpdates() }
        val chat = ChatRepository(profile.getDatabase()).getChatByRequest(ChatRequests.createExistingChat("0/0/fleet"))!!
        storage.createMessageCacheUpdater().use { updater ->
            listOf("olga" to "Olga", "olga" to "Olga", "pavel" to "Pavel").forEachIndexed { i, (guid, name) ->
                updater.storeMessage(chat, Message("0/0/fleet", (i + 1) * 1_000_000L).apply {
                    senderId = guid
                    sender = ReducedUserInfo(null, name, guid, null, 1L)
                    payload = TextMessageData("Row $i")
                }, false)
            }
            updater.flushUpdates()
        }
        assertTrue(MessengerLauncher(host).openLinkInMessenger(Uri.parse("messenger://chat/open?chat_id=0/0/fleet"), null))
        val screen = open(shadowOf(host).nextStartedActivity)
        val texts = ArrayList<String>()
        var bubbles = 0
        val canvas = object : android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: android.graphics.Paint) { texts += text }
            override fun drawPath(path: android.graphics.Path, paint: android.graphics.Paint) { bubbles++ }
        }
        fun row(i: Int) = findText(screen.window.decorView, "Row $i")
        val list = { generateSequence(row(2)?.parent) { it.parent }.filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first() }
        idle(15_000) {
            texts.clear()
            bubbles = 0
            row(2)?.let { list().getItemDecorationAt(0).onDraw(canvas, list(), androidx.recyclerview.widget.RecyclerView.State()) }
            "Pavel" in texts
        }
        assertEquals(listOf(1, 1, 3), listOf(texts.count { it == "Olga" }, texts.count { it == "Pavel" }, bubbles))
        val holders = (0..2).map { i -> generateSequence(row(i) as View) { it.parent as? View }.first { it.parent === list() } }
        val rowHeight = screen.resources.getDimensionPixelSize(com.yango.driver.beta.R.dimen.row_height)
        assertEquals(listOf(rowHeight, 0, rowHeight), holders.map { list().layoutManager!!.getTopDecorationHeight(it) })

        val name = (list().getChildViewHolder(holders[2]) as com.yandex.messaging.internal.view.timeline.BaseTimelineViewHolder).hitRect
        for (action in intArrayOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            list().dispatchTouchEvent(android.view.MotionEvent.obtain(0L, 0L, action, name.exactCenterX(), name.exactCenterY(), 0))
        }
        fun shown() = screen.supportFragmentManager.findFragmentById(com.yango.driver.beta.R.id.fragment_container)
        idle(15_000) { shown() is com.yandex.messaging.ui.chatinfo.ContactInfoFragment }
        assertEquals("pavel", unnamed.ContactInfoArguments(shown()!!.requireArguments()).userId)
    }

    private fun find(view: View): GalleryRoundImageView? = when (view) {
        is GalleryRoundImageView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    private fun findText(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
