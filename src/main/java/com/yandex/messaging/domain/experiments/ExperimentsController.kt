package com.yandex.messaging.domain.experiments

import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.net.getExperiments

/**
 * Asks the backend for the user's experiments before each sync (BootstrapSyncer). The answer's form is not in the
 * tree (GetExperimentsResponse holds nothing): the flags held stay as they are, and a failed request is not an error
 * of the sync.
 */
class ExperimentsController(private val apiCalls: AuthorizedApiCalls) {
    suspend fun refresh() {
        apiCalls.getExperiments()
    }
}
