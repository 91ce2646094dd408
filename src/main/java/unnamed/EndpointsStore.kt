/*
 * Keeps the latest endpoint list in a StateFlow that starts as an empty list. setEndpoints and
 * updateEndpoints both replace the value, and collectors see only the newest list.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class EndpointsStore : EndpointsReceiver {
    private val endpointsFlow = MutableStateFlow<List<String>>(emptyList())

    override fun setEndpoints(endpoints: List<String>) {
        updateEndpoints(endpoints)
    }

    fun getEndpointsFlow(): StateFlow<List<String>> = endpointsFlow.asStateFlow()

    fun updateEndpoints(endpoints: List<String>) {
        // Assigning a list equal to the current one emits nothing, because StateFlow skips equal
        // values.
        endpointsFlow.value = endpoints
    }
}
