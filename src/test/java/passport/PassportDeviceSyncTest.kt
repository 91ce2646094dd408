/*
 * Checks the device's account sync for account 42, signed in by password. stored reads the single
 * master account back from the accounts provider. sync calls SyncAdapter.onPerformSync directly
 * with that account and a fresh SyncResult. Tests change the backend between sign-in and sync,
 * with a new display name or revoked master tokens, then read the stored account and the result's
 * stats. A last test parses user-info JSON with UserInfoParser alone.
 */
package passport

import android.content.Intent
import android.content.SyncResult
import android.content.pm.PackageManager
import android.os.Bundle
import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.core.sync.SyncAdapter
import com.yandex.passport.internal.core.sync.SyncService
import com.yandex.passport.javacompat.UserInfoParser
import kotlinx.serialization.SerializationException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import passportbackend.PassportBackendStandIn

/**
 * A27: the device's account sync. The manifest declares `SyncService` for the system's sync
 * requests; its `SyncAdapter` refreshes the account through `AccountSynchronizer` and the fetch
 * chain against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PassportDeviceSyncTest {
    private val app = PassportApp()

    @After
    fun tearDown() = app.close()

    private fun signIn(): PassportBackendStandIn.Account {
        val driver = app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "secret"))
        app.initialize()
        PassportInitialization.core(app.activity).loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "secret")
        return driver
    }

    /**
     * singleOrNull gives null when no account or more than one is stored, and the nullable cast
     * keeps that null.
     */
    private fun stored(): ModernAccount? =
        PassportInitialization.core(app.activity).accountsProvider.getAccounts().masterAccounts.singleOrNull() as ModernAccount?

    private fun sync(): SyncResult {
        val result = SyncResult()
        val adapter = SyncAdapter(app.activity.applicationContext, PassportInitialization.core(app.activity).accountSynchronizer)
        // The adapter is built with the core's accountSynchronizer and gets no provider client
        // (null). The failures it counts land in result.stats.
        adapter.onPerformSync(stored()!!.account, Bundle(), AUTHORITY, null, result)
        return result
    }

    /** A signed-in account gains the backup's sync: automatic, and every 24 hours. */
    @Test
    fun aNewAccountIsSyncedPeriodically() {
        signIn()
        val account = stored()!!.account
        // 1 means syncable. The periodic list must hold exactly one entry, with a period of 24 ×
        // 60 × 60 = 86 400 seconds.
        assertEquals(1, android.content.ContentResolver.getIsSyncable(account, AUTHORITY))
        assertEquals(true, android.content.ContentResolver.getSyncAutomatically(account, AUTHORITY))
        assertEquals(listOf(24L * 60 * 60), android.content.ContentResolver.getPeriodicSyncs(account, AUTHORITY).map { it.period })
    }

    @Test
    fun aSyncRunRefreshesTheStoredAccount() {
        val driver = signIn()
        val sync = Intent("android.content.SyncAdapter").setPackage(app.activity.packageName)
        // single() fails unless exactly one service in the package answers the sync adapter
        // action. That service must be SyncService, and its onBind must return a binder.
        val declared = app.activity.packageManager.queryIntentServices(sync, PackageManager.GET_META_DATA).single().serviceInfo
        assertEquals(SyncService::class.java.name, declared.name)
        assertNotNull(Robolectric.buildService(SyncService::class.java, sync).create().get().onBind(sync))

        // The name changes only at the backend after sign-in, so only the sync can bring it into
        // the stored account.
        driver.displayName = "Ivan the Driver"
        val result = sync()

        // The sum of auth and I/O failures must be 0, so neither kind may be counted.
        assertEquals(0L, result.stats.numAuthExceptions + result.stats.numIoExceptions)
        assertEquals("Ivan the Driver", stored()!!.displayName)
    }

    /** A master token the backend no longer knows fails the run as an auth failure and is dropped. */
    @Test
    fun aRefusedMasterTokenIsAnAuthFailure() {
        signIn()
        app.backend.revokeMasterTokens("driver")

        val result = sync()

        assertEquals(1L, result.stats.numAuthExceptions)
        // The account stays stored, but its master token value becomes null.
        assertNull(stored()!!.masterToken.value)
    }

    /** The Java helper stamps the reply with its retrieval time in ms; a malformed reply is refused. */
    @Test
    fun userInfoParserReadsAReply() {
        // The time argument is in seconds: 1 700 000 000 × 1000 gives the expected 1 700 000 000
        // 000 ms.
        val info = UserInfoParser.parseUserInfoWithETag("""{"uid":42,"display_name":"Ivan"}""", "e1", 1_700_000_000)
        assertEquals(1_700_000_000_000L, info.retrievalTime)
        assertEquals("Ivan", info.displayName)
        assertEquals("e1", info.eTag)
        // A reply without a uid fails with SerializationException rather than yielding partial
        // info.
        assertThrows(SerializationException::class.java) { UserInfoParser.parseUserInfo("{\"display_name\":\"Ivan\"}", 0) }
    }

    private companion object {
        const val AUTHORITY = "com.yango.driver.beta.passport.sync"
    }
}
