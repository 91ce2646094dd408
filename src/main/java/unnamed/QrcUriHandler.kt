/*
 * Contract that receives a Uri together with an associated qrcId string.
 */
package unnamed

import android.net.Uri

interface QrcUriHandler {
    fun handleQrcUri(uri: Uri, qrcId: String)
}
