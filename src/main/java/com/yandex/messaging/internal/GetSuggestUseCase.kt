/*
 * Fetches a list of suggestion strings for the given params from the user's suggest controller, on
 * the background dispatcher.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.core.net.entities.GetSuggestParam
import com.yandex.messaging.domain.SimpleUseCase
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.authorized.awaitUserComponent
import unnamed.CoroutineDispatchers

class GetSuggestUseCase(
    private val userComponentHolder: UserComponentHolder,
    dispatchers: CoroutineDispatchers
) : SimpleUseCase<GetSuggestParam, List<String>>(dispatchers.background()) {

    override suspend fun run(params: GetSuggestParam): List<String> {
        // Suspends until a user component is available. A null result from the controller becomes
        // an empty list, so callers never receive null.
        return userComponentHolder.awaitUserComponent()
            .getSuggestController()
            .getSuggest(params) ?: emptyList()
    }
}
