/*
 * Pages a single image. The initial load returns a one-item page built from image, with no
 * previous or next page, and every later load in either direction returns an empty page.
 */
package unnamed

import com.yandex.messaging.paging.ItemDataSource
import com.yandex.messaging.ui.imageviewer.ImageViewerInfo

internal class ImageViewerPagingSource(
    private val image: ImageViewerInfo
) : ItemDataSource<Long, ImageViewerItem> {
    /**
     * Every item gets key 0, and loadAfter and loadBefore ignore the key passed to them.
     */
    override fun getKey(item: ImageViewerItem) = 0L

    override fun loadInitial(callback: ItemDataSource.Callback<ImageViewerItem>) {
        callback.onResult(
            ItemDataSource.Page(
                listOf(ImageViewerItem(image, null, null, null)), hasPrev = false, hasNext = false
            )
        )
    }

    override fun loadAfter(
        key: Long,
        loadSize: Int,
        callback: ItemDataSource.Callback<ImageViewerItem>
    ) {
        callback.onResult(ItemDataSource.Page.empty())
    }

    override fun loadBefore(
        key: Long,
        loadSize: Int,
        callback: ItemDataSource.Callback<ImageViewerItem>
    ) {
        callback.onResult(ItemDataSource.Page.empty())
    }

    override fun close() {
    }
}
