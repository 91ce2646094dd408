package unnamed

import android.app.Activity
import com.yandex.messaging.auth.AuthLogoutResult

/**
 * The host app's sign-in flow for the messenger activity: gives the logout launcher the activity's
 * components use, and reports each logout's result to [onLogoutResult].
 */
interface AuthFlowLauncher {
    fun startAuthFlow(activity: Activity, onLogoutResult: (AuthLogoutResult) -> Unit): AuthListener
}
