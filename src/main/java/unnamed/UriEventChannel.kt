/*
 * Passes each accepted Uri to collectors of flow; with one spare buffer slot, accepts returns
 * false when emitting would suspend.
 */
package unnamed

import android.net.Uri
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class UriEventChannel : UriFlowSource, UriFilter {

    private val events = MutableSharedFlow<Uri>(extraBufferCapacity = 1)

    override val flow: Flow<Uri>
        get() = events

    override fun accepts(event: Uri) = events.tryEmit(event)
}
