/*
 * Robolectric tests for the two tabs of the media browser's adapters. The photos test gives
 * PhotosBrowserAdapter a first page (INIT) and then an older page (APPEND). It turns the adapter's
 * items into "day"/"photo" strings and checks where the date separators fall. The files test puts
 * MediaFilesAdapter in a real RecyclerView and forces a layout pass before each check. It changes
 * selectionEnabled after the row is bound and checks that the row's enabled state follows. Any
 * collaborator the code should not touch is a throwing proxy, so a call to it fails the test.
 */
package messaging

import com.yandex.images.ImageManager
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.paging.PagedLoader
import java.lang.reflect.Proxy
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.MessengerAnalytics
import unnamed.ChatRequests
import unnamed.ChatSource
import unnamed.DateFormatter
import unnamed.ExperimentConfig
import unnamed.MediaBrowserScreen
import unnamed.PhotosBrowserAdapter
import unnamed.PhotosBrowserDelegate
import unnamed.PhotosBrowserItem
import unnamed.SeparatorItem
import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.internal.net.file.FileProgressObservable
import com.yango.driver.beta.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import unnamed.ChatActions
import unnamed.ChatMediaMenu
import unnamed.FileBrowserItem
import unnamed.FileCacheHelper
import unnamed.FileIconProvider
import unnamed.FileOpenHelper
import unnamed.MediaBrowserNavigator
import unnamed.MediaFileViewHolder
import unnamed.MediaFilesAdapter
import unnamed.MediaViewerLauncher
import unnamed.MediaViewerManager
import unnamed.MessengerNavigator

/**
 * The media browser's photos tab lists a chat's photos newest first under a date row for each day: a day's row
 * goes before its first photo, and a later page of the same day adds no row. The files tab's rows follow its
 * selection mode.
 */
@RunWith(RobolectricTestRunner::class)
class MediaBrowserRowsTest {
    /**
     * Builds a dynamic proxy of interface T on which every method throws
     * UnsupportedOperationException carrying the method's name. Proxy only works for interfaces,
     * so T must be one.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as T

    /**
     * Gives the local-time millis for a day and hour of one fixed month, with minutes, seconds and
     * millis set to zero so that results compare exactly. Because it uses the default time zone,
     * the expected day starts are local midnights.
     */
    private fun at(day: Int, hour: Int): Long = Calendar.getInstance().apply {
        set(2026, Calendar.MARCH, day, hour, 0, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /**
     * Midnight of the given day, the value a day's separator date is expected to hold.
     */
    private fun startOf(day: Int): Long = at(day, 0)

    /**
     * The message ref's first value is millis*1000, and rows() divides each item's key by 1000.
     * The assertions therefore depend on the key carrying this value, so a photo made at at(12,
     * 10) prints as "photo <at(12, 10)>".
     */
    private fun photo(millis: Long) =
        PhotosBrowserItem(LocalMessageRef(millis * 1000, null, null, null), "file-$millis", 10L, false, "p.jpg", 40, 30, null)

    @Test
    fun photosStandUnderTheirDaysRows() {
        // The image manager and analytics are throwing fakes, so loading data and reading items
        // must not call them.
        val app = RuntimeEnvironment.getApplication()
        val adapter = PhotosBrowserAdapter(
            MediaBrowserScreen(ChatSource.MediaBrowser, ChatRequests.createExistingChat("0/0/photo-room")),
            fake<ImageManager>(), PhotosBrowserDelegate { _, _ -> }, fake<MessengerAnalytics>(), DateFormatter(app), ExperimentConfig()
        )
        // The first page is newest first: two photos on day 12, then one late on day 11.
        val first = listOf(photo(at(12, 10)), photo(at(12, 9)), photo(at(11, 23)))
        // On INIT, the full list and the loaded page are the same list.
        adapter.updateData(first, PagedLoader.LoadType.INIT, first)

        // Prints separators as "day <millis>" and everything else as "photo <millis>", so a whole
        // layout can be compared in one assertion.
        fun rows() = adapter.getItems().map { if (it is SeparatorItem) "day ${it.date.time}" else "photo ${it.key / 1000}" }
        // Each day gets its row before that day's first photo: 3 photos plus 2 day rows.
        assertEquals(
            listOf("day ${startOf(12)}", "photo ${at(12, 10)}", "photo ${at(12, 9)}", "day ${startOf(11)}", "photo ${at(11, 23)}"),
            rows()
        )
        // The adapter's count matches the 5 rows read from getItems().
        assertEquals(5, adapter.itemCount)

        // The next (older) page: its photo of the same day joins that day's rows; one of an earlier day opens a new row.
        val next = listOf(photo(at(11, 8)), photo(at(10, 20)))
        // APPEND passes the whole list so far plus only the new page.
        adapter.updateData(first + next, PagedLoader.LoadType.APPEND, next)
        // drop(4) skips the first four rows, leaving the first page's last photo (day 11). The
        // check then shows that the day-11 photo from the new page follows it with no second
        // day-11 row.
        assertEquals(
            listOf("photo ${at(11, 23)}", "photo ${at(11, 8)}", "day ${startOf(10)}", "photo ${at(10, 20)}"),
            rows().drop(4)
        )
        // The 5 earlier rows, plus 2 new photos, plus 1 new day row for day 10, give 8.
        assertEquals(8, adapter.itemCount)
    }

    /** A files row already shown when the tab's selection mode comes (the chat's rights) takes it: the row is enabled. */
    @Test
    fun aShownFilesRowFollowsTheSelectionModeSetAfterIt() {
        // The adapter inflates its rows in this activity's context under the messenger theme.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.YmMessengerTheme) }
        val cache = FileCacheHelper(activity)
        // The same MediaViewerManager goes to both the launcher and the adapter.
        val viewers = MediaViewerManager()
        // The chat actions, navigators and image manager are throwing fakes, and the menu's Lazy
        // throws if it is resolved, so binding a row must not reach them.
        val adapter = MediaFilesAdapter(
            FileProgressObservable(), cache, FileIconProvider(), fake<ChatActions>(), FileOpenHelper(activity, cache),
            dagger.Lazy<ChatMediaMenu> { throw UnsupportedOperationException() }, fake<MediaBrowserNavigator>(),
            ChatRequests.createExistingChat("0/0/file-room"), dagger.Lazy { fake<ImageManager>() },
            MediaViewerLauncher(fake<MessengerNavigator>(), viewers), viewers, DateFormatter(activity)
        )
        // A RecyclerView with a layout manager, so a layout pass creates and binds view holders.
        val list = RecyclerView(activity).also { it.layoutManager = LinearLayoutManager(activity); it.adapter = adapter }
        // Each call measures and lays the list out again at exactly 1080x1920, so holders changed
        // since the last pass are bound again before the children are read. single() fails unless
        // exactly one file row is on screen.
        fun row(): MediaFileViewHolder {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<MediaFileViewHolder>().single()
        }
        // One file in the list: it will be the only MediaFileViewHolder.
        val files = listOf(FileBrowserItem(LocalMessageRef(at(12, 10) * 1000, null, null, null), "file-1", "route.pdf", 2048L))
        adapter.updateData(files, PagedLoader.LoadType.INIT, files)
        // Before any selection mode has been set, the shown row is disabled.
        assertFalse(row().itemView.isEnabled)

        // This is set after the row is already bound, so only a rebind on the next layout can
        // change it.
        adapter.selectionEnabled = true
        assertTrue("the shown row is enabled", row().itemView.isEnabled)
    }
}
