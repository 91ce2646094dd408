/*
 * Hosts a ViewPager2 of media tabs bound to a TabLayout, plus a search field that can take the tab
 * strip's place. The constructor wires the pager and opens the tab from the screen arguments.
 * Listeners are attached later, in onBrickViewCreated. Every page selection goes through
 * selectTab, which publishes the position to the holder's progress and decides whether search is
 * offered. Search text is published, trimmed, to the holder's title.
 */
package com.yandex.messaging.ui.chatinfo.mediabrowser.ui

import android.app.Activity
import android.content.res.Configuration
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.yandex.dsl.views.setSuspendClickListener
import unnamed.BindingBrick
import unnamed.MediaBrowserScreen
import unnamed.MediaBrowserUi
import unnamed.MessengerNavigator
import unnamed.TitleProgressHolder
import unnamed.ViewVisibility
import unnamed.setOnTextChangeListener

internal class MediaBrowserBrick(
    private val ui: MediaBrowserUi,
    private val viewModel: TitleProgressHolder,
    private val activity: Activity,
    pagerAdapter: MediaBrowserPagerAdapter,
    private val router: MessengerNavigator,
    arguments: MediaBrowserScreen
) : BindingBrick<MediaBrowserUi>() {

    override val binding: MediaBrowserUi
        get() = ui

    init {
        binding.run {
            viewPager.adapter = pagerAdapter
            viewPager.offscreenPageLimit = 1
            enlargeRecyclerCache(viewPager)
            // Uses the tab's ordinal as the pager position. No page callback is registered yet, so
            // setUpViews syncs the UI afterwards.
            viewPager.setCurrentItem(arguments.sourceTab.ordinal)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        refreshCurrentTab()
    }

    override fun onBrickViewCreated() {
        super.onBrickViewCreated()
        setUpViews()
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    /**
     * Initialized after the init block, which therefore must not use it. It is registered in
     * setUpViews and refreshCurrentTab, and removed on detach and during a refresh.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            selectTab(position)
        }
    }

    private fun enlargeRecyclerCache(viewPager2: ViewPager2) {
        // Quadruples an internal cache size of the pager's inner RecyclerView through reflection
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(viewPager2) as RecyclerView

        // The cache size is the RecyclerView's recycler's.
        val recycler = RecyclerView::class.java.getDeclaredField("mRecycler").apply { isAccessible = true }.get(recyclerView)
        val cacheSizeField = recycler.javaClass.getDeclaredField("mRequestedCacheMax")
        cacheSizeField.isAccessible = true
        // With RecyclerView's default of 2 cached views, the limit becomes 8.
        cacheSizeField.set(recycler, cacheSizeField.get(recycler) as Int * 4)
        recyclerViewField.isAccessible = false
        cacheSizeField.isAccessible = false
    }

    private fun setUpViews() {
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(MediaBrowserTab.fromPosition(position).title(activity))
        }.attach()

        binding.navigationButton.setOnClickListener {
            // While search is open, the navigation button only closes it; otherwise it leaves the
            // screen.
            if (binding.searchView.getVisibility() == View.VISIBLE) {
                hideSearch()
            } else {
                router.goBack()
            }
        }
        binding.searchIcon.setOnClickListener { showSearch() }

        binding.searchView.setOnBackClickListener { hideSearch() }
        binding.searchView.setOnTextChangeListener { _, text ->
            binding.clearButton.setVisibility(if (text.isNullOrBlank()) View.GONE else View.VISIBLE)
            // Input "  cats " becomes the title "cats"; empty or blank input becomes null.
            viewModel.title.value = text?.trim()?.let { it.ifBlank { null } }?.toString()
        }
        binding.clearButton.setSuspendClickListener {
            binding.searchView.text.clear()
        }
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)

        // Syncs the icon, hint and progress for the page chosen in init, because registering the
        // callback does not report the current page.
        selectTab(binding.viewPager.currentItem)
    }

    private fun showSearch() {
        binding.searchView.isVisible = true
        binding.tabLayout.isInvisible = true
        binding.searchIcon.isInvisible = true
    }

    private fun refreshCurrentTab() {
        // Detached first so the two jumps below do not run selectTab, which could close an open
        // search if the previous tab is not searchable.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)

        val currentPosition = binding.viewPager.currentItem
        // Moves the pager away and back without animation after a configuration change. At
        // position 0 both calls target 0.
        binding.viewPager.setCurrentItem(maxOf(0, currentPosition - 1), false)
        binding.viewPager.setCurrentItem(currentPosition, false)

        binding.tabLayout.setScrollPosition(currentPosition, 0f, true)
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
    }

    /**
     * Returns true only when search was open and has now been closed, and the back-click listener
     * receives this result. The search icon reappears only if the current tab is searchable.
     */
    private fun hideSearch(): Boolean {
        if (isSearchVisible()) {
            ViewVisibility.hideKeyboard(binding.searchView)
            binding.searchView.text.clear()
            binding.searchView.isVisible = false
            binding.tabLayout.isVisible = true
            binding.searchIcon.isInvisible = !isTabSearchable(binding.viewPager.currentItem)
            return true
        } else {
            return false
        }
    }

    private fun isSearchVisible() = binding.searchView.getVisibility() == View.VISIBLE

    private fun isTabSearchable(position: Int) = MediaBrowserTab.fromPosition(position).isSearchable

    private fun selectTab(position: Int) {
        val isSearchable = isTabSearchable(position)
        viewModel.progress.value = position
        binding.searchIcon.isInvisible = !isSearchable
        binding.searchView.setHint(MediaBrowserTab.fromPosition(position).hint(activity))

        // Selecting a tab that cannot be searched closes any open search.
        if (!isSearchable) {
            hideSearch()
        }
    }
}
