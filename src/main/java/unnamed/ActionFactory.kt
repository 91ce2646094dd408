package unnamed

import android.net.Uri

/** Makes the actions that a message's links, mentions and commands run when tapped. */
interface ActionFactory {
    fun createUriAction(uri: Uri, canShare: Boolean): Any

    fun createGuidAction(guid: String): Any

    fun createCommandAction(command: String): Any
}
