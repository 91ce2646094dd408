/*
 * Drives a search screen from the text of its input field. While attached, a text watcher sends
 * each edit to onQueryChanged. That method either shows the recent results or starts a search
 * whose results fill the local adapter. Both adapters share one ConcatAdapter, and searchJob holds
 * the single running search, which each new query cancels first.
 */
package com.yandex.messaging.ui.globalsearch

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.yandex.bricks.Brick
import com.yandex.messaging.internal.search.GlobalSearchUseCase
import com.yandex.messaging.internal.search.domain.GetRecentGlobalSearchResults
import com.yandex.messaging.ui.globalsearch.recycler.LocalSearchAdapter
import com.yandex.messaging.ui.globalsearch.recycler.RecentSearchAdapter
import com.yandex.quark.utils.Result
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.ChatListFilter
import unnamed.SearchParams
import unnamed.SearchScreenUi
import unnamed.SearchTrace

/**
 * The global search screen: the query field over the list. An empty query shows the items the
 * user opened lately (RecentSearchAdapter); a query shows the chats and users the search finds
 * (LocalSearchAdapter). A tap opens the chat and keeps it in the recents.
 */
class GlobalSearchBrick internal constructor(
    private val ui: SearchScreenUi,
    private val globalSearchUseCase: GlobalSearchUseCase,
    private val getRecentResults: GetRecentGlobalSearchResults,
    private val recentAdapter: RecentSearchAdapter,
    private val localAdapter: LocalSearchAdapter,
) : Brick() {
    /**
     * Search flow for the latest non-blank query, or null while the query is blank.
     */
    private var searchJob: Job? = null

    /**
     * Only onTextChanged reacts, so each text change causes one query update.
     */
    private val queryWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = onQueryChanged(s.toString())

        override fun afterTextChanged(s: Editable?) = Unit
    }

    /**
     * Recents come first in the ConcatAdapter, so their rows sit above local results.
     */
    init {
        ui.recyclerView.layoutManager = LinearLayoutManager(ui.ctx)
        ui.recyclerView.adapter = ConcatAdapter(recentAdapter, localAdapter)
    }

    override fun createView(): View = ui.root

    override fun onBrickAttach() {
        super.onBrickAttach()
        // Recent results keep streaming into the adapter while brickScope lives, and a fresh
        // collection starts on each attach.
        getRecentResults.load(Unit).onEach { recentAdapter.setResults(it) }.launchIn(brickScope)
        ui.searchInput.addTextChangedListener(queryWatcher)
        // Applies the text already in the field, since the watcher fires only on later edits.
        onQueryChanged(ui.searchInput.text.toString())
    }

    override fun onBrickDetach() {
        ui.searchInput.removeTextChangedListener(queryWatcher)
        searchJob = null
        super.onBrickDetach()
    }

    private fun onQueryChanged(query: String) {
        // Cancels the older search first, so a late result for "ab" cannot overwrite the results
        // for "abc".
        searchJob?.cancel()
        searchJob = null
        // Blank covers whitespace: for "  " the recents show and the local results clear, with no
        // search.
        recentAdapter.setVisible(query.isBlank())
        if (query.isBlank()) {
            localAdapter.setResults(emptyList())
            return
        }
        val filter = ChatListFilter(query, needMessages = false, excludeReadonlyChats = false, excludeSavedMessages = false)
        // Only a Success replaces the local results; any other result leaves the list as it was.
        searchJob = globalSearchUseCase.execute(SearchParams(filter, SearchTrace()))
            .onEach { result -> if (result is Result.Success) localAdapter.setResults(result.obj.items) }
            .launchIn(brickScope)
    }
}
