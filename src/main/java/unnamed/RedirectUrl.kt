/*
 * Implementers give an address as the text of its URI.
 */
package unnamed

import android.net.Uri

interface RedirectUrl {
    val uriString: String
}
