/*
 * Drives the bouncer store straight from the core instead of through its screen. open() creates
 * BouncerEvents and a store built with them, attaches the store to the test scope, and feeds it
 * wishes from an unbounded channel starting with Start. It then returns a waiting function
 * together with the first UI state that carries the account list. Wishes reach the store through
 * the channel, while the sign-in page's commands and results go through events. Outcomes are read
 * by waiting on store.state until it matches a predicate. Accounts must be signed in before
 * open(), and events exists only after open(), so page calls must follow it.
 */
package passport

import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.common.mvi.WishSource
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.bouncer.model.BouncerAccount
import com.yandex.passport.internal.ui.bouncer.model.BouncerModel
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.ui.bouncer.model.BouncerWish
import com.yandex.passport.internal.ui.bouncer.model.ChallengeState
import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.common.account.AccountUid
import com.yandex.passport.common.account.CommonEnvironment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvents
import com.yandex.passport.sloth.OpenExternalUrlEvent
import android.content.Intent
import org.robolectric.Shadows.shadowOf
import com.yandex.passport.sloth.SlothCommand
import com.yandex.passport.sloth.SlothLoginResult
import com.yandex.passport.sloth.data.SlothLoginAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import passportbackend.PassportBackendStandIn

/**
 * A21: the bouncer's store (the first commit's LoadAccountsMiddleware with the model written from
 * its callers) lists the device's accounts for the login properties, and a chosen account signs in
 * with a client token and becomes the current one; a choice the backend refuses ends in failure.
 * The sign-in page's commands and results reach the store through BouncerEvents.
 */
@RunWith(RobolectricTestRunner::class)
class PassportBouncerStoreTest {
    private val app = PassportApp()
    /**
     * SupervisorJob keeps one failing child from cancelling the others, and the Default dispatcher
     * runs the store off the test thread, which blocks in runBlocking while waiting.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * With unlimited capacity, trySend never suspends and never fails for lack of room.
     */
    private val wishes = Channel<BouncerWish>(Channel.UNLIMITED)

    @After
    fun tearDown() {
        // The scope is cancelled before the app closes, so the store's coroutines stop while the
        // core they use still exists.
        scope.cancel()
        app.close()
    }

    /**
     * Registers anna (uid 41) and boris (uid 42), then signs them in in that order in the TESTING
     * environment, returning their uids.
     */
    private fun signInTwo(): Pair<Uid, Uid> {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 41, login = "anna", password = "pw"))
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 42, login = "boris", password = "pw"))
        app.initialize()
        val login = PassportInitialization.core(app.activity).loginController
        val anna = login.loginByPassword(PassportApiFacade.TESTING, "anna", "pw").uid
        val boris = login.loginByPassword(PassportApiFacade.TESTING, "boris", "pw").uid
        return anna to boris
    }

    private lateinit var events: BouncerEvents

    /** Opens the bouncer and answers the account list it shows. */
    private fun open(
        filter: Filter = Filter.Builder().withPrimaryEnvironment(PassportApiFacade.TESTING).build(),
    ): Pair<(suspend (BouncerState) -> Boolean) -> BouncerState, BouncerModel.BouncerUiState> {
        // Created first because the store is built around it, and kept in the field for the page
        // calls made later.
        events = PassportInitialization.core(app.activity).createBouncerEvents()
        val store = PassportInitialization.core(app.activity).createBouncerStore(events)
        store.attach(scope)
        // Collecting the wishes runs for the store's whole life, so it needs its own coroutine;
        // the channel buffers any wish sent before collection starts.
        scope.launch { store.consumeWishes(object : WishSource<BouncerWish> { override fun wishFlow() = wishes.receiveAsFlow() }) }
        wishes.trySend(BouncerWish.Start(LoginProperties(filter = filter)))
        // Blocks the caller until the store emits a state that satisfies p, failing with a timeout
        // after 10 s.
        val await: (suspend (BouncerState) -> Boolean) -> BouncerState = { p -> runBlocking { withTimeout(10_000) { store.state.first(p) } } }
        return await to await { it.model is BouncerModel.BouncerUiState }.model as BouncerModel.BouncerUiState
    }

    /**
     * Looks up the listed account item with this uid; first throws if no item has it.
     */
    private fun BouncerModel.BouncerUiState.account(uid: Uid) =
        accounts.filterIsInstance<BouncerAccount.AccountItem>().first { it.account.uid == uid }.account

    @Test
    fun theChosenAccountSignsInAndBecomesCurrent() {
        val (anna, boris) = signInTwo()
        val storage = PassportInitialization.core(app.activity).currentAccountStorage
        // Anna must not be current yet, so the wait at the end of the test proves the switch
        // happened.
        assertNotEquals(anna, storage.getCurrentUid())
        val (await, list) = open()
        // The list holds exactly the two accounts, anna then boris, and each item must be an
        // AccountItem or the cast fails.
        assertEquals(listOf(anna, boris), list.accounts.map { (it as BouncerAccount.AccountItem).account.uid })

        wishes.trySend(BouncerWish.SelectAccount(list.account(anna), emptyList()))
        // Waits until the result leaves PendingResult; the cast fails the test unless that result
        // is a success.
        val result = await { it.result != BouncerResult.PendingResult }.result as BouncerResult.SuccessResult
        assertEquals(anna, result.account.uid)
        assertEquals(PassportLoginAction.CAROUSEL, result.action)
        // Polls every 20 ms for up to 10 s, because the current account is read back from storage
        // after the result has appeared.
        runBlocking { withTimeout(10_000) { while (storage.getCurrentUid() != anna) kotlinx.coroutines.delay(20) } }
    }

    @Test
    fun anAccountTheBackendRefusesEndsInFailureAndStaysNotCurrent() {
        val (anna, _) = signInTwo()
        val storage = PassportInitialization.core(app.activity).currentAccountStorage
        val current = storage.getCurrentUid()
        val (await, list) = open()
        // Revoked only after the list has loaded, so listing succeeds but signing in with anna is
        // refused.
        app.backend.revokeMasterTokens("anna")

        wishes.trySend(BouncerWish.SelectAccount(list.account(anna), emptyList()))
        val result = await { it.result != BouncerResult.PendingResult }.result
        assertTrue(result is BouncerResult.ExceptionResult)
        // Gives any late write 200 ms to happen before checking that the current account has not
        // changed.
        Thread.sleep(200)
        assertEquals(current, storage.getCurrentUid())
    }

    /**
     * Rebuilds the uid as the page's AccountUid, converting the environment through its integer
     * code.
     */
    private fun Uid.forPage() = object : AccountUid {
        override val environment = CommonEnvironment.create(this@forPage.environment.integer)
        override val value = this@forPage.value
    }

    /**
     * SaveInfo is sent before the result, so the info is already held when the sign-in ends.
     */
    private fun pageSignsIn(account: MasterAccount, info: String) = runBlocking {
        events.handleCommand(SlothCommand.SaveInfo(info))
        events.handleSlothResult(SlothLoginResult(account.uid.forPage(), account, SlothLoginAction.PASSWORD, null))
    }

    @Test
    fun theAccountThePageSignsInEndsTheSignInWithTheSavedInfoAndBecomesCurrent() {
        val (anna, _) = signInTwo()
        val storage = PassportInitialization.core(app.activity).currentAccountStorage
        val (await, list) = open()

        pageSignsIn(list.account(anna), "from-page")
        val result = await { it.result != BouncerResult.PendingResult }.result as BouncerResult.SuccessResult
        assertEquals(anna, result.account.uid)
        assertEquals(PassportLoginAction.PASSWORD, result.action)
        // The result carries the info the page saved beforehand.
        assertEquals("from-page", result.additionalData)
        runBlocking { withTimeout(10_000) { while (storage.getCurrentUid() != anna) kotlinx.coroutines.delay(20) } }
    }

    @Test
    fun anAccountTheCallersFilterRefusesIsForbidden() {
        val (anna, _) = signInTwo()
        // Taken from the accounts provider and not from the list, which is loaded under the
        // phonish-only filter below.
        val account = PassportInitialization.core(app.activity).accountsProvider.getAccounts().masterAccounts.first { it.uid == anna }
        val phonishOnly = Filter.Builder().withPrimaryEnvironment(PassportApiFacade.TESTING)
            .withAccountTypes(PassportAccountType.PHONISH).build()
        val (await, _) = open(phonishOnly)

        pageSignsIn(account, "from-page")
        assertEquals(BouncerResult.ForbiddenResult, await { it.result != BouncerResult.PendingResult }.result)
    }

    @Test
    fun aUidThePageChoosesOutsideTheListSelectsNothingAndAListedOneSignsIn() {
        val (anna, _) = signInTwo()
        val (await, _) = open()
        runBlocking {
            // Uid 999 is in no list; the 200 ms delay lets the store handle the command before its
            // state is read.
            events.handleCommand(SlothCommand.Select(Uid(anna.environment, 999).forPage()))
            kotlinx.coroutines.delay(200)
        }
        // await { true } returns the current state at once, which is still the account list with
        // no result.
        assertTrue(await { true }.model is BouncerModel.BouncerUiState)

        // A listed uid chosen by the page signs in just as a tap would, with the CAROUSEL action.
        runBlocking { events.handleCommand(SlothCommand.Select(anna.forPage())) }
        val result = await { it.result != BouncerResult.PendingResult }.result as BouncerResult.SuccessResult
        assertEquals(anna, result.account.uid)
        assertEquals(PassportLoginAction.CAROUSEL, result.action)
    }

    @Test
    fun anExternalLinkOfThePageOpensInTheBrowserAndEndsTheSignIn() {
        signInTwo()
        val (await, _) = open()
        // The external link ends the sign-in as cancelled and starts an ACTION_VIEW intent
        // carrying the exact URL.
        runBlocking { events.handleSlothResult(OpenExternalUrlEvent("https://help.example/faq?x=1", null)) }
        assertEquals(BouncerResult.CancelledResult, await { it.result != BouncerResult.PendingResult }.result)
        val opened = shadowOf(app.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://help.example/faq?x=1", opened.dataString)
    }

    @Test
    fun aChallengeTheAccountFailsEndsTheSignInForbidden() {
        val (anna, _) = signInTwo()
        val (await, _) = open()
        // A failed challenge for the account ends the sign-in as forbidden and marks the challenge
        // DENIED.
        wishes.trySend(BouncerWish.ChallengeResultWish(anna, false, PassportTheme.LIGHT))
        val state = await { it.result != BouncerResult.PendingResult }
        assertEquals(BouncerResult.ForbiddenResult, state.result)
        assertEquals(ChallengeState.DENIED, state.challengeState)
    }
}
