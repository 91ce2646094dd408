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

/**
 * The media browser's photos tab lists a chat's photos newest first under a date row for each day: a day's row
 * goes before its first photo, and a later page of the same day adds no row.
 */
@RunWith(RobolectricTestRunner::class)
class MediaBrowserRowsTest {
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as T

    private fun at(day: Int, hour: Int): Long = Calendar.getInstance().apply {
        set(2026, Calendar.MARCH, day, hour, 0, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    private fun startOf(day: Int): Long = at(day, 0)

    private fun photo(millis: Long) =
        PhotosBrowserItem(LocalMessageRef(millis * 1000, null, null, null), "file-$millis", 10L, false, "p.jpg", 40, 30, null)

    @Test
    fun photosStandUnderTheirDaysRows() {
        val app = RuntimeEnvironment.getApplication()
        val adapter = PhotosBrowserAdapter(
            MediaBrowserScreen(ChatSource.MediaBrowser, ChatRequests.createExistingChat("0/0/photo-room")),
            fake<ImageManager>(), PhotosBrowserDelegate { _, _ -> }, fake<MessengerAnalytics>(), DateFormatter(app), ExperimentConfig()
        )
        val first = listOf(photo(at(12, 10)), photo(at(12, 9)), photo(at(11, 23)))
        adapter.updateData(first, PagedLoader.LoadType.INIT, first)

        fun rows() = adapter.getItems().map { if (it is SeparatorItem) "day ${it.date.time}" else "photo ${it.key / 1000}" }
        assertEquals(
            listOf("day ${startOf(12)}", "photo ${at(12, 10)}", "photo ${at(12, 9)}", "day ${startOf(11)}", "photo ${at(11, 23)}"),
            rows()
        )
        assertEquals(5, adapter.itemCount)

        // The next (older) page: its photo of the same day joins that day's rows; one of an earlier day opens a new row.
        val next = listOf(photo(at(11, 8)), photo(at(10, 20)))
        adapter.updateData(first + next, PagedLoader.LoadType.APPEND, next)
        assertEquals(
            listOf("photo ${at(11, 23)}", "photo ${at(11, 8)}", "day ${startOf(10)}", "photo ${at(10, 20)}"),
            rows().drop(4)
        )
        assertEquals(8, adapter.itemCount)
    }
}
