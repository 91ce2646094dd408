/*
 * Shows one media-browser tab as a paged list in a single RecyclerView, stacking a top load-state
 * section, the data adapter and a bottom load-state section in one ConcatAdapter. A paged loader
 * reports through the CacheObserver callbacks: full data goes to the data adapter, and INIT or
 * APPEND load states go to the top or bottom section. On searchable tabs, the view model's title
 * acts as the query and swaps in a loader made for it, or the initial loader when it is null.
 * Attaching loads and attaches the current loader and restores scroll. Detaching saves scroll,
 * clears the adapter and detaches the loader. Subclasses build both state sections through
 * createPageStateAdapter.
 */
package com.yandex.messaging.ui.chatinfo.mediabrowser

import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.yandex.dsl.views.setPaddingRes
import com.yandex.messaging.extension.getDrawableCompat
import com.yandex.messaging.paging.PagedLoader
import com.yandex.messaging.ui.chatinfo.mediabrowser.ui.MediaBrowserTab
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import unnamed.BindingBrick
import unnamed.CommonDimen
import unnamed.CommonDrawable
import unnamed.DrawableDividerDecoration
import unnamed.MediaBrowserItem
import unnamed.MediaBrowserSection
import unnamed.PagedLoaderFactory
import unnamed.SearchPlaceholderView
import unnamed.TitleProgressHolder

abstract class MediaBrowserTabBrick(
    private val ui: SearchPlaceholderView,
    protected val mediaBrowserDataAdapter: MediaBrowserAdapter,
    private val pagedLoaderFactory: PagedLoaderFactory<MediaBrowserItem>,
    private val viewModel: TitleProgressHolder,
    private val tab: MediaBrowserTab,
    shouldUseItemDividers: Boolean = true,
) : BindingBrick<SearchPlaceholderView>(), PagedLoader.CacheObserver<MediaBrowserItem> {

    /**
     * The current loader starts as the factory's initial loader.
     */
    private var currentLoader: PagedLoader<Long, MediaBrowserItem> = pagedLoaderFactory.createInitial()
    /**
     * Keeps that first instance, so a null query switches back to it instead of creating a fresh
     * loader.
     */
    private val initialLoader: PagedLoader<Long, MediaBrowserItem> = currentLoader

    /**
     * Lazy, so the divider drawable is resolved only when the init block installs the decoration.
     */
    private val dividerDecoration: DrawableDividerDecoration by lazy {
        val drawable = ui.ctx.getDrawableCompat(CommonDrawable.listDivider)
        DrawableDividerDecoration(drawable)
    }

    /**
     * Only the top section gets the skeleton callback, so it alone can show or hide the shimmer.
     * The retry lambda reads currentLoader when invoked, so it retries whichever loader is active
     * after a swap.
     */
    protected val initialPageStateAdapter: MediaBrowserSection = createPageStateAdapter(
        isInitial = true,
        retryCallback = { currentLoader.retry() },
        skeletonCallback = ::setSkeletonVisibility
    )

    protected val pageStateAdapter: MediaBrowserSection = createPageStateAdapter(
        isInitial = false,
        retryCallback = { currentLoader.retry() }
    )

    /**
     * With isolated view types off, the three adapters share view type ids. Order matters: top
     * state section, then data, then the paging footer.
     */
    protected val concatAdapter: ConcatAdapter = ConcatAdapter(ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build()).apply {
        addAdapter(initialPageStateAdapter)
        addAdapter(mediaBrowserDataAdapter)
        addAdapter(pageStateAdapter)
    }

    init {
        // The layout manager and divider decoration are both installed only when dividers are
        // requested.
        if (shouldUseItemDividers) {
            with(ui.recyclerView) {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(dividerDecoration)
            }
        }
    }

    protected abstract fun createPageStateAdapter(
        isInitial: Boolean,
        retryCallback: () -> Unit,
        skeletonCallback: ((Boolean) -> Unit)? = null
    ): MediaBrowserSection

    /**
     * Holds layout manager state from detach until the next attach. restoreScrollState clears it
     * so it is applied once.
     */
    private var savedScrollState: Parcelable? = null

    private fun restoreScrollState() {
        savedScrollState?.let { state ->
            ui.recyclerView.layoutManager?.onRestoreInstanceState(state)
        }
        savedScrollState = null
    }

    private fun saveScrollState() {
        savedScrollState = ui.recyclerView.layoutManager?.onSaveInstanceState()
    }

    /**
     * When nothing is shown in any section, a searchable tab with a non-null query gets
     * setSearching(true). A non-searchable tab gets setSearching(false).
     */
    private fun updateEmptyState() {
        if (concatAdapter.itemCount == 0) {
            ui.setSearching(shouldShowEmptyState())
        } else {
            ui.showPlaceholder()
        }
    }

    private fun shouldShowEmptyState(): Boolean {
        return tab.isSearchable && viewModel.title.value != null
    }

    private fun setSkeletonVisibility(isVisible: Boolean) {
        if (isVisible) {
            ui.postShowShimmer()
        } else {
            ui.postHideShimmer()
        }
    }

    private fun setLoader(pagedLoader: PagedLoader<Long, MediaBrowserItem>) {
        // Skips re-detaching and re-attaching when the same loader is selected again. Otherwise
        // the old loader is detached before the new one starts reporting here.
        if (currentLoader == pagedLoader) return
        currentLoader.detach()
        currentLoader = pagedLoader
        currentLoader.attach(this)
    }

    private fun selectLoaderForQuery(query: String?) {
        // A null query maps back to initialLoader. Each non-null query asks the factory for a new
        // loader.
        val loader = query?.let(pagedLoaderFactory::create) ?: initialLoader
        setLoader(loader)
    }

    override fun onPageLoaded(fullData: List<MediaBrowserItem>, loadType: PagedLoader.LoadType, page: List<MediaBrowserItem>) {
        mediaBrowserDataAdapter.updateData(fullData, loadType, page)
        updateEmptyState()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies padding from the resource, whose value can depend on the new configuration.
        ui.getResultsView().setPaddingRes(CommonDimen.contentPadding)
    }

    override fun onBrickAttach(savedState: Bundle?) {
        super.onBrickAttach(savedState)

        currentLoader.load()
        currentLoader.attach(this)
        restoreScrollState()

        // Binding an item at a position asks the loader to load around it, which drives paging as
        // the user scrolls.
        mediaBrowserDataAdapter.setItemBindListener { position -> currentLoader.loadAround(position) }

        ui.recyclerView.adapter = concatAdapter
        ui.recyclerView.setHasFixedSize(true)

        if (tab.isSearchable) {
            // Re-apply the current query whenever this tab becomes the selected one
            viewModel.progress
                .filter { it == tab.ordinal }
                .map { viewModel.title.value }
                .onEach { query -> selectLoaderForQuery(query) }
                .onEach { currentLoader.load() }
                .launchIn(brickScope)

            // Query changes while this tab is selected reload results once typing settles
            viewModel.title
                .filter { viewModel.progress.value == tab.ordinal }
                .onEach { query -> selectLoaderForQuery(query) }
                .debounce(500L)
                .onEach { currentLoader.load() }
                .launchIn(brickScope)
        }
    }

    override val binding: SearchPlaceholderView get() = ui

    override fun onBrickDetach() {
        // Saved while the adapter is still set, so the state reflects the items shown before
        // detaching.
        saveScrollState()
        super.onBrickDetach()
        ui.recyclerView.adapter = null
        currentLoader.detach()
    }

    override fun onLoadStateChanged(loadType: PagedLoader.LoadType, loadState: PagedLoader.LoadState) {
        // INIT states go to the top section and APPEND states to the footer. Any other load type
        // only refreshes the empty state.
        when (loadType) {
            PagedLoader.LoadType.INIT -> {
                initialPageStateAdapter.updateLoadState(loadState)
            }

            PagedLoader.LoadType.APPEND -> {
                // Captured before the footer section updates, since that update can change the
                // list's content height.
                val canScroll = ui.recyclerView.canScrollVertically(1)
                pageStateAdapter.updateLoadState(loadState)

                // An append error on a list that cannot scroll down scrolls to the last index,
                // itemCount - 1.
                if (loadState == PagedLoader.LoadState.ERROR && !canScroll) {
                    ui.recyclerView.smoothScrollToPosition(concatAdapter.itemCount - 1)
                }
            }

            else -> {}
        }
        updateEmptyState()
    }
}
