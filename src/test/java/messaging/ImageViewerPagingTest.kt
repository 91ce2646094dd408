/*
 * Drives PagedLoader on the Robolectric main looper and checks the exact order of its observer
 * callbacks, which are kept as short strings in events. Each test attaches an observer, then calls
 * load, loadAround or retry and idles the main looper so the posted work runs before the next
 * step. The first test uses ImageViewerPagingSource over one image. The second uses an
 * ItemDataSource of Long values whose first older page fails once, so the order of the calls
 * decides which events appear.
 */
package messaging

import android.os.Handler
import android.os.Looper
import com.yandex.messaging.paging.ItemDataSource
import com.yandex.messaging.paging.PagedLoader
import com.yandex.messaging.paging.PagedLoader.LoadState
import com.yandex.messaging.paging.PagedLoader.LoadType
import com.yandex.messaging.ui.imageviewer.ImageViewerInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ImageViewerItem
import unnamed.ImageViewerPagingSource

/**
 * The image viewer's pager: one image opened alone is the whole list; a longer list loads its next
 * page near its end, and a failed page comes again on retry.
 */
@RunWith(RobolectricTestRunner::class)
class ImageViewerPagingTest {

    /**
     * JUnit builds a new test instance for each test, so every test starts with an empty list.
     */
    private val events = mutableListOf<String>()

    /**
     * Turns each callback into one line. A loaded page becomes "<loadType> [names of the whole
     * list]" and a state change becomes "<loadType> <state>". The name lambda picks the text that
     * identifies an item.
     */
    private fun <V> observer(name: (V) -> String) = object : PagedLoader.CacheObserver<V> {
        override fun onPageLoaded(fullData: List<V>, loadType: LoadType, page: List<V>) {
            // The line uses fullData rather than page, so the assertion sees the list built up so
            // far, for example "APPEND [9, 8, 7]" after a page holding only 7.
            events += "$loadType ${fullData.map(name)}"
        }

        override fun onLoadStateChanged(loadType: LoadType, loadState: LoadState) {
            events += "$loadType $loadState"
        }
    }

    @Test
    fun singleImageIsTheWholeList() {
        val image = ImageViewerInfo(null, "https://host/a.jpg", "a.jpg", 10, 10, false, 1L, null, null, null, null)
        val loader = PagedLoader(ImageViewerPagingSource(image), Handler(Looper.getMainLooper()), 10, 5)
        loader.attach(observer<ImageViewerItem> { it.imageInfo.url })

        // The expected list holds only the first load's three INIT events. So neither
        // loadAround(0), at the only index, nor the repeated load() may post anything.
        loader.load()
        shadowOf(Looper.getMainLooper()).idle()
        loader.loadAround(0)
        loader.load()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("INIT LOADING", "INIT [https://host/a.jpg]", "INIT IDLE"), events)
    }

    @Test
    fun nextPageNearTheEndAndRetryAfterError() {
        // The first loadBefore fails with 500 and clears the flag, so every later call succeeds.
        // This is what gives retry something to repeat.
        var failNext = true
        val source = object : ItemDataSource<Long, Long> {
            override fun getKey(item: Long) = item
            // The first page is [9, 8]. It reports nothing before it and more after it.
            override fun loadInitial(callback: ItemDataSource.Callback<Long>) =
                callback.onResult(ItemDataSource.Page(listOf(9L, 8L), hasPrev = false, hasNext = true))
            // Each successful call answers with the key minus one, so 7 follows 8. The page
            // reports no more items either way, which makes [9, 8, 7] the full list.
            override fun loadBefore(key: Long, loadSize: Int, callback: ItemDataSource.Callback<Long>) =
                if (failNext) { failNext = false; callback.onError(500) }
                else callback.onResult(ItemDataSource.Page(listOf(key - 1), hasPrev = false, hasNext = false))
            // error() throws, so a request in this direction is not expected during the test.
            override fun loadAfter(key: Long, loadSize: Int, callback: ItemDataSource.Callback<Long>) =
                error("nothing is newer")
            override fun close() {}
        }
        val loader = PagedLoader(source, Handler(Looper.getMainLooper()), 1, 0)
        loader.attach(observer<Long> { it.toString() })
        loader.load()
        shadowOf(Looper.getMainLooper()).idle()
        // Drops the INIT events of the first load so the assertion covers only the paging that
        // follows.
        events.clear()

        // The expected events begin with a single APPEND LOADING followed by APPEND ERROR. So
        // these two calls together lead to one request, and that request fails.
        loader.loadAround(0)
        loader.loadAround(1)
        shadowOf(Looper.getMainLooper()).idle()
        // Repeats the failed APPEND request. failNext is false by now, so this time it brings [7].
        loader.retry()
        shadowOf(Looper.getMainLooper()).idle()
        // The expected list ends at APPEND IDLE. So after a page that reported no more items,
        // reaching index 2 asks for nothing.
        loader.loadAround(2)

        assertEquals(
            listOf("APPEND LOADING", "APPEND ERROR", "APPEND LOADING", "APPEND [9, 8, 7]", "APPEND IDLE"),
            events
        )
    }
}
