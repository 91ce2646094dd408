package unnamed

import android.content.Intent
import android.net.Uri

/** Opens a URI the messenger hands over (with the intent to return to, if any); true once handled. */
interface UriHandler {
    fun handleUri(uri: Uri, returnIntent: Intent?): Boolean
}
