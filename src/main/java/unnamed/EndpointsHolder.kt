package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The endpoints the bridge reports proxies for; the latest list wins.
 */
class EndpointsHolder : EndpointsApi {
    private val endpoints = MutableStateFlow<List<String>>(emptyList())

    override fun updateEndpoints(endpoints: List<String>) {
        this.endpoints.value = endpoints
    }

    fun getEndpointsFlow(): Flow<List<String>> = endpoints
}
