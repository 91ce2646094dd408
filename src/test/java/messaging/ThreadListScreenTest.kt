/*
 * Builds a thread list brick from real classes wired to dynamic proxies and drives it in an
 * activity, checking the analytics events it reports and the list view's visibility. The storage,
 * thread DAO and database proxies answer only the calls the tests expect and throw on any other,
 * so an unplanned call fails the test. The `followed` field is the thread count the storage proxy
 * returns: a test changes it, then pushes the notifier so the count use case rereads storage.
 * Events are kept under a lock so they can be recorded from any thread, and `idleUntil` runs the
 * main looper until a condition holds.
 */
package messaging

import android.content.Context
import android.database.MatrixCursor
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.squareup.moshi.Moshi
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.core.net.entities.BackendConfig
import com.yandex.messaging.data.SdkPreferenceStore
import com.yandex.messaging.domain.privacy.PrivacyObservable
import com.yandex.messaging.domain.threads.CanShowThreadListUseCase
import com.yandex.messaging.domain.threads.GetThreadCountUseCase
import com.yandex.messaging.domain.threads.GetThreadListUseCase
import com.yandex.messaging.internal.auth.RegistrationController
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.authorized.chat.ChatInfoHolder
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import com.yandex.messaging.internal.authorized.sync.SyncManager
import com.yandex.messaging.internal.backendconfig.BackendConfigBridge
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.messaging.internal.view.timeline.AuthorNameDecoration
import com.yandex.messaging.ui.threadlist.ChatBrickCache
import com.yandex.messaging.ui.threadlist.ChatComponent
import com.yandex.messaging.ui.threadlist.ThreadListBrick
import com.yandex.messaging.ui.threadlist.ThreadListComponent
import com.yandex.messaging.ui.threadlist.ThreadListUi
import com.yandex.messaging.ui.toolbar.BaseToolbarConfiguration
import com.yandex.messaging.ui.toolbar.ToolbarWithTitleUi
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.MessengerAnalytics
import unnamed.AudioPlayerBrick
import unnamed.AuthUid
import unnamed.ChangeSnapshot
import unnamed.ChatCursor
import unnamed.ChatInfoRouter
import unnamed.ChatRepository
import unnamed.Clock
import unnamed.TypefaceProvider
import android.graphics.Typeface
import unnamed.CoroutineDispatchers
import unnamed.Credentials
import unnamed.ExperimentConfig
import unnamed.FrameRateReporter
import unnamed.GetCurrentOrganizationUseCase
import unnamed.HostNameProvider
import unnamed.MessageTimelineDecoration
import unnamed.MessengerNavigator
import unnamed.OrganizationPickerFlag
import unnamed.ProfileScopeHolder
import unnamed.RestrictionsChangesResolver
import unnamed.ThreadConfig
import unnamed.ThreadDao
import unnamed.ThreadListAdapter
import unnamed.ThreadListAnalyticsTracker
import unnamed.ThreadListArguments
import unnamed.ChatSource
import unnamed.TimelineAnimationClock
import unnamed.TimelineBubbleDrawables
import unnamed.TimelineInvalidator
import unnamed.TimelineItemOffsets
import unnamed.ConnectionStatusHolder
import unnamed.ToolbarBrick
import com.yandex.messaging.core.db.MessagingDatabase

/**
 * The thread list screen, its brick built as the activity graph builds it: opened, it reports the
 * source it came from, then the count of the thread rows (none: "shown empty"); the list stays
 * hidden while no thread is followed and shows once one is; closed, it reports the count again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ThreadListScreenTest {
    /**
     * Creates a dynamic proxy for interface T that passes each call's method name and arguments to
     * answer. Proxy hands null for a method with no parameters, so that case becomes an empty
     * array. T must be an interface, since Proxy implements only interfaces.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<out Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    /**
     * setup() creates, starts and resumes a plain activity; its window hosts the brick's view and
     * it doubles as the context.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val context: Context = activity
    /**
     * One instance is shared by every use case and the notifier, so the dispatcher the test later
     * switches to is the same logic dispatcher they run on.
     */
    private val dispatchers = CoroutineDispatchers()
    private val experiments = ExperimentConfig()
    /**
     * Each reported event in order, as name and params; the analytics object adds to it under its
     * own lock and names() copies it under the same lock.
     */
    private val events = mutableListOf<Pair<String, Map<String, Any?>>>()
    private val analytics = object : MessengerAnalytics {
        override fun reportEvent(event: String, params: Map<String, Any?>) { synchronized(events) { events += event to params } }
        override fun reportError(message: String, error: Throwable) = Unit
    }

    /**
     * Answer to all three count queries of the storage proxy; volatile because the test thread
     * writes it while storage may be queried from another thread.
     */
    @Volatile private var followed = 0
    /**
     * runInTransaction runs the passed block against this proxy, so calls made inside the block
     * come back here. takeChangeSnapshot gives a snapshot over a new counter, the three count
     * queries give `followed`, and any other method throws with its name.
     */
    private val storage = Proxy.newProxyInstance(CacheStorage::class.java.classLoader, arrayOf(CacheStorage::class.java)) { proxy, method, args ->
        when (method.name) {
            "runInTransaction" -> @Suppress("UNCHECKED_CAST") (args[0] as (CacheStorage) -> Any?).invoke(proxy as CacheStorage)
            "takeChangeSnapshot" -> ChangeSnapshot.on(java.util.concurrent.atomic.AtomicInteger())
            "getThreadCount", "getPersonalThreadCount", "getOrganizationThreadCount" -> followed
            else -> throw UnsupportedOperationException(method.name)
        }
    } as CacheStorage
    /**
     * Both cursor queries give an empty cursor with the chat cursor's columns, so the list gets no
     * rows.
     */
    private val threads = fake<ThreadDao> { m, _ ->
        if (m == "getAllCursor" || m == "getThreadsCursor") MatrixCursor(ChatCursor.COLUMNS) else throw UnsupportedOperationException(m)
    }
    /**
     * Each of its three lazy dependencies throws when resolved, so any path that needs one fails
     * the test; the first test calls notifyObserversComplete on it to make observers reread the
     * count.
     */
    private val notifier = ChatStorageNotifier(
        dispatchers.logicLooper,
        dagger.Lazy<UserComponentHolder> { throw UnsupportedOperationException() },
        dagger.Lazy<RestrictionsChangesResolver> { throw UnsupportedOperationException() },
        dagger.Lazy<PrivacyObservable> { throw UnsupportedOperationException() },
    )

    /** No one is signed in: the user's graph is never built. */
    private val registration = object : RegistrationController {
        // Registration is a no-op, and register hands back no credentials, matching the signed-out
        // state.
        override fun reset() = Unit
        override fun ensureRegistered() = Unit
        override val authUid: AuthUid? = null
        override fun register(listener: RegistrationController.Listener): Credentials? = null
    }
    private val removed = ProfileRemovedDispatcher()
    private val profileScope = ProfileScopeHolder(dispatchers, removed)
    /**
     * The builder throws when asked for a user graph, so any attempt by this holder to build one
     * fails the test.
     */
    private val holder = UserComponentHolder(
        object : UserComponent.Builder { override fun build(personalGuid: unnamed.PersonalGuid) = throw UnsupportedOperationException() },
        Handler(Looper.getMainLooper()), removed, registration,
    )
    private val binder = UserComponentBinder(dagger.Lazy { dispatchers.logicLooper }, dagger.Lazy { holder })
    private val database = fake<MessagingDatabase> { m, _ -> throw UnsupportedOperationException(m) }
    /**
     * Handed to the analytics tracker; its chat scope bridge works over a database whose every
     * call throws, and it keeps preferences in a file of its own.
     */
    private val syncManager = SyncManager(
        context, dagger.Lazy { holder }, profileScope, dispatchers,
        ChatScopeBridge(
            dagger.Lazy { dispatchers.logicLooper }, binder, holder, ChatRepository(database),
            ChatInfoHolder.Decoder { throw UnsupportedOperationException() }, dispatchers, profileScope,
        ),
        context.getSharedPreferences("messaging-test", Context.MODE_PRIVATE),
    )

    /**
     * Gives the author name decoration system typefaces: bold maps to the bold default, the other
     * three to the plain default.
     */
    private val typefaces = object : TypefaceProvider {
        override val mediumTypeface: Typeface = Typeface.DEFAULT
        override val boldTypeface: Typeface = Typeface.DEFAULT_BOLD
        override val lightTypeface: Typeface = Typeface.DEFAULT
        override val regularTypeface: Typeface = Typeface.DEFAULT
    }

    /**
     * Builds a new brick on each call with fresh view-level parts, sharing the test's storage,
     * notifier, analytics and dispatchers. Both the thread list query and the thread count use
     * case read the same `organization`, kept in the "messenger_sdk" preferences.
     */
    private fun brick(): ThreadListBrick {
        val organization = GetCurrentOrganizationUseCase(
            SdkPreferenceStore(context.getSharedPreferences("messenger_sdk", Context.MODE_PRIVATE)), dispatchers
        )
        val invalidator = TimelineInvalidator()
        val offsets = TimelineItemOffsets(activity)
        // Reading the chat component builder throws an AssertionError: with an empty cursor no row
        // should ever be bound, so reaching it means a row appeared.
        val component = object : ThreadListComponent {
            override val chatComponentBuilder: ChatComponent.ChatComponentBuilder get() = throw AssertionError("no thread row to show")
            override val threadListBrick: ThreadListBrick get() = throw UnsupportedOperationException()
        }
        // The same cache goes to the adapter and to the brick.
        val chatBricks = ChatBrickCache(component)
        return ThreadListBrick(
            activity,
            ThreadListUi(activity),
            ThreadListAdapter(chatBricks),
            ThreadListAnalyticsTracker(analytics, syncManager, activity),
            GetThreadListUseCase(organization, dispatchers, threads, notifier, experiments, Moshi.Builder().build()),
            ToolbarBrick(ToolbarWithTitleUi(activity, BaseToolbarConfiguration())),
            registration,
            ThreadListArguments(ChatSource.createChatSource(activity, "driver_profile")),
            ChatInfoRouter(analytics),
            AudioPlayerBrick(activity),
            FrameRateReporter(
                "threadlist_scroll_framerate", activity, analytics,
                object : HostNameProvider { override fun get() = "messenger" },
                ConnectionStatusHolder(binder, Clock()),
            ),
            MessageTimelineDecoration(
                activity,
                AuthorNameDecoration(activity, typefaces, dagger.Lazy { throw UnsupportedOperationException() }, invalidator, offsets),
                TimelineBubbleDrawables(activity, TimelineAnimationClock(activity, invalidator)),
                fake<MessengerNavigator> { m, _ -> throw UnsupportedOperationException(m) },
                offsets,
            ),
            CanShowThreadListUseCase(
                ThreadConfig(BackendConfigBridge(MutableStateFlow(BackendConfig())), experiments, MessengerEnvironment.TESTING),
                dispatchers,
                GetThreadCountUseCase(organization, dispatchers, storage, notifier, experiments),
            ),
            chatBricks,
            invalidator,
            OrganizationPickerFlag(false),
        )
    }

    /**
     * Each round checks done(), then the deadline, runs every due task on the main looper and
     * sleeps 10 ms so other threads can progress. A condition already true returns at once; after
     * 10 s of wall time the check throws IllegalStateException naming what was awaited.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Copies the names under the lock, so a condition can be tested while events are still being
     * added.
     */
    private fun names() = synchronized(events) { events.map { it.first } }

    @Test
    fun openedItReportsItsSourceAndTheThreadsAndShowsTheListOnceAThreadIsFollowed() {
        val brick = brick()
        // The view goes into the activity before attach.
        activity.setContentView(brick.view)
        brick.performAttach()

        // Waits for the empty-list event; both events are then asserted by their params, the
        // opened one holding only the source.
        idleUntil("the thread rows' count") { "threadlist shown empty" in names() }
        assertEquals(mapOf("source" to "driver_profile"), events.first { it.first == "threadlist opened" }.second)
        assertEquals(
            mapOf("source" to "driver_profile", "thread count" to 0),
            events.first { it.first == "threadlist shown empty" }.second,
        )
        val list = brick.ui.threadListView
        // With `followed` still 0, the count use case leaves the list not visible.
        idleUntil("the list hidden") { list.visibility != View.VISIBLE }

        // The storage proxy now answers 1 to every count query.
        followed = 1
        idleUntil("the list shown") {
            // The notifier is pushed on every poll, not once, so a push that comes before the
            // brick is observing is repeated; runBlocking waits until the push has run on the
            // logic dispatcher before visibility is checked.
            runBlocking { withContext(dispatchers.logic) { notifier.notifyObserversComplete() } }
            list.visibility == View.VISIBLE
        }

        // The closed event is asserted right after detach, with no idling, so it has to be
        // reported during detach itself.
        brick.performDetach()
        assertEquals(
            mapOf("source" to "driver_profile", "thread count" to 0),
            events.last { it.first == "threadlist closed" }.second,
        )
    }

    @Test
    fun aScrollOfTheListReportsItsFrameRateWithTheLongFramesCount() {
        val brick = brick()
        activity.setContentView(brick.view)
        brick.performAttach()
        val list = brick.ui.threadListView
        // Sends one single-pointer event at x = 10 and the given y, with down time 0 and event
        // time now.
        fun touch(action: Int, y: Float) =
            list.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10f, y, 0))

        // A drag starts the scroll; the sandbox's frames come every 15 ms, none of them long.
        touch(MotionEvent.ACTION_DOWN, 100f)
        // Moves the pressed finger 200 px, from y 100 to 300.
        touch(MotionEvent.ACTION_MOVE, 300f)
        // Advances the main looper's clock by 500 ms, running the frame callbacks and tasks due in
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        touch(MotionEvent.ACTION_UP, 300f)
        // A further 500 ms after lifting lets the scroll settle and the frame rate reporter post
        // its event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        // Takes the last frame rate event; with none reported, last throws NoSuchElementException.
        val frameRate = events.last { it.first == "threadlist_scroll_framerate" }.second
        assertEquals(0, frameRate["longFramesCount"])
    }
}
