/*
 * Single-method contract taking a result URI and an optional return intent, answering with a
 * Boolean.
 */
package unnamed

import android.content.Intent
import android.net.Uri

interface IntentUriHandler {

    fun handleResultUri(uri: Uri, returnIntent: Intent?): Boolean
}
