/*
 * Holds one backend client and one frontend client per environment, filled through the Builder and
 * then looked up by environment. build() copies the builder's maps, so later puts on the builder
 * do not reach a chooser that is already built. A lookup for an environment with no registered
 * client throws IllegalStateException instead of returning null.
 */
package com.yandex.passport.internal.network.client

import com.yandex.passport.internal.Environment

/**
 * The backend and frontend clients of each environment, as the network module registers them.
 */
class BackendClientChooser private constructor(
    private val backendClients: Map<Environment, BackendClient>,
    private val frontendClients: Map<Environment, FrontendClient>,
) {
    fun getBackendClient(environment: Environment): BackendClient =
        backendClients[environment] ?: throw IllegalStateException("No backend client for $environment")

    fun getFrontendClient(environment: Environment): FrontendClient =
        frontendClients[environment] ?: throw IllegalStateException("No frontend client for $environment")

    class Builder {
        private val backendClients = LinkedHashMap<Environment, BackendClient>()
        private val frontendClients = LinkedHashMap<Environment, FrontendClient>()

        // A second put for the same environment replaces the earlier client. Frontend puts behave
        // the same way.
        fun putBackendClient(environment: Environment, client: BackendClient) = apply { backendClients[environment] = client }

        fun putFrontendClient(environment: Environment, client: FrontendClient) = apply { frontendClients[environment] = client }

        fun build() = BackendClientChooser(LinkedHashMap(backendClients), LinkedHashMap(frontendClients))
    }
}
