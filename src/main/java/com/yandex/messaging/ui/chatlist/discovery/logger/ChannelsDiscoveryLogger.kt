/*
 * Reports which discovery channels the user actually saw in a RecyclerView. Scrolling is debounced
 * and then updateVisibleChannels runs: it starts a one-second timer for each newly visible chat
 * and cancels the timers of chats that left the screen. When a timer expires, its chat moves to
 * the pending set, and logChats sends all pending chats in one analytics event five seconds later.
 * All state changes run in main-scope coroutines. Callers attach the RecyclerView, pass each data
 * load to updateChannels, and detach to drop all state.
 */
package com.yandex.messaging.ui.chatlist.discovery.logger

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.ui.chatlist.GetChannelsDiscoveryUseCase
import com.yandex.messaging.ui.chatlist.discovery.ChannelsDiscoveryViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.MessengerAnalytics
import unnamed.Assertions

class ChannelsDiscoveryLogger(private val analytics: MessengerAnalytics) {

    companion object {
        // How long a channel must stay visible before it counts as shown
        private const val CHAT_SHOWN_DELAY_MS = 1000L

        // Shown channels are collected for this long and then reported in one event
        private const val LOG_BATCH_DELAY_MS = 5000L

        // Debounce for visibility checks while scrolling
        private const val SCROLL_DEBOUNCE_MS = 100L
    }

    private val scope: CoroutineScope = MainScope()
    /**
     * Order of the current list, used to sort and position reported chats; indexOf gives -1 for an
     * id no longer in it.
     */
    private val channelIds: MutableList<String> = mutableListOf()
    private val channelJobs: MutableMap<String, Job> = hashMapOf()

    private val pendingChats: MutableSet<String> = hashSetOf()
    private val loggedChats: MutableSet<String> = hashSetOf()

    private var requestId: String? = null
    private var logJob: Job? = null

    private var recyclerView: RecyclerView? = null
    private var layoutManager: LinearLayoutManager? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * A chat that is timing, pending or already logged is ignored, so each chat is reported at
     * most once per request id.
     */
    private fun channelShown(chatId: String) {
        if (channelJobs.containsKey(chatId)) return
        if (pendingChats.contains(chatId)) return
        if (loggedChats.contains(chatId)) return

        channelJobs[chatId] = scope.launch {
            delay(CHAT_SHOWN_DELAY_MS)
            pendingChats += chatId
            logChats()
            channelJobs.remove(chatId)
        }
    }

    private fun reset() {
        // Cancels the timers and the batch without cancelling the scope itself, so later launches
        // still run.
        scope.coroutineContext.cancelChildren()
        channelJobs.clear()
        pendingChats.clear()
        channelIds.clear()
        loggedChats.clear()
        logJob = null
        requestId = null
    }

    private fun logChats() {
        // Only one batch waits at a time; chats that become pending during its delay are sent with
        // it.
        if (pendingChats.isEmpty() || logJob != null) return

        logJob = scope.launch {
            delay(LOG_BATCH_DELAY_MS)

            // For example, with channelIds [a, b, c] and pending {c, a}, this gives ids [a, c] and
            // positions [0, 2].
            val logChatIds = pendingChats.toList().sortedBy { channelIds.indexOf(it) }
            val logPositions = logChatIds.map { channelIds.indexOf(it) }

            val params = mutableMapOf<String, Any>(
                "chat_ids" to logChatIds,
                "chat_positions" to logPositions
            )
            requestId?.let { params["req_id"] = it }

            analytics.reportEvent("discovery_channels_shown", params)
            // Marking them logged makes channelShown skip them until reset.
            loggedChats.addAll(pendingChats)
            pendingChats.clear()

            logJob = null
        }
    }

    private fun updateVisibleChannels(firstVisible: Int, lastVisible: Int) {
        if (recyclerView == null) return
        // Starts from every chat still being timed; each one found visible below is removed, and
        // the rest have their timers cancelled. For example, if a and b are timing and only b is
        // visible, a's timer is cancelled.
        val hiddenChats = HashSet(channelJobs.keys)
        for (position in firstVisible .. lastVisible) {
            val vh = recyclerView?.findViewHolderForAdapterPosition(position)
            if (vh != null && vh is ChannelsDiscoveryViewHolder) {
                val chat = vh.boundChat
                if (chat != null) {
                    channelShown(chat.chatId)
                    hiddenChats.remove(chat.chatId)
                }
            }
        }

        hiddenChats.forEach {
            channelJobs[it]?.let { job ->
                job.cancel()
                channelJobs.remove(it)
            }
        }
    }

    fun attachRecyclerView(rv: RecyclerView) {
        val manager = rv.layoutManager
        // These assertions only report a problem; the check below still guards the cast.
        Assertions.assertNotNull(manager)
        Assertions.assertTrue(manager is LinearLayoutManager)
        scrollListener?.let { rv.removeOnScrollListener(it) }
        if (manager != null && manager is LinearLayoutManager) {
            recyclerView = rv
            layoutManager = manager

            val listener = ChannelsDiscoveryScrollListener(manager)
            rv.addOnScrollListener(listener)
            scrollListener = listener
        }
    }

    fun updateChannels(newChannels: Array<GetChannelsDiscoveryUseCase.DiscoveryChatData>?, requestId: String?) {
        // A missing, empty or different request id clears everything, so the same chats can be
        // logged again under the new request. A repeated id keeps the logged set.
        if (requestId == null || requestId.isEmpty() || requestId != this.requestId) {
            reset()
        }
        this.requestId = requestId
        // Null channels keep the previous order.
        newChannels?.let {
            channelIds.clear()
            channelIds.addAll(it.map { data -> data.chatId })
        }

        // Checks visibility at once, because new data may appear without any scroll.
        layoutManager?.let {
            updateVisibleChannels(
                it.findFirstVisibleItemPosition(),
                it.findLastVisibleItemPosition()
            )
        }
    }

    fun detachRecyclerView() {
        reset()
        scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
        recyclerView = null
        layoutManager = null
        scrollListener = null
    }

    inner class ChannelsDiscoveryScrollListener(private val layoutManager: LinearLayoutManager) :
        RecyclerView.OnScrollListener() {

        private var scrollJob: Job? = null

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Each scroll event cancels the pending check, so the check runs only after 100 ms
            // without scrolling.
            scrollJob?.cancel()

            scrollJob = scope.launch {
                delay(SCROLL_DEBOUNCE_MS)
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                updateVisibleChannels(firstVisible, lastVisible)
            }
        }
    }
}
