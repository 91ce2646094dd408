/*
 * Runs the linkage flow end to end on a PassportApp. Accounts are added to app.backend,
 * app.initialize() runs, and both accounts sign in by password. The backend's linkage table is
 * then filled per uid pair. sync drives SyncAdapter.onPerformSync for one stored account, and
 * candidate asks the method dispatcher for Method.GetLinkageCandidate. Backend accounts must exist
 * before app.initialize(), and login must come after it. tearDown closes the app after every test.
 */
package passport

import android.os.Bundle
import android.content.SyncResult
import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.common.Clock
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.Linkage
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.core.linkage.LinkedAccountFinder
import com.yandex.passport.internal.core.sync.SyncAdapter
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.methods.Method
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import passportbackend.PassportBackendStandIn

/**
 * A27 linkage: the device sync checks a phonish account's links to the other accounts with the
 * backend (`LinkageRefresher`) and keeps the answer in the phonish account; on the SDK's bus,
 * `GetLinkageCandidate` (`LinkedAccountFinder`) offers the other side of an allowed link while the
 * check is fresh, `PerformLinkageForce` (`AccountLinker`) links them, and then none is offered.
 */
@RunWith(RobolectricTestRunner::class)
class PassportAccountLinkageTest {
    private val app = PassportApp()
    /**
     * A getter, so core is looked up on each access and never during construction of the test
     * class, before app.initialize() has run.
     */
    private val core get() = PassportInitialization.core(app.activity)

    @After
    fun tearDown() = app.close()

    /**
     * Finds the account by uid among the device's accounts and passes its Android Account; the !!
     * fails the test for a uid that was never signed in. Callers read IO errors from the returned
     * SyncResult.
     */
    private fun sync(uid: Uid): SyncResult {
        val result = SyncResult()
        SyncAdapter(app.activity.applicationContext, core.accountSynchronizer)
            .onPerformSync(core.accountsProvider.getAccounts().findByUid(uid)!!.account, Bundle(), AUTHORITY, null, result)
        return result
    }

    /** The SDK's bus: the linkage candidate of [uid]. */
    private fun candidate(uid: Uid) = core.methodPerformDispatcher.execute(Method.GetLinkageCandidate(uid)).getOrThrow()

    @Test
    fun aSyncedAllowedLinkIsOfferedUntilLinked() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "pw"))
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 77, login = "phone", password = "pw", aliasType = 10))
        app.initialize()
        val portal = core.loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "pw").uid
        val phonish = core.loginController.loginByPassword(PassportApiFacade.TESTING, "phone", "pw").uid
        // Keyed phonish uid 77 first, portal uid 42 second; nothing has been checked yet, so the
        // portal side is offered no candidate.
        app.backend.linkages[77L to 42L] = "allowed"
        assertNull(candidate(portal))

        // One sync of the portal account with no IO errors is enough for the candidate to appear
        // on both sides below.
        assertEquals(0L, sync(portal).stats.numIoExceptions)

        assertEquals(phonish, candidate(portal)!!.uid)
        assertEquals(portal, candidate(phonish)!!.uid)
        // A clock one Linkage.VALID_FOR_MS ahead makes the stored check at least that old, and the
        // finder then offers nothing.
        val aDayLater = object : Clock() {
            override fun currentTimeMillis() = System.currentTimeMillis() + Linkage.VALID_FOR_MS
        }
        assertNull(LinkedAccountFinder(core.accountsProvider, aDayLater).findLinkedAccount(portal))
        // A uid the device does not hold is an error, not a null candidate.
        assertThrows(PassportAccountNotFoundException::class.java) { candidate(Uid.create(Environment.TESTING, 5)) }

        // After PerformLinkageForce the backend's pair reads "linked", and once a sync of the
        // phonish account records it, the portal side gets no candidate.
        core.methodPerformDispatcher.execute(Method.PerformLinkageForce(phonish, portal)).getOrThrow()
        assertEquals("linked", app.backend.linkages[77L to 42L])
        sync(phonish)
        assertNull(candidate(portal))
    }

    /** One sync of a phonish account checks each of its links and keeps every answer. */
    @Test
    fun eachLinkKeepsItsOwnAnswer() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "pw"))
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 43, login = "courier", password = "pw"))
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 77, login = "phone", password = "pw", aliasType = 10))
        app.initialize()
        val driver = core.loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "pw").uid
        val courier = core.loginController.loginByPassword(PassportApiFacade.TESTING, "courier", "pw").uid
        val phonish = core.loginController.loginByPassword(PassportApiFacade.TESTING, "phone", "pw").uid
        app.backend.linkages[77L to 42L] = "allowed"
        app.backend.linkages[77L to 43L] = "denied"

        // Only the phonish account is synced, yet driver and courier both read their answers from
        // it.
        sync(phonish)

        assertEquals(phonish, candidate(driver)!!.uid)
        // The denied link gives courier nothing; the phonish side is offered driver, its one
        // allowed partner.
        assertNull(candidate(courier))
        assertEquals(driver, candidate(phonish)!!.uid)
    }

    private companion object {
        /**
         * The sync authority passed to onPerformSync.
         */
        const val AUTHORITY = "com.yango.driver.beta.passport.sync"
    }
}
