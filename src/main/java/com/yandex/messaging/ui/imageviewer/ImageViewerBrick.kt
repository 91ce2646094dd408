/*
 * Shows a swipeable pager of images with a caption bar laid over it. The adapter takes this brick
 * as its delegate, so the pages drive whether the controls show. A data-set observer and a page
 * listener both end in showTitle, which reads the loaded item at the pager's position. The first
 * data change that has items opens the initial image once, and saveState stores the current image
 * and the other images of its message.
 */
package com.yandex.messaging.ui.imageviewer

import android.app.Activity
import android.database.DataSetObserver
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.yandex.messaging.paging.PagedLoader
import unnamed.ImageViewerAdapter
import unnamed.ImageViewerComponent
import unnamed.ImageViewerDelegate
import unnamed.ImageViewerItem

/**
 * The image viewer's screen: a pager of the images [loader] gives (ImageViewerAdapter's pages), opened on
 * [initial]; over it the controls, the shown image's title and subtitle, which a tap on the image shows or
 * hides. Its saved state is the image shown and its message's other images (what ImageViewerFactory reads).
 */
internal class ImageViewerBrick(
    activity: Activity,
    private val loader: PagedLoader<Long, ImageViewerItem>,
    private val adapter: ImageViewerAdapter,
    private val initial: ImageViewerInfo,
) : ImageViewerComponent(), ImageViewerDelegate {

    private val pager = ViewPager(activity)
    private val controls = TextView(activity)
    private val root = FrameLayout(activity).apply {
        addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(controls, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    /**
     * Becomes true on the first data change with loaded items. Later changes, such as new pages
     * arriving, then do not pull the pager back to the initial image.
     */
    private var opened = false

    init {
        adapter.delegate = this
        pager.adapter = adapter
        adapter.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                // With nothing loaded yet, neither the position nor the title can be set.
                val items = adapter.loadedItems() ?: return
                if (!opened) {
                    opened = true
                    // If the initial image is not loaded, indexOfFirst gives -1 and coerceAtLeast
                    // turns it into 0, so the viewer opens on the first page.
                    pager.currentItem = items.indexOfFirst { it.imageInfo == initial }.coerceAtLeast(0)
                }
                // Refreshed on every data change, because the item at the current position may
                // have just loaded or changed.
                showTitle()
            }
        })
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showTitle()
        })
    }

    override fun getContentView(): View = root

    /**
     * Loading starts on each attach, and the results reach the pager through the adapter's
     * observer.
     */
    override fun onBrickAttach() = loader.load()

    private fun showTitle() {
        val item = adapter.loadedItems()?.getOrNull(pager.currentItem)
        // Null parts are dropped. A title alone gives one line, and no title and no subtitle give
        // empty text.
        controls.text = listOfNotNull(item?.title, item?.subtitle).joinToString("\n")
    }

    override fun isControlsVisible() = controls.visibility == View.VISIBLE

    override fun showControls() {
        controls.visibility = View.VISIBLE
    }

    override fun hideControls() {
        controls.visibility = View.GONE
    }

    override fun saveState(outState: Bundle) {
        val position = pager.currentItem
        // Nothing is saved when no item is loaded at the current position.
        val item = adapter.loadedItems()?.getOrNull(position) ?: return
        outState.putParcelable("state_current_item", item.imageInfo)
        outState.putParcelableArrayList("state_current_gallery", ArrayList(adapter.getSameMessageItems(position).map { it.imageInfo }))
    }
}
