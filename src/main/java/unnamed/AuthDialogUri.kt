package unnamed

import android.net.Uri
import android.os.Bundle

class AuthDialogUri(action: String, parameters: Bundle?) :
    BaseDialogUri(action, parameters) {
    companion object {
        fun buildUri(action: String, parameters: Bundle?): Uri {
            // "oauth" maps to the fixed authorize path without the SDK prefix. Any other action
            // maps to prefix + "/dialog/" + action.
            return if (action == "oauth") {
                UriUtils.buildUri(
                    DialogServer.authority(), "oauth/authorize", parameters
                )
            } else UriUtils.buildUri(
                DialogServer.authority(), SdkSettings.pathPrefix() + "/dialog/" + action, parameters
            )
        }
    }

    init {
        var parameters = parameters
        // A null bundle is replaced with an empty one before the URI is built.
        if (parameters == null) {
            parameters = Bundle()
        }
        uri = buildUri(action, parameters)
    }
}
