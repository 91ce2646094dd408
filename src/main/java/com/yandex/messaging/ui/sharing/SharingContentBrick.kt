/*
 * Runs a sharing and forwarding screen that lists target chats when the search box is empty, runs
 * a delayed global search while the user types, and opens the picked chat's timeline. Every text
 * change goes through onQueryChanged, which cancels any running search. For an empty query it
 * collects the default items flow into the adapter; otherwise it shows a spinner and launches
 * doSearch in brickScope. Search results reach onSearchResult, which passes the trace to the draw
 * listener so the time to the next frame is reported. Attach registers the watcher, draw listener
 * and contacts listener, and detach reports the close and removes them.
 */
package com.yandex.messaging.ui.sharing

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.SendAction
import com.yandex.messaging.domain.GetSharingItemsUseCase
import com.yandex.messaging.internal.auth.RegistrationController
import com.yandex.messaging.internal.backendconfig.BackendConfigBridge
import com.yandex.messaging.internal.search.GlobalSearchUseCase
import com.yandex.messaging.internal.search.SearchItem
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.navigation.lib.NavFlag
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.BackendConfigSource
import unnamed.ChatRequests
import unnamed.ContactsPermissionController
import unnamed.ExperimentConfig
import unnamed.MessengerNavigator
import unnamed.SearchScreenUi
import unnamed.SharingArguments
import unnamed.SharingDrawables
import unnamed.SkippingDividerDecoration
import unnamed.BindingBrick
import unnamed.MessengerAnalytics
import unnamed.MessagingConfiguration
import unnamed.SearchTrace
import unnamed.SearchResult
import unnamed.SearchParams
import unnamed.ExperimentFlags
import com.yandex.quark.utils.Result
import unnamed.StartupTimings

internal class SharingContentBrick(
    activity: Activity,
    private val ui: SearchScreenUi,
    private val router: MessengerNavigator,
    private val arguments: SharingArguments,
    private val analytics: MessengerAnalytics,
    private val registrationController: RegistrationController,
    private val globalSearchUseCase: GlobalSearchUseCase,
    private val contactsPermissionResolver: ContactsPermissionController,
    private val sharingReporter: SharingReporter,
    backendConfigBridge: BackendConfigBridge,
    private val messengerCacheStorage: CacheStorage,
    private val sharingAdapter: SharingAdapter,
    private val experimentConfig: ExperimentConfig,
    private val getSharingItemsUseCase: GetSharingItemsUseCase,
    private val messagingConfiguration: MessagingConfiguration
) : BindingBrick<SearchScreenUi>() {
    /**
     * Set only when a chat or global search item is clicked, and read only by the close report in
     * onBrickDetach.
     */
    private var itemSelected = false

    /**
     * Cancelled and cleared at the start of every query change, so a new search never overlaps the
     * one it replaces.
     */
    private var searchJob: Job? = null
    /**
     * Set while the default list for an empty query is being collected; a typed query cancels it
     * and clears the list.
     */
    private var resultsJob: Job? = null
    private val drawListener = DrawTraceListener()
    private val backendConfigSource = BackendConfigSource(backendConfigBridge, messagingConfiguration)
    /**
     * Turns the spinner image about its own centre, one full turn every 600 ms, and repeats until
     * hideSpinner clears it.
     */
    private val spinnerAnimation =
        RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            .apply {
                interpolator = LinearInterpolator()
                duration = 600
                repeatCount = Animation.INFINITE
            }
    /**
     * Lazy, so the cache lookup runs once, on the first createSearchParams call, and every later
     * query reuses that answer.
     */
    private val forwardAvailable by lazy {
        checkCachedChat()
    }
    private val queryWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        // Every edit, including deleting back to an empty box, restarts the query through
        // onQueryChanged.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            onQueryChanged(s.toString())
        }
    }

    init {
        val recyclerView = binding.recyclerView
        val layoutManager =
            LinearLayoutManager(activity).apply { orientation = RecyclerView.VERTICAL }
        // With a reversed layout, item 0 is drawn at the bottom and the list grows upward.
        layoutManager.reverseLayout = true
        sharingAdapter.setListener(SearchResultClickListener())
        recyclerView.adapter = sharingAdapter
        recyclerView.addItemDecoration(
            SkippingDividerDecoration(activity, SharingDrawables.sharingDivider, RecyclerView.VERTICAL)
        )
        recyclerView.layoutManager = layoutManager
    }

    override val binding: SearchScreenUi
        get() = ui

    override fun onBrickAttach(savedState: Bundle?) {
        StartupTimings.resetSharing()
        super.onBrickAttach(savedState)
        // Loads the default list before the watcher is added, so the first fill does not wait for
        // a text event.
        onQueryChanged("")
        binding.searchInput.addTextChangedListener(queryWatcher)
        sharingReporter.reportScreenOpened()
        binding.recyclerView.viewTreeObserver.addOnDrawListener(drawListener)
        // When contacts are enabled, any change reported by the permission controller recomputes
        // the adapter's selection state.
        if (ExperimentFlags.isContactsEnabled(experimentConfig)) {
            contactsPermissionResolver.setListener {
                updateSelectionState()
            }
            contactsPermissionResolver.requestContacts(false)
        }
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        // Read before the watcher is removed, so the report reflects the query shown when the
        // screen closed.
        val isQueryEmpty = binding.searchInput.text.isEmpty()
        sharingReporter.reportClosedByUser(
            itemSelected,
            isQueryEmpty,
            sharingAdapter.itemCount
        )
        // Each removal here matches a registration made in onBrickAttach.
        binding.recyclerView.viewTreeObserver.removeOnDrawListener(drawListener)
        contactsPermissionResolver.removeListener()
        binding.searchInput.removeTextChangedListener(queryWatcher)
    }

    override fun onBrickResume() {
        super.onBrickResume()
        updateSelectionState()
    }

    private suspend fun doSearch(query: String, searchTrace: SearchTrace) {
        // Works as a debounce: the next keystroke cancels searchJob during this wait. For example,
        // typing "a" then "ab" within 50 ms means only the "ab" search starts. The trace starts
        // after the wait, so it does not count the delay.
        delay(100)
        searchTrace.start()
        // Results that are not Result.Success are dropped. The flow may emit several results for
        // one query, and each one replaces the adapter content.
        SearchParams(createSearchParams(query), searchTrace)
            .let(globalSearchUseCase::execute)
            .mapNotNull { result -> (result as? Result.Success)?.obj }
            .collect { result ->
                onSearchResult(result)
            }
    }

    private fun createSearchParams(query: String = "") =
        SharingSearchParams(
            query = query,
            withForwardOption = isForwardAvailable(),
            privateChatRules = backendConfigSource,
            isIsolation = messagingConfiguration.isIsolation()
        )

    private fun isForwardAvailable() = forwardAvailable

    /**
     * Forwarding is offered only when the send action is FORWARD and the cache reports that it
     * holds the shared messages for the source chat.
     */
    private fun checkCachedChat(): Boolean {
        if (readSharingData().sendAction != SendAction.FORWARD) {
            return false
        }
        // A FORWARD without a chat id throws here, on the first lazy read of forwardAvailable.
        val sharingChatId = readSharingData().chatId ?: throw IllegalStateException("missing chat_id param for sharing")
        val messages = readSharingData().messages
        return messengerCacheStorage.hasMessages(sharingChatId, messages, 11)
    }

    private fun onQueryChanged(query: String) {
        searchJob?.cancel()
        searchJob = null
        if (query.isEmpty()) {
            resultsJob = getSharingItemsUseCase.execute(createSearchParams())
                .onEach {
                    StartupTimings.attachSharing()
                    sharingAdapter.submitList(it, false)
                    updateSelectionState()
                    hideSpinner()
                }
                .launchIn(brickScope)
        } else {
            // On the first typed character after the default list, the list is emptied and its
            // collection stopped, so default items cannot arrive on top of search results.
            if (resultsJob != null) {
                sharingAdapter.submitList(emptyList())
                resultsJob?.cancel()
                resultsJob = null
            }
            sharingAdapter.clear()
            registrationController.hide()
            showSpinner()
            val searchTrace = SearchTrace()
            searchJob = brickScope.launch { doSearch(query, searchTrace) }
        }
    }

    private fun onSearchResult(result: SearchResult) {
        // The trace is finished when the data arrives, but it is stopped and reported on the next
        // draw, so the reported time covers rendering too.
        result.trace?.finish()
        drawListener.setTrace(result.trace)
        hideSpinner()
        sharingAdapter.submitSearchResult(result)
        updateSelectionState()
    }

    private fun showSpinner() {
        val imageView = binding.imageView
        // Skips restarting the animation when the spinner is already visible, which happens on
        // each keystroke during a search.
        if (imageView.visibility == View.VISIBLE) {
            return
        }
        imageView.startAnimation(spinnerAnimation)
        imageView.visibility = View.VISIBLE
    }

    private fun hideSpinner() {
        val imageView = binding.imageView
        imageView.visibility = View.GONE
        imageView.clearAnimation()
    }

    /**
     * The contacts permission state is shown only with an empty query; a typed query passes null.
     */
    private fun updateSelectionState() {
        if (binding.searchInput.text.isEmpty()) {
            sharingAdapter.setSelection(contactsPermissionResolver.getPermissionState())
        } else {
            sharingAdapter.setSelection(null)
        }
    }

    private fun reportSearchTime(searchTrace: SearchTrace) {
        analytics.reportEvent("time2search", searchTrace.times)
    }

    /**
     * When no sharing data was passed, each call builds a new SharingData from arguments.source.
     */
    private fun readSharingData() = arguments.sharingData ?: SharingData(arguments.source)

    private inner class SearchResultClickListener : SharingAdapter.SharingAdapterListener {
        override fun onItemClick(item: SearchItem) {
            // A global search hit opens a private chat by user id, and a chat hit opens that
            // existing chat. Any other item kind cannot receive content and throws.
            when (item) {
                is SearchItem.GlobalSearchItem -> {
                    itemSelected = true
                    forwardToChat(ChatRequests.createPrivateChat(item.userId))
                }
                is SearchItem.ChatItem -> {
                    itemSelected = true
                    forwardToChat(ChatRequests.createExistingChat(item.chatId))
                }
                else -> throw IllegalStateException("$item could not be target for forward/share")
            }
        }

        override fun onOpenSettings() {
            contactsPermissionResolver.openSettingsOrRequest()
        }

        private fun forwardToChat(chatRequest: ChatRequest) {
            // The sharing data goes with the timeline params, so the opened chat receives the
            // shared content.
            val params = ChatTimelineParams(readSharingData().source, chatRequest, sharingData = readSharingData())
            router.openTimeline(params, navigationType = NavFlag.REPLACE)
        }
    }

    /**
     * Reports each trace once: the first draw after setTrace stops and reports it, then clears it,
     * so later frames report nothing until the next search result.
     */
    private inner class DrawTraceListener : ViewTreeObserver.OnDrawListener {
        private var trace: SearchTrace? = null

        fun setTrace(trace: SearchTrace?) {
            this.trace = trace
        }

        override fun onDraw() {
            trace?.also {
                it.stop()
                reportSearchTime(it)
            }
            trace = null
        }
    }
}
