/*
 * Signs an account in on PassportApp and inspects what gets announced. It looks at the broadcasts
 * recorded by Robolectric's shadow application, the database helper's account rows and last
 * actions, and AccountManager user data. Broadcasts are told apart by action.
 * ACTION_ACCOUNTS_CHANGED carries a reason and sender and has no target package.
 * AccountsChangeEvent actions are aimed at this app's package and carry the uid. Removal goes
 * through app.success("removeAccount", ...). Some tests put accounts straight into AccountManager,
 * with uid and environment in user data, as accounts this app did not add.
 */
package passport

import android.accounts.Account
import android.accounts.AccountManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.core.accounts.AccountsSaver
import com.yandex.passport.internal.core.accounts.ImmediateAccountsRetriever
import com.yandex.passport.internal.di.DiGraphHolder
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.core.announcing.AccountsChangeEvent
import com.yandex.passport.internal.core.announcing.Announcement
import com.yandex.passport.internal.helper.AccountLastActionHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import passportbackend.PassportBackendStandIn

/**
 * A27: account changes are announced by `AccountsChangesAnnouncer` (through `AccountsUpdater`): a
 * broadcast to the other apps with the reason, this app's own per-account broadcasts from the
 * accounts backup, and the accounts' last actions kept for SSO.
 */
@RunWith(RobolectricTestRunner::class)
class PassportAccountsAnnouncingTest {
    private val app = PassportApp()
    private val core get() = PassportInitialization.core(app.activity)

    @After
    fun tearDown() = app.close()

    /**
     * Every broadcast recorded so far, in send order, copied so later sends do not change the
     * list.
     */
    private fun broadcasts(): List<Intent> = shadowOf(app.activity.application).broadcastIntents.toList()

    private fun signIn() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "secret"))
        app.initialize()
        core.loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "secret")
    }

    @Test
    fun signInAndRemovalAreAnnounced() {
        signIn()
        val uid = core.accountsProvider.getAccounts().masterAccounts.single().uid
        // single() fails unless sign-in sent this action exactly once.
        val toOthers = broadcasts().single { it.action == Announcement.ACTION_ACCOUNTS_CHANGED }
        assertEquals("account_added", toOthers.getStringExtra(Announcement.EXTRA_REASON))
        assertEquals(app.activity.packageName, toOthers.getStringExtra(Announcement.EXTRA_SENDER))
        // No package: this broadcast is meant for other apps, unlike toSelf, which is limited to
        // this app's package.
        assertNull(toOthers.`package`)
        val toSelf = broadcasts().single { it.action == AccountsChangeEvent.ACTION_ACCOUNT_ADDED }
        assertEquals(app.activity.packageName, toSelf.`package`)
        assertEquals(42L, toSelf.getLongExtra(AccountsChangeEvent.EXTRA_UID, 0))
        // The backup holds exactly the new account's serialized uid.
        assertEquals(listOf(uid.serialize()), core.databaseHelper.getAccountRows().map { it.uid })
        assertEquals(AccountLastActionHelper.ACTION_ADD, core.databaseHelper.getLastAction(uid)?.second)

        app.success("removeAccount", mapOf("uid" to 42))

        assertTrue(broadcasts().any { it.action == AccountsChangeEvent.ACTION_ACCOUNT_REMOVED && it.getLongExtra(AccountsChangeEvent.EXTRA_UID, 0) == 42L })
        // last, because sign-in already sent an earlier ACTION_ACCOUNTS_CHANGED with reason
        // account_added.
        assertEquals(
            "master_account_removed",
            broadcasts().last { it.action == Announcement.ACTION_ACCOUNTS_CHANGED }.getStringExtra(Announcement.EXTRA_REASON),
        )
        // The row is gone, but the last action stays, now ACTION_DELETE.
        assertTrue(core.databaseHelper.getAccountRows().isEmpty())
        assertEquals(AccountLastActionHelper.ACTION_DELETE, core.databaseHelper.getLastAction(uid)?.second)
    }

    /** Another app that does not hold the app's signature permission does not receive the announcement. */
    @Test
    fun anotherAppWithoutThePermissionHearsNoAnnouncement() {
        val other = "com.example.other"
        // A second installed package, so a context for it can be created; it holds no permissions.
        shadowOf(app.activity.packageManager).installPackage(
            PackageInfo().apply { packageName = other; applicationInfo = ApplicationInfo().apply { packageName = other } }
        )
        val heard = mutableListOf<Intent>()
        // Registered with RECEIVER_EXPORTED, so the registration itself does not shut out
        // broadcasts from other apps.
        app.activity.createPackageContext(other, 0).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { heard += intent }
        }, IntentFilter(Announcement.ACTION_ACCOUNTS_CHANGED), Context.RECEIVER_EXPORTED)

        signIn()
        // Idling the main looper delivers queued broadcasts; without it, an empty heard list would
        // prove nothing.
        shadowOf(Looper.getMainLooper()).idle()

        // The broadcast was sent, so the empty list comes from delivery and not from a missing
        // send.
        assertTrue(broadcasts().any { it.action == Announcement.ACTION_ACCOUNTS_CHANGED })
        assertEquals(emptyList<Intent>(), heard)
    }

    /** Saving the account as it is stored changes no backup row: the other apps hear of it, this app's receivers and SSO do not. */
    @Test
    fun anUnchangedAccountIsNoChangeOfTheBackup() {
        signIn()
        val account = core.accountsProvider.getAccounts().masterAccounts.single() as com.yandex.passport.internal.ModernAccount
        val lastAction = core.databaseHelper.getLastAction(account.uid)
        // Counted first, so only the broadcasts updateAccount sends are examined.
        val before = broadcasts().size

        core.accountsUpdater.updateAccount(account)

        val sent = broadcasts().drop(before)
        // Exactly one broadcast, the one to other apps; no AccountsChangeEvent reaches this app.
        assertEquals(listOf(Announcement.ACTION_ACCOUNTS_CHANGED), sent.map { it.action })
        assertEquals("account_updated", sent.single().getStringExtra(Announcement.EXTRA_REASON))
        // The last action is unchanged, so SSO sees no change.
        assertEquals(lastAction, core.databaseHelper.getLastAction(account.uid))
    }

    /**
     * With `enabled_local` on, backup rows of accounts not added on this device stay in the backup
     * when the AccountManager loses them; an account added here leaves it.
     */
    @Test
    fun withLocalAccountsTheBackupKeepsAccountsNotAddedHere() {
        signIn()
        // Set after sign-in and before the foreign account is announced.
        DiGraphHolder.getPassportProcessGlobalComponent().getExperimentsOverrides().put("enabled_local", "1")
        val accountManager = AccountManager.get(app.activity)
        // Added straight to AccountManager with uid 77 and TESTING under AccountsSaver's keys,
        // never through this app.
        val foreign = Account("other", ImmediateAccountsRetriever.ACCOUNT_TYPE)
        accountManager.addAccountExplicitly(foreign, "token", null)
        accountManager.setUserData(foreign, AccountsSaver.KEY_UID, "77")
        accountManager.setUserData(foreign, AccountsSaver.KEY_ENVIRONMENT, Environment.TESTING.integer.toString())
        // Announcing writes the foreign account's row next to uid 42's.
        core.accountsChangesAnnouncer.announceAccountsUpdate()
        val foreignUid = Uid(Environment.TESTING, 77).serialize()
        assertEquals(setOf(Uid(Environment.TESTING, 42).serialize(), foreignUid), core.databaseHelper.getAccountRows().map { it.uid }.toSet())

        // Both accounts leave AccountManager, but only the foreign row survives, since uid 42 was
        // added here.
        accountManager.removeAccountExplicitly(foreign)
        app.success("removeAccount", mapOf("uid" to 42))

        assertEquals(listOf(foreignUid), core.databaseHelper.getAccountRows().map { it.uid })
    }

    /** An account whose name a stored account of another uid already holds leaves that stored account as it was. */
    @Test
    fun anAccountNamedAsAnotherStoredOneLeavesThatOneAlone() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "secret"))
        app.initialize()
        val accountManager = AccountManager.get(app.activity)
        // Holds the login's name, "driver", but uid 77 instead of 42.
        val other = Account("driver", ImmediateAccountsRetriever.ACCOUNT_TYPE)
        accountManager.addAccountExplicitly(other, "token", null)
        accountManager.setUserData(other, AccountsSaver.KEY_UID, "77")
        accountManager.setUserData(other, AccountsSaver.KEY_ENVIRONMENT, Environment.TESTING.integer.toString())

        // The login's outcome is not checked, only what happens to the other account.
        runCatching { core.loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "secret") }

        // The existing account keeps uid 77; the sign-in did not overwrite it with 42.
        assertEquals("77", accountManager.getUserData(other, AccountsSaver.KEY_UID))
    }
}
