/*
 * Declares the setter that takes a new list of endpoint strings.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

interface EndpointsReceiver {
    fun setEndpoints(endpoints: List<String>)
}
