/*
 * Resolves a logout handler provider once at construction. Each logout first asserts that host and
 * token are non-empty, then hands both to the handler that provider returns.
 */
package unnamed

import android.content.Context

public open class SessionLogoutManager(context: Context) {
    private val sessionApi: LogoutHandlerProvider = ComponentFactory.instance().logoutHandlerProvider(context)

    public fun logout(host: kotlin.String, logoutToken: kotlin.String) {
        Assertions.assertFalse(host.isEmpty())
        Assertions.assertFalse(logoutToken.isEmpty())
        sessionApi.getLogoutHandler().logout(host, logoutToken)
    }
}
