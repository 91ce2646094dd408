/*
 * Measures one app start on the UI thread, from the first use of this object until the chosen
 * screen is drawn, and reports it once. A single StartupTimingsMetrics holds the run, and every
 * update goes through withMetrics. After clearMetrics sets it to null, all marks are ignored and
 * the run cannot restart. Callers mark the entry source, the screen opened or restored,
 * attachment, content loading and each draw. getReport returns null until enough draws are
 * recorded, then builds the report and ends the run.
 */
package unnamed

import com.yandex.messaging.ui.chatlist.ChatListFragment
import com.yandex.messaging.ui.sharing.SharingFragment
import com.yandex.messaging.ui.timeline.TimelineFragment

object StartupTimings {

    private const val TIMEOUT_MS = 5_000L

    /**
     * Times are Clock readings, and 0 means not yet recorded; currentScreen prefers the screen
     * started in this run over one restored from saved state.
     */
    data class StartupTimingsMetrics(
        val startTime: Long = Clock.get().now(),
        var component: Component? = null,
        var screen: Screen? = null,
        var restoredScreen: Screen? = null,
        var source: EntrySource? = null,
        var screenAttached: Boolean = false,
        var contentLoaded: Boolean = false,
        var activityCreateTime: Long = 0,
        var firstDrawTime: Long = 0,
        var screenDrawTime: Long = 0,
        var contentDrawTime: Long = 0,
    ) {
        val currentScreen: Screen? get() = screen ?: restoredScreen
    }

    /** The run starts when this object is first used; it is null once reported or dropped. */
    private var currentMetrics: StartupTimingsMetrics? = StartupTimingsMetrics()

    fun markSourceUri() = setSource(EntrySource.Uri)

    fun markSourceNotification() = setSource(EntrySource.Notification)

    fun markSourceSharing() = setSource(EntrySource.Sharing)

    fun markSourceReturn() = setSource(EntrySource.Return)

    fun startFragment(fragmentClass: String) = startScreen(screenForFragment(fragmentClass))

    /**
     * Restorable screens count as finished only when attached with content loaded; for other
     * screens, the first draw is enough.
     */
    fun isStartupFinished(): Boolean {
        val metrics = currentMetrics ?: return false
        if (metrics.firstDrawTime == 0L) {
            return false
        }
        val currentScreen = metrics.currentScreen ?: return false
        if (!currentScreen.isRestorable) return true
        return metrics.screenAttached && metrics.contentLoaded
    }

    /**
     * Beyond five seconds since the start the run is dropped; otherwise Main is set if no
     * component is set yet, and the creation time is overwritten. Example: start 1000 and now 6500
     * give 5500 > 5000, so the run ends.
     */
    fun checkStartupTimeout() = withMetrics { metrics ->
        if (Clock.get().now() - metrics.startTime > TIMEOUT_MS) {
            clearMetrics()
        } else {
            setComponent(Component.Main)
            metrics.activityCreateTime = Clock.get().now()
        }
    }

    fun resetState() {
        clearMetrics()
    }

    fun abortTracking() {
        clearMetrics()
    }

    fun isNotStarted() = currentMetrics == null

    /**
     * Records the restored fragment's screen and marks the source as Restore unless a source was
     * already marked.
     */
    fun setFragment(fragmentClass: String) = withMetrics { metrics ->
        metrics.restoredScreen = screenForFragment(fragmentClass)
        setSource(EntrySource.Restore)
    }

    fun onNoScreenCheck() = withMetrics { metrics ->
        if (metrics.currentScreen == null) {
            clearMetrics()
        }
    }

    fun resetChatList() = resetScreen(Screen.ChatList)

    fun attachChatList() = attachScreen(Screen.ChatList)

    fun startChatList() = startScreen(Screen.ChatList)

    fun resetTimeline() = resetScreen(Screen.Timeline)

    fun attachTimeline() = attachScreen(Screen.Timeline)

    fun startTimeline() = startScreen(Screen.Timeline)

    fun resetSharing() = resetScreen(Screen.Sharing)

    fun attachSharing() = attachScreen(Screen.Sharing)

    fun startSharing() = startScreen(Screen.Sharing)

    /**
     * firstDrawTime is set by the first draw of any kind. For restorable screens, the screen time
     * is the first draw after attachment, and the content time is the first draw after content has
     * also loaded.
     */
    fun recordDraw() = withMetrics { metrics ->
        val drawTime = Clock.get().now()
        if (metrics.firstDrawTime == 0L) {
            metrics.firstDrawTime = drawTime
        }
        val currentScreen = metrics.currentScreen ?: return@withMetrics
        if (!currentScreen.isRestorable) return@withMetrics
        if (metrics.screenAttached && metrics.screenDrawTime == 0L) {
            metrics.screenDrawTime = drawTime
        }
        if (metrics.screenAttached && metrics.contentLoaded && metrics.contentDrawTime == 0L) {
            metrics.contentDrawTime = drawTime
        }
    }

    /**
     * Returns null while the run lacks a screen or a first draw, or, for a restorable screen, a
     * content draw. Otherwise it builds the report and clears the run, so a second call returns
     * null. Example: start 0, activity 200, first draw 500, screen 700 and content 900 give diffs
     * of 200, 300, 200 and 200. Non-restorable screens report 0 for the screen and content fields.
     */
    fun getReport(): StartupReport? = withMetrics { metrics ->
        val currentScreen = metrics.currentScreen ?: return@withMetrics null
        if (metrics.firstDrawTime == 0L) return@withMetrics null
        if (currentScreen.isRestorable && metrics.contentDrawTime == 0L) return@withMetrics null
        TraceSections.endSection("content_drawn")
        // hasTtfd carries isRestorable; being from saved state goes in restored.
        val measureActualDraw = currentScreen.isRestorable
        val report = StartupReport(
            component = metrics.component ?: Component.Unknown,
            source = metrics.source ?: EntrySource.Unknown,
            screen = currentScreen,
            hasTtfd = measureActualDraw,
            restored = metrics.restoredScreen != null,
            activityCreate = metrics.activityCreateTime - metrics.startTime,
            firstDrawn = metrics.firstDrawTime - metrics.startTime,
            screenDrawn = if (measureActualDraw) metrics.screenDrawTime - metrics.startTime else 0L,
            contentDrawn = if (measureActualDraw) metrics.contentDrawTime - metrics.startTime else 0L,
            activityCreateDiff = metrics.activityCreateTime - metrics.startTime,
            firstDrawnDiff = metrics.firstDrawTime - metrics.activityCreateTime,
            screenDrawnDiff = if (measureActualDraw) metrics.screenDrawTime - metrics.firstDrawTime else 0L,
            contentDrawnDiff = if (measureActualDraw) metrics.contentDrawTime - metrics.screenDrawTime else 0L,
        )
        clearMetrics()
        report
    }

    /**
     * Only the first component sticks, and any component other than Main ends the run.
     */
    private fun setComponent(component: Component) = withMetrics { metrics ->
        if (metrics.component != null) return@withMetrics
        if (component != Component.Main) {
            clearMetrics()
        } else {
            metrics.component = component
        }
    }

    private fun attachScreen(screen: Screen) = withMetrics { metrics ->
        if (screen != metrics.currentScreen) return@withMetrics
        metrics.contentLoaded = true
    }

    /**
     * Only the first started screen is kept. Other screens count as attached and loaded at once,
     * while the three known screens clear attachment, loading and both later draw times.
     */
    private fun startScreen(screen: Screen) = withMetrics { metrics ->
        if (metrics.screen != null) return@withMetrics
        if (screen is Screen.Other) {
            metrics.screen = screen
            metrics.screenAttached = true
            metrics.contentLoaded = true
        } else {
            metrics.screen = screen
            metrics.screenAttached = false
            metrics.screenDrawTime = 0L
            metrics.contentLoaded = false
            metrics.contentDrawTime = 0L
        }
    }

    /**
     * For the current screen only, it treats the screen as attached and clears content loading and
     * both later draw times, so recordDraw measures them anew; firstDrawTime stays.
     */
    private fun resetScreen(screen: Screen) = withMetrics { metrics ->
        if (screen != metrics.currentScreen) return@withMetrics
        metrics.screenAttached = true
        metrics.screenDrawTime = 0L
        metrics.contentLoaded = false
        metrics.contentDrawTime = 0L
    }

    private fun setSource(entrySource: EntrySource) = withMetrics { metrics ->
        if (metrics.source != null) return@withMetrics
        metrics.source = entrySource
    }

    fun clearMetrics() {
        ThreadAsserts.assertOnUiThread()
        currentMetrics = null
    }

    /**
     * Asserts the UI thread and runs the block only while a run is active; otherwise it returns
     * null.
     */
    private fun <R> withMetrics(block: (StartupTimingsMetrics) -> R): R? {
        ThreadAsserts.assertOnUiThread()
        return currentMetrics?.let(block)
    }

    /** The screen a run opens; a restorable one counts as started once its content is drawn. */
    sealed class Screen(val value: String, val isRestorable: Boolean) {
        object ChatList : Screen("chat_list", true)
        object Timeline : Screen("timeline", true)
        object Sharing : Screen("sharing", true)
        data class Other(val name: String) : Screen(name, false)
    }

    /** The part of the app a run started in; only Main is measured. */
    enum class Component(val value: String) { Main("main"), Unknown("unknown") }

    /** A finished run: times since the start, and each step's time since the step before. */
    data class StartupReport(
        val component: Component,
        val source: EntrySource,
        val screen: Screen,
        val hasTtfd: Boolean,
        val restored: Boolean,
        val activityCreate: Long,
        val firstDrawn: Long,
        val screenDrawn: Long,
        val contentDrawn: Long,
        val activityCreateDiff: Long,
        val firstDrawnDiff: Long,
        val screenDrawnDiff: Long,
        val contentDrawnDiff: Long,
    )

    /**
     * Any class name other than the three known fragments becomes Other with that name, which is
     * not restorable.
     */
    private fun screenForFragment(fragmentClass: String): Screen {
        return when (fragmentClass) {
            ChatListFragment::class.java.name -> Screen.ChatList
            TimelineFragment::class.java.name -> Screen.Timeline
            SharingFragment::class.java.name -> Screen.Sharing
            else -> Screen.Other(fragmentClass)
        }
    }
}
