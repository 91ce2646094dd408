/*
 * Builds the URI that a custom tab opens for a dialog action; the constructor turns a null
 * parameter bundle into an empty one and stores the buildUri result in the inherited uri field.
 */
package unnamed

import android.net.Uri
import android.os.Bundle
import com.facebook.FacebookSdk
import com.facebook.internal.CustomTab
import com.facebook.internal.ServerProtocol
import com.facebook.internal.Utility

class AuthDialogUri(action: String, parameters: Bundle?) :
    CustomTab(action, parameters) {
    companion object {
        fun buildUri(action: String, parameters: Bundle?): Uri {
            // "oauth" maps to the fixed path oauth/authorize; any other action, e.g. "share" with
            // API version vX, becomes vX/dialog/share on the same authority.
            return if (action == "oauth") {
                Utility.buildUri(
                    ServerProtocol.getInstagramDialogAuthority(), "oauth/authorize", parameters
                )
            } else Utility.buildUri(
                ServerProtocol.getInstagramDialogAuthority(), FacebookSdk.getGraphApiVersion() + "/dialog/" + action, parameters
            )
        }
    }

    init {
        var parameters = parameters
        if (parameters == null) {
            parameters = Bundle()
        }
        uri = buildUri(action, parameters)
    }
}
