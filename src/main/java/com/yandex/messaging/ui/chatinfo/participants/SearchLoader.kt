/*
 * Runs a search for a query string and keeps the latest result in a StateFlow. setSearchQuery
 * cancels the previous search, resets to initValue on null, and otherwise collects the provider's
 * flow into resultsFlow. Every result, reset or repeated query emits on searchTrigger, and each
 * onSearchComplete subscription collects that trigger to call its listener. Both public methods
 * first check the calling thread through dispatchers.
 */
package com.yandex.messaging.ui.chatinfo.participants

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.CoroutineScopes
import unnamed.Disposable
import unnamed.MessagingDispatchers

internal open class SearchLoader<SearchResult>(
    scopes: CoroutineScopes,
    private val dispatchers: MessagingDispatchers,
    private val searchResultsProvider: ((query: String) -> Flow<SearchResult>),
    private val initValue: SearchResult
) {

    private var searchQuery: String? = null
    private var searchJob: Job? = null
    private val scope = scopes.createScope(true)

    private val mutableResults: MutableStateFlow<SearchResult> = MutableStateFlow(
        value = initValue
    )
    /**
     * With no replay, a subscriber misses signals sent before it starts collecting. The single
     * extra slot lets tryEmit hold one signal that has not been consumed yet.
     */
    private val searchTrigger: MutableSharedFlow<Unit> = MutableSharedFlow(
        extraBufferCapacity = 1
    )

    val resultsFlow: StateFlow<SearchResult> = mutableResults.asStateFlow()

    fun onSearchComplete(listener: (() -> Unit)?): Disposable {
        dispatchers.checkCurrentThread()
        return SuspendDisposable(listener)
    }

    fun setSearchQuery(query: String?) {
        dispatchers.checkCurrentThread()

        // A repeated query, including null before any query is set, only re-fires completion and
        // does not restart the search.
        if (searchQuery == query) {
            searchTrigger.tryEmit(Unit)
            return
        }
        searchQuery = query

        searchJob?.cancel()
        searchJob = null

        // A null query clears results back to initValue and leaves no search job running.
        if (query == null) {
            mutableResults.value = initValue
            searchTrigger.tryEmit(Unit)
            return
        }

        searchJob = searchResultsProvider.invoke(query).onEach {
            mutableResults.value = it
            searchTrigger.tryEmit(Unit)
        }.launchIn(scope)
    }

    private inner class SuspendDisposable(
        listener: (() -> Unit)?
    ) : Disposable {
        /**
         * Collection starts as soon as the Disposable is built, so only signals emitted after that
         * point reach the listener.
         */
        private val job = scope.launch {

            searchTrigger.collect(
                CompletionCollector(
                    listener
                )
            )
        }

        override fun close() {
            job.cancel()
        }
    }

    private class CompletionCollector(private val listener: (() -> Unit)?) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            listener?.invoke()
        }
    }
}
