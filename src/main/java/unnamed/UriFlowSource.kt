/*
 * Contract exposing a Flow of Uri values for collectors to observe.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import android.net.Uri

public interface UriFlowSource {
    public val flow: Flow<Uri>
}
