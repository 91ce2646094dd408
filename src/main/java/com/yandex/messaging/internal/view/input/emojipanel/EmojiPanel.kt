/*
 * Builds the emoji picker view, which has a grid of emojis grouped under full-width headers, a
 * horizontal tab strip of categories and a backspace button. The grid's items come from EmojiData,
 * built from either the full or the whitelist EmojiResources set. The adapter is given each new
 * item array, and the scroll-sync callbacks read the current categoryData on every call.
 * TabScrollSync maps a tab to a grid position through groupPositions, and a grid position back to
 * a tab through each item's group. One TextInputHandler receives emoji clicks through the adapter
 * and backspace presses directly.
 */
package com.yandex.messaging.internal.view.input.emojipanel

import android.app.Activity
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.yandex.messaging.internal.view.stickers.AutoSpanGridLayoutManager
import unnamed.ChatCreateLayout
import unnamed.TextInputHandler
import unnamed.Dimen
import unnamed.EmojiResources
import unnamed.MessengerViewIds
import unnamed.SpaceItemDecoration
import unnamed.TabScrollSync

class EmojiPanel(activity: Activity, sharedPreferences: SharedPreferences, emojiLoader: EmojiLoader) {

    private val rootView: View
    private val adapter: EmojiAdapter
    private val gridLayoutManager: AutoSpanGridLayoutManager
    private val tabScrollSync: TabScrollSync
    /**
     * Replaced by setWhitelistEnabled; the tab callbacks read this field, so they follow the set
     * that is current.
     */
    private var categoryData: EmojiData
    private var whitelistEnabled = false
    private var clickListener: TextInputHandler? = null

    fun getView() = rootView

    fun setClickListener(value: TextInputHandler?) {
        // Kept here for the backspace button and also handed to the adapter for emoji clicks.
        clickListener = value
        adapter.setClickListener(value)
    }

    fun setWhitelistEnabled(value: Boolean) {
        whitelistEnabled = value
        // Rebuilds the items on every call, even when the flag has not changed.
        categoryData = if (whitelistEnabled) {
            EmojiData.create(EmojiResources.DATA_WHITELIST, EmojiResources.TITLES)
        } else {
            EmojiData.create(EmojiResources.DATA, EmojiResources.TITLES)
        }
        adapter.items = categoryData.items
    }

    init {
        // Starts with the full set, matching whitelistEnabled being false.
        categoryData = EmojiData.create(EmojiResources.DATA, EmojiResources.TITLES)
        adapter = EmojiAdapter(sharedPreferences, emojiLoader, categoryData.items)
        val itemMinWidth = activity.resources.getDimensionPixelSize(Dimen.msg_emoji_min_width)
        gridLayoutManager = AutoSpanGridLayoutManager(activity, itemMinWidth, 1, false)
        gridLayoutManager.setRecycleChildrenOnDetach(true)
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            // Header rows take the whole row width.
            override fun getSpanSize(position: Int): Int {
                // When adapter.u returns 1, the item fills all spanCount columns of its row; any
                // other item takes one column.
                return if (adapter.u(position) == 1) {
                    gridLayoutManager.spanCount
                } else {
                    1
                }
            }
        })
        val tabLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        rootView = LayoutInflater.from(activity).inflate(ChatCreateLayout.msg_emoji_panel, null)
        val recyclerView = rootView.findViewById<RecyclerView>(MessengerViewIds.recycler_view)
        val tabRecyclerView = rootView.findViewById<RecyclerView>(MessengerViewIds.category_container)
        val padding = activity.resources.getDimensionPixelSize(Dimen.msg_default_padding)
        tabRecyclerView.s(SpaceItemDecoration(0, 0, 0, 0, 0, 0, padding, padding))
        tabRecyclerView.layoutManager = tabLayoutManager
        (tabRecyclerView.itemAnimator as SimpleItemAnimator?)?.setSupportsChangeAnimations(false)
        // Tells the RecyclerView that adapter changes do not change its own size.
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = gridLayoutManager
        tabScrollSync = TabScrollSync(recyclerView, tabRecyclerView, object : TabScrollSync.Callbacks {
            override fun tabItemToVerticalPosition(tabItemPosition: Int): Int {
                // For groups of 2 and 3 emojis, tab 1 maps to position 3. The tab position must be
                // below the group count.
                return categoryData.groupPositions[tabItemPosition]
            }

            override fun verticalPositionToGroup(verticalPosition: Int): Int {
                // The position must be inside the current items array, which changes length when
                // the whitelist setting switches.
                return categoryData.items[verticalPosition].group
            }
        })
        val tabsAdapter = CategoryTabsAdapter()
        tabsAdapter.setCategoryListener(object : CategoryListener {
            override fun onCategorySelected(categoryPosition: Int) {
                // A tab tap scrolls the grid through the sync helper rather than directly.
                tabScrollSync.scrollToCategory(
                        categoryPosition)
            }
        })
        tabRecyclerView.adapter = tabsAdapter

        rootView.findViewById<ImageButton>(MessengerViewIds.backspace).setOnClickListener {
            // With no listener set, backspace does nothing.
            clickListener?.deleteBackward()
        }
    }

    interface CategoryListener {
        fun onCategorySelected(categoryPosition: Int)
    }

}
