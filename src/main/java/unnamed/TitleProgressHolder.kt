/*
 * Holds observable title and progress values, both null until they are set.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

class TitleProgressHolder {
    val title = MutableStateFlow<String?>(null)
    val progress = MutableStateFlow<Int?>(null)
}
