/*
 * Feeds AutoLoginController fixed account lists through an AuthService whose only working method
 * is getAccounts. The test records what the observeAccounts callback receives. A signed-in team
 * account wins over a signed-in personal one. A lone signed-in account is picked when the others
 * are signed out. Two signed-in accounts with no team account give null. After disableAutoLogin,
 * nothing is picked.
 */
package messaging

import android.content.Context
import android.content.Intent
import com.yandex.messaging.auth.AuthEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AccountWrapper
import unnamed.ActivityResultCallback
import unnamed.ActivityResultCaller
import unnamed.AuthAccountFilter
import unnamed.AuthListener
import unnamed.AuthLoginParams
import unnamed.AuthService
import unnamed.AuthUid
import unnamed.AutoLoginController
import unnamed.AuthLoadState
import unnamed.PhoneAuthArgs

/**
 * The messenger's auto-login: of the device's accounts it picks the only signed-in team account,
 * else the only signed-in account, else none; switched off, it picks none.
 */
@RunWith(RobolectricTestRunner::class)
class AutoLoginControllerTest {

    /**
     * A minimal account: a fixed uid and a fixed signed-in flag.
     */
    private class Account(override val authUid: AuthUid, private val loggedIn: Boolean) : AccountWrapper {
        override fun isLoggedIn() = loggedIn
    }

    private class Accounts(val list: List<AccountWrapper>) : AuthService {
        /**
         * The filter is ignored; every call returns the whole list.
         */
        override fun getAccounts(filter: AuthAccountFilter) = list
        /**
         * The remaining methods throw IllegalStateException, so a test fails if the controller
         * calls any of them.
         */
        override fun getToken(uid: AuthUid) = error("not used")
        override fun dropToken(token: String) = error("not used")
        override fun startAuthFlow(resultCaller: ActivityResultCaller, callback: ActivityResultCallback<AuthLoadState>): AuthListener = error("not used")
        override fun createChatIntent(appContext: Context, params: PhoneAuthArgs): Intent = error("not used")
        override fun createSettingsIntent(appContext: Context, params: AuthLoginParams): Intent = error("not used")
        override fun parseResult(intent: Intent) = error("not used")
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    private val personal = Account(AuthUid(AuthEnvironment.Production, 1), loggedIn = true)
    private val team = Account(AuthUid(AuthEnvironment.TeamProduction, 2), loggedIn = true)
    private val signedOut = Account(AuthUid(AuthEnvironment.Production, 3), loggedIn = false)

    /**
     * Builds a fresh controller for each call and reads the value right after observeAccounts
     * returns, so a pick must arrive synchronously. The value stays null when the callback never
     * runs or passes null.
     */
    private fun pick(vararg accounts: AccountWrapper): AccountWrapper? {
        var picked: AccountWrapper? = null
        AutoLoginController(context, Accounts(accounts.toList()))
            .observeAccounts(AuthAccountFilter(AuthEnvironment.Production)) { picked = it }
        return picked
    }

    @Test
    fun picksTheOnlySignedInTeamAccountElseTheOnlySignedInOne() {
        assertEquals(team, pick(personal, team))
        assertEquals(personal, pick(personal, signedOut))
        // The Testing account is also signed in, which makes two signed-in accounts with no team
        // account, so none is picked.
        assertEquals(null, pick(personal, Account(AuthUid(AuthEnvironment.Testing, 4), loggedIn = true)))

        // Disabling through one controller is seen by a new one, so the switch outlives the
        // instance.
        AutoLoginController(context, Accounts(emptyList())).disableAutoLogin()
        assertFalse(AutoLoginController(context, Accounts(emptyList())).isAutoLoginEnabled())
        // With auto-login off, even a lone signed-in account gives null.
        assertEquals(null, pick(personal))
    }
}
