/*
 * Runs a global chat search against the current user component and turns the controller's callback
 * listener into a flow of success or failure results. Each time the user component flow emits,
 * transformLatest cancels the running search flow and starts a new one on that component's
 * controller.
 */
package com.yandex.messaging.internal.search

import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.net.Error
import com.yandex.messaging.internal.suspend.extensions.userComponentFlow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import unnamed.ChatListFilter
import unnamed.CoroutineDispatchers
import com.yandex.quark.utils.Result
import unnamed.SearchParams
import unnamed.SearchResult
import unnamed.SearchTrace

internal class GlobalSearchUseCase constructor(
    private val userScopeBridge: UserComponentBinder,
    dispatchers: CoroutineDispatchers,
) : SimpleFlowUseCase<SearchParams, Result<SearchResult, Error>>(dispatchers.flowDispatcher()) {

    override fun createFlow(params: SearchParams): Flow<Result<SearchResult, Error>> {
        // Cancelling the previous inner flow ends its channelFlow, which runs the awaitClose block
        // and closes that search's handle.
        return userScopeBridge.userComponentFlow().transformLatest { component ->
            emitAll(component.globalSearchController.requestSearch(params.searchFilter, params.searchTrace))
        }
    }

    private fun GlobalSearchController.requestSearch(
        searchFilter: ChatListFilter,
        searchTrace: SearchTrace
    ): Flow<Result<SearchResult, Error>> = channelFlow {
        // trySend is used because the listener callbacks are not suspending; it does not wait when
        // it cannot deliver. The returned handle may be null, hence the safe call on close.
        val disposable = search(object : GlobalSearchController.ChatEventListener {
            override fun onResult(result: SearchResult) {
                trySend(Result.Success(result))
            }

            override fun onError() {
                // onError carries no details, so every failure is reported as Error.GENERIC.
                trySend(Result.Failure(Error.GENERIC))
            }

        }, searchFilter, searchTrace)

        // Keeps the channel open for repeated results until the collector cancels, then closes the
        // handle returned by search.
        awaitClose {
            disposable?.close()
        }
    }
}
