package com.yandex.messaging.paging

import android.os.Handler

/**
 * Keeps the pages an [ItemDataSource] has given, in order, and tells the attached [CacheObserver]
 * of each page and of each load's state. Answers are handed over on [handler]'s thread. A list
 * position that comes within [prefetchDistance] of either end loads [pageSize] more items there,
 * while the source says more exist; a failed load is repeated by [retry]. While stopped ([stop]),
 * answers wait for [start]. With [loadingDelayMs], a load's LOADING state is told only once it has
 * lasted that long (an answer before then shows no loading).
 */
class PagedLoader<K, out V>(
    private val dataSource: ItemDataSource<K, V>,
    private val handler: Handler,
    private val pageSize: Int,
    private val prefetchDistance: Int,
    private val loadingDelayMs: Long = 0L
) {

    enum class LoadType { INIT, APPEND, PREPEND }

    enum class LoadState { IDLE, LOADING, ERROR }

    interface CacheObserver<in V> {
        fun onPageLoaded(fullData: List<V>, loadType: LoadType, page: List<V>)

        fun onLoadStateChanged(loadType: LoadType, loadState: LoadState)
    }

    private val items = mutableListOf<@UnsafeVariance V>()
    private val states = mutableMapOf<LoadType, LoadState>()
    private var initialized = false
    private var hasNext = false
    private var hasPrev = false
    private var observer: CacheObserver<@UnsafeVariance V>? = null
    private var stopped = false
    private val held = mutableListOf<() -> Unit>()

    fun attach(observer: CacheObserver<@UnsafeVariance V>) {
        this.observer = observer
    }

    fun detach() {
        observer = null
    }

    /** Loads the first page, once. */
    fun load() {
        if (initialized || stateOf(LoadType.INIT) != LoadState.IDLE) return
        start(LoadType.INIT)
    }

    /** Hands over the answers that came while stopped, then loads the first page (once). */
    fun start() {
        stopped = false
        held.toList().also { held.clear() }.forEach { it() }
        load()
    }

    /** Answers that come from now on wait for [start]. */
    fun stop() {
        stopped = true
    }

    private fun deliver(answer: () -> Unit) {
        if (stopped) held += answer else answer()
    }

    /** Repeats the loads that failed. */
    fun retry() {
        LoadType.values().filter { stateOf(it) == LoadState.ERROR }.forEach { start(it) }
    }

    /** A bound list position: near an end, the next page on that side is loaded. */
    fun loadAround(position: Int) {
        if (!initialized || items.isEmpty()) return
        if (hasNext && position >= items.size - 1 - prefetchDistance &&
            stateOf(LoadType.APPEND) == LoadState.IDLE
        ) {
            start(LoadType.APPEND)
        }
        if (hasPrev && position <= prefetchDistance && stateOf(LoadType.PREPEND) == LoadState.IDLE) {
            start(LoadType.PREPEND)
        }
    }

    private fun stateOf(type: LoadType) = states[type] ?: LoadState.IDLE

    private fun setState(type: LoadType, state: LoadState) {
        states[type] = state
        observer?.onLoadStateChanged(type, state)
    }

    private fun start(type: LoadType) {
        if (loadingDelayMs > 0) {
            states[type] = LoadState.LOADING
            handler.postDelayed({
                if (stateOf(type) == LoadState.LOADING) observer?.onLoadStateChanged(type, LoadState.LOADING)
            }, loadingDelayMs)
        } else {
            setState(type, LoadState.LOADING)
        }
        val callback = object : ItemDataSource.Callback<@UnsafeVariance V> {
            override fun onResult(page: ItemDataSource.Page<@UnsafeVariance V>) {
                handler.post { deliver { onPage(type, page) } }
            }

            override fun onError(code: Int) {
                handler.post { deliver { setState(type, LoadState.ERROR) } }
            }
        }
        when (type) {
            LoadType.INIT -> dataSource.loadInitial(callback)
            LoadType.APPEND -> dataSource.loadBefore(dataSource.getKey(items.last()), pageSize, callback)
            LoadType.PREPEND -> dataSource.loadAfter(dataSource.getKey(items.first()), pageSize, callback)
        }
    }

    private fun onPage(type: LoadType, page: ItemDataSource.Page<V>) {
        when (type) {
            LoadType.INIT -> {
                initialized = true
                items.addAll(page.items)
                hasNext = page.hasNext
                hasPrev = page.hasPrev
            }
            LoadType.APPEND -> {
                items.addAll(page.items)
                hasNext = page.hasNext
            }
            LoadType.PREPEND -> {
                items.addAll(0, page.items)
                hasPrev = page.hasPrev
            }
        }
        observer?.onPageLoaded(items.toList(), type, page.items)
        setState(type, LoadState.IDLE)
    }
}
