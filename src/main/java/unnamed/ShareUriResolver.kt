/*
 * Declares one method that maps a URI and a boolean flag to an untyped share target.
 */
package unnamed

import android.net.Uri

interface ShareUriResolver {

    fun resolveShareTarget(uri: Uri, canShare: Boolean): Any
}
