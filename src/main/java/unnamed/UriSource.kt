/*
 * Wraps a Uri as a RedirectUrl whose uriString is rebuilt from the Uri on each read.
 */
package unnamed

import android.net.Uri

class UriSource(
    val uri: Uri
) : RedirectUrl {

    override val uriString: String
        get() = uri.toString()

}
