/*
 * Exercises the media browser of a chat whose history lives in MessengerBackend.chats. start()
 * initialises the messenger through Dart, waits for the profile and user graph, and creates host.
 * chatWithPhotos registers the chat in storage and fills its backend history. Tests then use the
 * photos loader directly, attach MediaBrowserPhotosTab to a slot in host, or open
 * MessengerActivity by deep link and click through to the browser. Waits poll the main looper,
 * through Dart.runUntil or idle. View helpers walk the view tree, looking inside nested
 * RecyclerViews, to find rows, cells and texts.
 */
package messaging

import android.os.Looper
import com.yandex.messaging.backend.MessengerBackend
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage
import com.yandex.messaging.core.net.entities.proto.message.ServerMessageInfo
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.paging.PagedLoader
import com.yandex.messaging.profile.MessengerProfileComponent
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.sdk.SdkComponentHolder
import host.Dart
import io.flutter.embedding.engine.FlutterEngineCache
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ChatRequests
import unnamed.ChatSource
import unnamed.MediaBrowserScreen
import unnamed.MessengerPlatformPlugin
import unnamed.PhotosBrowserDataReader
import unnamed.PhotosBrowserItem
import unnamed.PhotosBrowserLoaderProvider
import unnamed.ServerMessageBuilder
import unnamed.Subscription
import unnamed.YaMessengerPlugin
import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.yandex.bricks.BrickSlotView
import com.yandex.images.PlainImageManager
import java.lang.reflect.Proxy
import org.junit.Assert.assertTrue
import unnamed.MessengerAnalytics
import unnamed.DateFormatter
import unnamed.ExperimentConfig
import unnamed.MediaBrowserNavigator
import unnamed.MediaBrowserPhotosTab
import unnamed.MessengerActivityResults
import unnamed.PhotoViewHolder
import unnamed.PhotosBrowserAdapter
import unnamed.PhotosBrowserDelegate
import unnamed.SearchPlaceholderView
import unnamed.TitleProgressHolder
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.yandex.messaging.activity.MessengerActivity
import com.yandex.messaging.ui.chatinfo.ChatInfoFragment
import com.yandex.messaging.ui.chatinfo.mediabrowser.MediaBrowserFragment
import unnamed.MessengerLauncher
import unnamed.ViewIds
import android.text.format.Formatter
import android.widget.TextView
import unnamed.MediaFileViewHolder
import unnamed.MessengerViewIds
import unnamed.LinkPreviewViewHolder
import com.yandex.messaging.ui.chatinfo.mediabrowser.ui.MediaBrowserTab
import com.yandex.messaging.ui.imageviewer.ImageViewerArgs

/**
 * The media browser's photos from the app's start: the photos tab's loader pages a chat's photos from the backend,
 * newest first, stores them, and gives each as a photo row.
 */
@RunWith(RobolectricTestRunner::class)
class MediaBrowserPhotosTest {

    /** The messenger screens a test opened: destroyed after it, so their screens' work stops with them. */
    private val screens = ArrayList<org.robolectric.android.controller.ActivityController<MessengerActivity>>()

    @After
    fun tearDown() {
        // Screens are destroyed first and the looper is idled, so work they posted runs or stops
        // before the shared backend maps and the session are cleared.
        screens.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        // accounts and chats persist across tests, so they are emptied to keep one test's chats
        // and account out of the next.
        MessengerBackend.accounts.clear()
        MessengerBackend.chats.clear()
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    /**
     * Set in start(), so tests must call start() before using host as a Context.
     */
    private lateinit var host: Activity

    /** From the app's start: Dart's init, the account registered by the backend stand-in, the user graph built. */
    private fun start(): MessengerProfileComponent {
        // Account 42 matches the uid 42 sent in passport_params below.
        MessengerBackend.accounts[42L] = "guid-of-42"
        // host is a set-up MainActivity. The adapters, views and MessengerLauncher below use it as
        // their Context.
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
        // createCloseable delivers the user component through the callback, and Subscription.NULL
        // is returned as that callback's handle.
        val user = AtomicReference<UserComponent?>()
        val binding = (profile as MessengerProfileComponent).userScopeBridge.createCloseable { component ->
            user.set(component)
            Subscription.NULL
        }
        Dart.runUntil(15_000) { user.get() != null }
        // The binding is closed once the user graph exists, because the tests only need it to have
        // been built.
        binding.close()
        return profile as MessengerProfileComponent
    }

    /**
     * A message with one 400 by 300 image item. For timestamp 3_000_000 the file name is
     * p3000000.jpg and id2 is file-3000000.
     */
    private fun photo(chatId: String, timestamp: Long) = ChatHistoryResponse.Item(
        ServerMessage(
            ServerMessageInfo(timestamp, ReducedUserInfo(null, "Anna", "user-2", null, 1L), 0L),
            ClientMessage(plain = PlainMessage().also {
                it.chatId = chatId
                it.timestamp = timestamp
                it.items = arrayOf(PlainMessage.Item(PlainMessage.Image(PlainMessage.FileInfo("p$timestamp.jpg").also { f -> f.id2 = "file-$timestamp" }, 400, 300)))
            }),
        )
    )

    /** A stored chat the backend holds [count] photos of (one a second from the first), and a text message. */
    private fun chatWithPhotos(profile: MessengerProfileComponent, chatId: String, count: Long) {
        // Registers the chat id under the name "Depot" before the backend is asked for its
        // history.
        profile.cacheStorage.createMessageCacheUpdater().use {
            it.getChatInternalId(chatId, "Depot")
            it.flushUpdates()
        }
        // The backend holds 15 photos of the chat and one text message between them.
        MessengerBackend.chats[chatId] = ChatHistoryResponse().also {
            it.chatId = chatId
            // Photo i has timestamp i times 1_000_000, for i from 1 to count, and the text sits at
            // 7_500_000. With count 15 the text falls between photos 7 and 8; with 1 to 4 photos
            // it is the newest message.
            it.messages = ((1L..count).map { i -> photo(chatId, i * 1_000_000L) } + text(chatId, 7_500_000L, "Shift starts")).toTypedArray()
        }
    }

    /**
     * A message with text and no items, used to check that non-photo messages stay out of photo
     * rows.
     */
    private fun text(chatId: String, timestamp: Long, text: String) = ChatHistoryResponse.Item(
        ServerMessage(
            ServerMessageInfo(timestamp, ReducedUserInfo(null, "Anna", "user-2", null, 1L), 0L),
            ClientMessage(plain = PlainMessage().also { it.chatId = chatId; it.timestamp = timestamp; it.text = text }),
        )
    )

    @Test
    fun aChatsPhotosComeNewestFirstPageByPage() {
        val profile = start()
        val chatId = "0/0/media-room"
        chatWithPhotos(profile, chatId, 15L)

        val provider = PhotosBrowserLoaderProvider(
            MediaBrowserScreen(ChatSource.MediaBrowser, ChatRequests.createExistingChat(chatId)),
            profile.cacheStorage, profile.userScopeBridge, profile.getDatabase(), profile.dispatchers,
            PhotosBrowserDataReader(profile.getDatabase()), ServerMessageBuilder(),
        )
        // createInitial gives the loader for the chat named in the provider's screen.
        val loader = provider.createInitial()
        var rows = emptyList<PhotosBrowserItem>()
        // The observer keeps only the whole list as it grows.
        loader.attach(object : PagedLoader.CacheObserver<PhotosBrowserItem> {
            override fun onPageLoaded(fullData: List<PhotosBrowserItem>, loadType: PagedLoader.LoadType, page: List<PhotosBrowserItem>) {
                rows = fullData
            }

            override fun onLoadStateChanged(loadType: PagedLoader.LoadType, loadState: PagedLoader.LoadState) = Unit
        })
        loader.load()
        // Waits up to 15_000 for the first page to arrive.
        Dart.runUntil(15_000) { rows.isNotEmpty() }
        // The first page: the 12 newest photos, newest first, each with its file and size.
        assertEquals((15L downTo 4L).map { "file-${it * 1_000_000L}" }, rows.map { it.fileId })
        assertEquals(listOf(400, 300, "p15000000.jpg"), rows.first().let { listOf(it.width, it.height, it.fileName) })

        // Bound near its end, the list loads the older rest.
        loader.loadAround(rows.size - 1)
        // Waits until a second page has grown the list past the first page's 12 rows.
        Dart.runUntil(15_000) { rows.size > 12 }
        // The 15 keys run from 15_000_000 down to 1_000_000. The text's 7_500_000 is absent, so it
        // never becomes a row.
        assertEquals((15L downTo 1L).map { it * 1_000_000L }, rows.map { it.key })
    }

    /**
     * Same null-answering proxy as elsewhere: for interfaces only, and a called method with a
     * primitive return type throws.
     */
    private inline fun <reified T> quiet(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /** The photos tab, as the media browser makes it, shows the chat's photos in its grid once attached. */
    @Test
    fun thePhotosTabShowsAChatsPhotos() {
        val profile = start()
        val chatId = "0/0/media-tab-room"
        chatWithPhotos(profile, chatId, 4L)
        val screen = MediaBrowserScreen(ChatSource.MediaBrowser, ChatRequests.createExistingChat(chatId))
        // The delegate ignores clicks, because this test checks only what the grid shows.
        val adapter = PhotosBrowserAdapter(
            screen, PlainImageManager(host), PhotosBrowserDelegate { _, _ -> }, quiet<MessengerAnalytics>(), DateFormatter(host), ExperimentConfig()
        )
        val provider = PhotosBrowserLoaderProvider(
            screen, profile.cacheStorage, profile.userScopeBridge, profile.getDatabase(), profile.dispatchers,
            PhotosBrowserDataReader(profile.getDatabase()), ServerMessageBuilder(),
        )
        val ui = SearchPlaceholderView(host)
        val tab = MediaBrowserPhotosTab(
            ui, adapter, provider, TitleProgressHolder(), quiet<MessengerActivityResults>(), quiet<MediaBrowserNavigator>(),
            ChatRequests.createExistingChat(chatId),
        )
        val slot = BrickSlotView(host)
        host.setContentView(slot)
        // The slot is host's content view, so attaching the tab puts its views on screen.
        tab.attachTo(slot)

        // This local version shadows the member helper and looks only at direct children of one
        // RecyclerView.
        fun photoCells(list: RecyclerView) = (0 until list.childCount).mapNotNull { list.getChildViewHolder(list.getChildAt(it)) as? PhotoViewHolder }
        Dart.runUntil(15_000) { photoCells(ui.recyclerView).size == 4 }
        // The four photos, newest first, each in its cell of the grid (a day's row above them).
        assertEquals(4, photoCells(ui.recyclerView).size)
        // The adapter also holds non-photo rows, such as the day row, so only PhotosBrowserItem
        // rows are compared.
        assertEquals((4L downTo 1L).map { "file-${it * 1_000_000L}" }, adapter.getItems().filterIsInstance<PhotosBrowserItem>().map { it.fileId })
        assertTrue(ui.recyclerView.isShown)
    }

    /** A photo of the tab clicked: the viewer gets the chat's photos, each with its own file. */
    @Test
    fun aClickedPhotoOpensTheViewerWithEachPhotosFile() {
        val profile = start()
        val chatId = "0/0/media-click-room"
        chatWithPhotos(profile, chatId, 3L)
        val screen = MediaBrowserScreen(ChatSource.MediaBrowser, ChatRequests.createExistingChat(chatId))
        // Captures the ImageViewerArgs that the delegate receives when a photo is clicked.
        var opened: ImageViewerArgs? = null
        val adapter = PhotosBrowserAdapter(
            screen, PlainImageManager(host), PhotosBrowserDelegate { args, _ -> opened = args }, quiet<MessengerAnalytics>(), DateFormatter(host), ExperimentConfig()
        )
        val provider = PhotosBrowserLoaderProvider(
            screen, profile.cacheStorage, profile.userScopeBridge, profile.getDatabase(), profile.dispatchers,
            PhotosBrowserDataReader(profile.getDatabase()), ServerMessageBuilder(),
        )
        val ui = SearchPlaceholderView(host)
        val tab = MediaBrowserPhotosTab(
            ui, adapter, provider, TitleProgressHolder(), quiet<MessengerActivityResults>(), quiet<MediaBrowserNavigator>(),
            ChatRequests.createExistingChat(chatId),
        )
        val slot = BrickSlotView(host)
        host.setContentView(slot)
        tab.attachTo(slot)
        Dart.runUntil(15_000) { photoCells(ui.recyclerView).size == 3 }

        // performClick returns true only if the image view has a click listener.
        assertTrue(photoCells(ui.recyclerView).first().itemView.requireViewById<View>(ViewIds.photoImage).performClick())
        // The gallery holds all three photos, newest first, each with its own fileId, not just the
        // photo that was clicked.
        assertEquals((3L downTo 1L).map { "file-${it * 1_000_000L}" }, opened!!.gallery!!.map { it.fileId })
    }

    /**
     * Runs the main looper and sleeps 10 ms per pass until done() holds or ms have passed. A
     * timeout returns silently, so callers assert afterwards.
     */
    private fun idle(ms: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Takes photo holders from each RecyclerView's children and also searches inside those
     * children. Lists nested in a pager's pages are found this way.
     */
    private fun photoCells(view: View): List<PhotoViewHolder> = when (view) {
        is RecyclerView -> (0 until view.childCount).mapNotNull { view.getChildViewHolder(view.getChildAt(it)) as? PhotoViewHolder } +
            (0 until view.childCount).flatMap { photoCells(view.getChildAt(it)) }
        is ViewGroup -> (0 until view.childCount).flatMap { photoCells(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * From an open chat, its toolbar clicked: the chat's info screen; its media entry clicked: the media browser
     * opens on the photos tab, which shows the chat's backend photos.
     */
    /** From an open chat of the backend's, its toolbar clicked (its info), its media entry clicked: the shown screen. */
    private fun openMediaBrowser(chatId: String): () -> Fragment? {
        // openLinkInMessenger must handle the chat link. It starts an activity whose Intent is
        // then taken from host's shadow.
        assertTrue(MessengerLauncher(host).openLinkInMessenger(Uri.parse("messenger://chat/open?chat_id=$chatId"), null))
        // The MessengerActivity is built with that Intent and kept in screens so tearDown destroys
        // it.
        val controller = Robolectric.buildActivity(MessengerActivity::class.java, shadowOf(host).nextStartedActivity).also { screens += it }
        val screen = controller.setup().get()
        // Reads the fragment in the container on each call, so it follows navigation.
        fun shown(): Fragment? = screen.supportFragmentManager.findFragmentById(com.yango.driver.beta.R.id.fragment_container)
        idle(15_000) { shown() != null }
        // A click on the chat's toolbar opens the chat's info (once the chat's info has come).
        idle(15_000) { shown()?.view?.findViewById<View>(ViewIds.toolbar)?.hasOnClickListeners() == true }
        val toolbar = shown()!!.view!!.findViewById<View>(ViewIds.toolbar)!!
        // Each pass clicks the toolbar until the info screen shows. If a click finds no listener
        // the wait ends early, and the next wait then runs out.
        idle(15_000) { shown() is ChatInfoFragment || !toolbar.performClick() }
        idle(15_000) { shown() is ChatInfoFragment && shown()!!.view?.findViewById<View>(ViewIds.divider)?.hasOnClickListeners() == true }
        // Clicking the view found as ViewIds.divider leads to the media browser.
        assertTrue(shown()!!.view!!.findViewById<View>(ViewIds.divider)!!.performClick())
        // Returns the function itself rather than a fragment, so callers always see the current
        // screen.
        return ::shown
    }

    @Test
    fun aChatsMediaBrowserOpensOnItsPhotos() {
        val profile = start()
        val chatId = "0/0/media-open-room"
        chatWithPhotos(profile, chatId, 3L)
        val shown = openMediaBrowser(chatId)

        // Waits for the browser and its three photo cells together, because the browser can show
        // before the photos load.
        idle(15_000) { shown() is MediaBrowserFragment && photoCells(shown()!!.view!!).size == 3 }
        assertTrue(shown() is MediaBrowserFragment)
        // The browser's pager shows the photos tab: the chat's three photos, each in its cell.
        val cells = photoCells(shown()!!.view!!)
        assertEquals(3, cells.size)
        // isShown holds only if each cell and all its ancestors are visible.
        assertTrue(cells.all { it.itemView.isShown })
    }

    /**
     * A message with one file item carrying a name, a byte size and id2 file-<timestamp>.
     */
    private fun file(chatId: String, timestamp: Long, name: String, size: Long) = ChatHistoryResponse.Item(
        ServerMessage(
            ServerMessageInfo(timestamp, ReducedUserInfo(null, "Anna", "user-2", null, 1L), 0L),
            ClientMessage(plain = PlainMessage().also {
                it.chatId = chatId
                it.timestamp = timestamp
                it.items = arrayOf(PlainMessage.Item().also { item ->
                    item.file = PlainMessage.FileInfo(name).also { f -> f.id2 = "file-$timestamp"; f.size = size }
                })
            }),
        )
    )

    /** The shown rows of type [type] in the lists under [view]. */
    private fun <T : RecyclerView.ViewHolder> rows(view: View, type: Class<T>): List<T> = when (view) {
        is RecyclerView -> (0 until view.childCount).map { view.getChildViewHolder(view.getChildAt(it)) }.filterIsInstance(type) +
            (0 until view.childCount).flatMap { rows(view.getChildAt(it), type) }
        is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it), type) }
        else -> emptyList()
    }.filter { it.itemView.isShown }

    /** The view showing [text] under [view], if any. */
    private fun textView(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    /** From the opened media browser, its files tab clicked: the chat's backend files, newest first, name and size. */
    @Test
    fun theFilesTabShowsAChatsFiles() {
        val profile = start()
        val chatId = "0/0/media-files-room"
        chatWithPhotos(profile, chatId, 2L)
        val held = MessengerBackend.chats.getValue(chatId)
        // The two files at 8_000_000 and 9_000_000 are newer than both photos, so newest first
        // gives waybill.xlsx before route.pdf.
        held.messages = held.messages!! + file(chatId, 8_000_000L, "route.pdf", 2048L) + file(chatId, 9_000_000L, "waybill.xlsx", 4096L)
        val shown = openMediaBrowser(chatId)
        idle(15_000) { shown() is MediaBrowserFragment && photoCells(shown()!!.view!!).size == 2 }
        // The tab is found by its title text, which must match MediaBrowserTab.Files.title(host)
        // exactly.
        val filesTab = textView(shown()!!.view!!, MediaBrowserTab.Files.title(host))!!
        assertTrue(filesTab.performClick())

        idle(15_000) { rows(shown()!!.view!!, MediaFileViewHolder::class.java).size == 2 }
        val rows = rows(shown()!!.view!!, MediaFileViewHolder::class.java)
        // The two file messages (not the photos nor the text), newest first.
        assertEquals(listOf("waybill.xlsx", "route.pdf"), rows.map { it.itemView.requireViewById<TextView>(MessengerViewIds.fileName).text.toString() })
        // Sizes are expected as Formatter.formatShortFileSize gives them for host, with 4096
        // before 2048.
        assertEquals(
            listOf(Formatter.formatShortFileSize(host, 4096L), Formatter.formatShortFileSize(host, 2048L)),
            rows.map { it.itemView.requireViewById<TextView>(MessengerViewIds.fileInfo).text.toString() }
        )
    }

    /** From the opened media browser, its links tab clicked: the chat's message with a link, its link shown (not its other texts). */
    @Test
    fun theLinksTabShowsAChatsLinks() {
        val profile = start()
        val chatId = "0/0/media-links-room"
        chatWithPhotos(profile, chatId, 1L)
        val held = MessengerBackend.chats.getValue(chatId)
        // The link is in a text message newer than the one photo; the earlier text "Shift starts"
        // has no link.
        held.messages = held.messages!! + text(chatId, 8_000_000L, "The route: https://maps.example.com/route42")
        val shown = openMediaBrowser(chatId)
        idle(15_000) { shown() is MediaBrowserFragment && photoCells(shown()!!.view!!).size == 1 }
        assertTrue(textView(shown()!!.view!!, MediaBrowserTab.Links.title(host))!!.performClick())

        idle(15_000) { rows(shown()!!.view!!, LinkPreviewViewHolder::class.java).size == 1 }
        val row = rows(shown()!!.view!!, LinkPreviewViewHolder::class.java).single()
        val urls = row.itemView.requireViewById<ViewGroup>(MessengerViewIds.linkUrlList)
        // Each child of the url list is a TextView holding one url, and only this message's link
        // is there.
        assertEquals(listOf("https://maps.example.com/route42"), (0 until urls.childCount).map { (urls.getChildAt(it) as TextView).text.toString() })
    }

    /** A tab's search shown and, while its list still fades out, hidden again: the list is back whole. */
    @Test
    fun theListShownAgainDuringItsFadeOutIsOpaque() {
        // A plain Activity is enough, because only SearchPlaceholderView is under test.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ui = SearchPlaceholderView(activity)
        activity.setContentView(ui.root)
        // Frames come only as the clock moves, so the fade is still running 100 ms in.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        // Showing the search starts the results view's fade-out.
        ui.setSearching(true)
        // Five 20 ms steps move the clock 100 ms into the fade.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) }
        // Hides the search again while the fade is still running.
        ui.setSearching(false)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // A full second later the results view must be visible and fully opaque.
        assertEquals(View.VISIBLE, ui.getResultsView().visibility)
        assertEquals(1f, ui.getResultsView().alpha)
    }
}
