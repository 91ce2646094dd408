/*
 * Stores an auto-login switch in shared preferences and, when it is on, chooses one signed-in
 * account from the sign-in service and hands it to a listener. observeAccounts reads the switch on
 * every call. When the switch is on, the returned observer picks its account while it is being
 * constructed, so in both branches the listener runs before observeAccounts returns.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.yandex.messaging.auth.AuthEnvironment

class AutoLoginController(
    private val context: Context,
    private val passportWrapper: AuthService
) {
    /**
     * The preferences are created on first use, not when the controller is constructed.
     */
    private val prefs = lazy { createPrefs() }

    private fun getPrefs() = prefs.value

    private fun createPrefs(): SharedPreferences =
        SharedPrefsFactory.create(context)

    /**
     * A key that was never written reads as enabled, so auto-login stays on until something turns
     * it off.
     */
    fun isAutoLoginEnabled() = getPrefs().getBoolean(AUTO_LOGIN_KEY, true)

    fun disableAutoLogin() {
        setAutoLoginEnabled(false)
    }

    fun setAutoLoginEnabled(value: Boolean) {
        // apply writes to disk asynchronously but updates the in-memory value at once, so an
        // isAutoLoginEnabled call made right after already sees the new value.
        getPrefs().edit().putBoolean(AUTO_LOGIN_KEY, value).apply()
    }

    fun observeAccounts(
        filter: AuthAccountFilter,
        listener: (account: AccountWrapper?) -> Unit
    ): Subscription {
        return if (isAutoLoginEnabled()) {
            AccountsObserver(
                filter,
                passportWrapper,
                listener
            )
        } else {
            listener(null)
            Subscription.EMPTY!!
        }
    }

    // Picks the only logged-in team account, otherwise the only logged-in account, otherwise none.
    private class AccountsObserver(
        authAccountFilter: AuthAccountFilter,
        passportWrapper: AuthService,
        private val _listener: (account: AccountWrapper?) -> Unit
    ) :
        Subscription {
        private var closed = false

        // The sign-in service gives the accounts as they stand when subscribing.
        init {
            onAccountsUpdated(passportWrapper.getAccounts(authAccountFilter))
        }

        private fun onAccountsUpdated(accounts: List<AccountWrapper>) {
            if (closed) {
                return
            }

            // Example: logged-in A (team) and B (other) gives A. Logged-in A and C (both team)
            // plus B gives null, since neither filter leaves exactly one account.
            val selectedAccount = accounts
                .filter { it.isLoggedIn() }
                .let { loggedInAccounts ->
                    loggedInAccounts.filter { it.authUid.environment == AuthEnvironment.TeamProduction }
                        .takeIf { it.size == 1 }?.get(0)
                        ?: loggedInAccounts.takeIf { it.size == 1 }?.get(0)
                }

            _listener(selectedAccount)
        }

        override fun close() {
            // Once closed, onAccountsUpdated returns without calling the listener.
            closed = true
        }
    }

    companion object {
        private const val AUTO_LOGIN_KEY = "auto_login_enabled"
    }
}
