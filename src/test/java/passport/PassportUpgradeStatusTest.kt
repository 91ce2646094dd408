/*
 * Runs the SDK's upgrade-status paths on a PassportApp whose backend holds account uid 42. Most
 * tests add the account, initialize the app, log in by password through the core's loginController
 * to get its Uid, and then call Dart methods through app.success or the core's
 * GetUpgradeStatusUseCase directly. They check the stored account's upgradeStatus and stash
 * through accountsProvider. The last test builds its own UpgradeStatusUpdater over a dispatcher
 * that never answers, to check stop and restart. The app is closed after each test.
 */
package passport

import com.yandex.passport.api.PassportAccountUpgradeStatus
import com.yandex.passport.api.PassportAccountUpgrader
import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.common.Clock
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.methods.MethodRef
import com.yandex.passport.internal.methods.requester.GetStatusRequester
import com.yandex.passport.internal.methods.requester.MethodRequestDispatcher
import com.yandex.passport.internal.provider.MethodErrorReporter
import com.yandex.passport.internal.upgrader.UpdateStatusTimeStorage
import com.yandex.passport.internal.upgrader.UpgradeStatusRequestType
import com.yandex.passport.internal.upgrader.UpgradeStatusUpdateScheduler
import com.yandex.passport.internal.upgrader.UpgradeStatusUpdater
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.stash.StashCell
import host.Dart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.yandex.passport.internal.upgrader.GetUpgradeStatusUseCase
import com.yandex.passport.internal.upgrader.UpgradeStatusRequestSource
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import passportbackend.PassportBackendStandIn

/**
 * A10/A24 through the SDK's own use cases: Dart's getUpgradeStatus reads the backend's completion
 * status (`GetUpgradeStatusUseCase`) and keeps it in the account's stash; a decline
 * (`AccountUpgradeReportUseCase`) marks the stash skipped with its postponement time.
 */
@RunWith(RobolectricTestRunner::class)
class PassportUpgradeStatusTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own app; tearDown closes it.
     */
    private val app = PassportApp()

    @After
    fun tearDown() = app.close()

    @Test
    fun completionStatusIsKeptInTheStashAndADeclineSkipsIt() {
        // The returned account handle lets the test change the backend's upgrade status after
        // login.
        val driver = app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "secret"))
        app.initialize()
        val core = PassportInitialization.core(app.activity)
        // The login stores the account, which later findByUid calls look up.
        val uid = core.loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "secret").uid
        // Set after login, so the REQUIRED seen below comes from the read, not from the login.
        driver.upgradeStatus = "REQUIRED"

        val statuses = ArrayList<Dart.Event>()
        // Subscribes before getUpgradeStatus is called, so the success event cannot be missed.
        app.dart.listen("flutter_yandex_passport/upgrade_status_events") { statuses += it }
        app.success("getUpgradeStatus", mapOf("uid" to 42L))
        // Runs until a Success("REQUIRED") event arrives, bounded by 15_000.
        Dart.runUntil(15_000) { statuses.any { it == Dart.Event.Success("REQUIRED") } }
        // The read also writes the status to the stored account, not only to the event.
        assertEquals(PassportAccountUpgradeStatus.REQUIRED, core.accountsProvider.getAccounts().findByUid(uid)!!.upgradeStatus)
        // Ends the status subscription before the decline.
        app.success("cancelUpgradeStatus", mapOf("uid" to 42L))

        // The decline is expected to set SKIPPED and write UPGRADE_POSTPONED_AT in the account's
        // stash.
        app.success("declineUpgradeAccount", mapOf("uid" to 42L))
        val stored = core.accountsProvider.getAccounts().findByUid(uid)!!
        assertEquals(PassportAccountUpgradeStatus.SKIPPED, stored.upgradeStatus)
        assertNotNull(stored.stash.getValue(StashCell.UPGRADE_POSTPONED_AT))
    }

    /** A skippable upgrade reads NOT_NEEDED until the user postpones it, SKIPPED after. */
    @Test
    fun aPostponedSkippableUpgradeIsSkipped() {
        // The backend answers SKIPPED from the start; the use case reports NOT_NEEDED until the
        // user declines.
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "secret", upgradeStatus = "SKIPPED"))
        app.initialize()
        val core = PassportInitialization.core(app.activity)
        val uid = core.loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "secret").uid
        val params = GetUpgradeStatusUseCase.Params(uid, UpgradeStatusRequestSource.REQUEST)
        assertEquals(PassportAccountUpgradeStatus.NOT_NEEDED, runBlocking { core.getUpgradeStatusUseCase.execute(params) }.getOrThrow())

        app.success("declineUpgradeAccount", mapOf("uid" to 42L))
        assertEquals(PassportAccountUpgradeStatus.SKIPPED, runBlocking { core.getUpgradeStatusUseCase.execute(params) }.getOrThrow())
    }

    /** A master token the backend no longer knows: the read fails and the stored status stays. */
    @Test
    fun aRevokedTokenFailsTheReadAndKeepsTheStash() {
        val driver = app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "driver", password = "secret"))
        app.initialize()
        val core = PassportInitialization.core(app.activity)
        val uid = core.loginController.loginByPassword(PassportApiFacade.TESTING, "driver", "secret").uid
        // Read before the backend changes, so the failed read can be shown to leave it as it was.
        val before = core.accountsProvider.getAccounts().findByUid(uid)!!.upgradeStatus
        driver.upgradeStatus = "REQUIRED"
        // Revoked after the status was changed to REQUIRED, so a successful read would have
        // changed the stored value.
        app.backend.revokeMasterTokens("driver")

        val result = runBlocking { core.getUpgradeStatusUseCase.execute(GetUpgradeStatusUseCase.Params(uid, UpgradeStatusRequestSource.REQUEST)) }
        assertTrue(result.isFailure)
        assertEquals(before, core.accountsProvider.getAccounts().findByUid(uid)!!.upgradeStatus)
    }

    /**
     * Dart's cancel stops the hourly updater mid-request: the request ends quietly, no method error is reported;
     * the process's one updater starts again for the next subscription.
     */
    @Test
    fun aStoppedUpdateIsNoFailure() {
        app.initialize()
        // `asked` completes on the first request, `askedAgain` on the second, `reported` on any
        // method error report.
        val asked = CompletableDeferred<Unit>()
        val askedAgain = CompletableDeferred<Unit>()
        val reported = CompletableDeferred<Throwable>()
        val dispatcher = object : MethodRequestDispatcher {
            override suspend fun getUpgradeStatus(uid: Uid, requestType: UpgradeStatusRequestType): PassportAccountUpgradeStatus {
                // complete returns false once `asked` is already done, so the second request
                // completes `askedAgain` instead.
                if (!asked.complete(Unit)) askedAgain.complete(Unit)
                // Suspends until cancelled, so only stop() can end the request.
                awaitCancellation()
            }

            override suspend fun declineUpgrade(uid: Uid) = Unit
        }
        val reporter = object : MethodErrorReporter() {
            override fun reportError(method: MethodRef, throwable: Throwable) { reported.complete(throwable) }
        }
        val updater = UpgradeStatusUpdater(UpdateStatusTimeStorage(), Clock(), GetStatusRequester(dispatcher), reporter)
        val uid = Uid.create(Environment.TESTING, 42)
        // One hourly subscription for uid 42; start gets the same set both times.
        val subscriptions = CopyOnWriteArraySet(listOf(UpgradeStatusUpdateScheduler.Subscription(uid, PassportAccountUpgrader.UpdateInterval.ONE_HOUR)))
        updater.start(subscriptions) { _, _ -> }
        // Waits for the request to be in flight before stopping it.
        runBlocking { withTimeout(15_000) { asked.await() } }

        updater.stop()
        // withTimeoutOrNull returns null when nothing is reported within 1_000, which is the
        // expected outcome.
        assertNull(runBlocking { withTimeoutOrNull(1_000) { reported.await() } })
        // Restarting the same updater must issue a new request, shown by `askedAgain`.
        updater.start(subscriptions) { _, _ -> }
        runBlocking { withTimeout(15_000) { askedAgain.await() } }
        // Stops again so nothing keeps running past the test.
        updater.stop()
    }
}
