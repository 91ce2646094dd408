/*
 * Turns URIs into actions that pass the URI to the messenger URI handler; guid and command
 * requests get a bare placeholder object.
 */
package unnamed

import android.net.Uri

internal class UriMessengerHandler(private val messengerUriHandler: IntentUriHandler) : ActionFactory {
    override fun createUriAction(uri: Uri, canShare: Boolean): Any {
        return UriAction { messengerUriHandler.handleResultUri(uri, null) }
    }

    override fun createGuidAction(guid: String): Any {
        return Any()
    }

    override fun createCommandAction(command: String): Any {
        return Any()
    }
}
