/*
 * Robolectric tests for the profile's account slider. AccountsUiModel.create turns an
 * AccountsState into slider entries and counter and status flows, and ProfileViewModel forwards
 * user actions to its delegates and repository. The selector state is checked through a Compose
 * composition that runs with no UI. composeHeadless builds that composition from a Recomposer
 * driven by a BroadcastFrameClock, and Headless.frame must be called after a state change before
 * recomposed values are read. The main looper is idled after building the view model and after the
 * actions, so its collection and launched work finish.
 */
package plugins

import androidx.compose.runtime.AbstractApplier
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.yx360.profile.ui.AccountsUiStateFlow
import com.yx360.profile.ui.DsProfile
import kotlinx.coroutines.launch
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import unnamed.AccountsSliderItem
import unnamed.AccountsSliderState
import unnamed.AccountsUiModelMapper
import unnamed.DsAvatarData
import unnamed.ProfileDependenciesHolder
import unnamed.toDsAccountsUiModel
import androidx.compose.ui.graphics.Color
import com.yx360.design.compose.atoms.DsStatus
import com.yx360.profile.api.model.PassportEnv
import com.yx360.profile.ui.models.AccountItem
import com.yx360.profile.ui.models.AccountSliderEntry
import com.yx360.profile.ui.models.AccountsUiModel
import com.yx360.profile.ui.models.AvatarModel
import com.yx360.profile.ui.models.PresenceStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AccountKey
import unnamed.AccountsState
import unnamed.AvatarColorInput
import unnamed.Background
import unnamed.CounterSource
import unnamed.DsAccountUid
import unnamed.HeadingEvent
import unnamed.SizeLocal
import unnamed.toDsModel
import unnamed.toPassportModel
import android.os.Looper
import com.yx360.design.compose.atoms.profileSelector.model.DsPassportEnv
import com.yx360.profile.ui.ProfileViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.emptyFlow
import org.robolectric.Shadows.shadowOf
import unnamed.AccountRepository
import unnamed.AccountStateDelegate
import unnamed.ActionDelegate
import unnamed.ButtonValue
import unnamed.StateDelegate

/** Job 44, the yx360 profile: the account slider model built from the signed-in accounts. */
@RunWith(RobolectricTestRunner::class)
class Yx360ProfileTest {
    /**
     * Three account fixtures: the first has a full name, a valid hex colour and paid and plus
     * flags; the second has only an email and a colour that does not parse; the third has an
     * avatar URL and no email.
     */
    private val anna = AvatarColorInput(AccountKey(1), "anna", "lee", "a@mail", isPaid = true, hasPlus = true, colorHex = "#FF0000")
    private val bo = AvatarColorInput(AccountKey(2), null, null, "bo@mail", isPaid = false, hasPlus = false, colorHex = "red-ish")
    private val cy = AvatarColorInput(AccountKey(3), "cy", null, null, isPaid = false, hasPlus = false, avatarUrl = "https://a/cy.png")

    @Test
    fun accountsBecomeSliderEntriesWithTheAddEntryLast() {
        // The third argument true appends the add-account entry after the accounts, and the
        // lambda's colour is used where a colour string does not parse.
        val model = AccountsUiModel.create(AccountsState(AccountKey(2), listOf(anna, bo, cy)), { Color.Blue }, true)
        assertEquals(AccountKey(2), model.currentUid)
        // Destructuring takes the first four entries: the three accounts in input order, then the
        // add entry.
        val (a, b, c, add) = model.accounts
        a as AccountSliderEntry.UserAccountEntry
        assertEquals(HeadingEvent("anna lee", "a@mail", null), a.accountSliderHeading)
        // The initials come from the first letters of first and last name, and the parsed hex
        // colour gets a fully opaque alpha.
        assertEquals(AvatarModel.OnlyName("AL", Color(0xFFFF0000)), a.sliderItem.avatarModel)
        assertEquals(Background.Brush.YaPlus, a.sliderItem.style)
        // No name: the email is the name and is not repeated; a colour that does not parse gives
        // the mapper's colour.
        b as AccountSliderEntry.UserAccountEntry
        assertEquals(HeadingEvent("bo@mail", null, null), b.accountSliderHeading)
        // With no name the initials come from the email, BO here.
        assertEquals(AvatarModel.OnlyName("BO", Color.Blue), b.sliderItem.avatarModel)
        assertEquals(AvatarModel.Image("https://a/cy.png"), (c as AccountSliderEntry.UserAccountEntry).sliderItem.avatarModel)
        assertEquals(AccountItem.AddAccountItem, add.sliderItem)

        // Each account's counter flow comes from the lambda, so uid 1 gives 10, while the add
        // entry is keyed ADD_ACCOUNT_ID and holds 0.
        val counters = model.createCounterFlows { uid -> MutableStateFlow(uid.uid.toInt() * 10) }
        assertEquals(mapOf("1" to 10, "2" to 20, "3" to 30, "ADD_ACCOUNT_ID" to 0), counters.mapValues { it.value.value })
    }

    @Test
    fun statusFlowsFollowEachAccountsPresence() {
        // With false no add entry is appended, so one account gives one entry.
        val model = AccountsUiModel.create(AccountsState(AccountKey(1), listOf(anna)), null, false)
        assertEquals(1, model.accounts.size)
        val presence = MutableStateFlow<PresenceStatus?>(PresenceStatus.Busy)
        // The Unconfined dispatcher makes the status flow follow each presence change at once, so
        // the reads below need no waiting.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // Status flows are keyed by the uid as a string, and the lambda inside SizeLocal returns
        // the same presence flow for every account.
        val status = model.createStatusFlows(SizeLocal { presence }, scope).getValue("1")
        assertEquals(DsStatus.OnlineStatus.Busy, status.value)
        presence.value = null
        // A null presence maps to a null status, not to a default status.
        assertNull(status.value)
        scope.cancel()
        // Turning a key into the design model's env and back gives the same AccountKey.
        assertEquals(AccountKey(7, PassportEnv.TESTING), DsAccountUid(7, AccountKey(7, PassportEnv.TESTING).toDsModel().env).toPassportModel())
    }

    @Test
    fun profileViewModelSwitchesAndOpensAccountsAndPassesPicks() {
        val accounts = MutableStateFlow(AccountsUiModel.create(AccountsState(AccountKey(2), listOf(anna, bo)), null, true))
        val calls = mutableListOf<String>()
        val model = ProfileViewModel(
            object : ActionDelegate {
                override fun heading(heading: HeadingEvent) { calls += "heading ${heading.name}" }
                override fun tariff(tariffId: String) { calls += "tariff $tariffId" }
                override fun banner(bannerId: String) { calls += "banner $bannerId" }
                override fun button(buttonId: String, value: ButtonValue) { calls += "button $buttonId" }
            },
            object : AccountRepository {
                override fun accountsState(): Flow<AccountsState> = emptyFlow()
                override fun openAccount(uid: AccountKey) { calls += "open ${uid.uid}" }
                override suspend fun setCurrentAccount(uid: AccountKey) { calls += "switch $uid" }
                override suspend fun addAccount() { calls += "add" }
                override suspend fun signOut() { calls += "sign out" }
            },
            object : AccountStateDelegate {
                override fun accountState(): Flow<AccountsUiModel> = accounts
            },
            object : StateDelegate {
                override fun items() = flowOf(emptyList<unnamed.ListItem>())
                override fun tariffs() = flowOf(emptyList<com.yx360.profile.ui.models.TariffModel>())
                override fun sections() = flowOf(emptyList<List<unnamed.ButtonModel>>())
            },
        )
        // Idling the main looper lets the view model collect the accounts flow before its value is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AccountKey(2), model.accounts.value.currentUid)

        // A null heading (nothing under the finger) is dropped.
        model.onHeadingSelected(null)
        model.onHeadingSelected(HeadingEvent("anna lee", null, null))
        // Clicking the selected account opens the current one, uid 2, not the account of the
        // heading just chosen.
        model.onSelectedAccountClicked()
        // The design env TEAM_TESTING becomes PassportEnv.TEAM_TESTING in the key passed to
        // setCurrentAccount.
        model.onAccountChanged(DsAccountUid(1, DsPassportEnv.TEAM_TESTING))
        model.onAddNewAccount()
        model.onTariffSelected("plus")
        model.onSignOutClicked()
        shadowOf(Looper.getMainLooper()).idle()
        // The suspend repository calls are only recorded after the second idle; the order follows
        // the actions, and the null heading is missing.
        assertEquals(
            listOf("heading anna lee", "open 2", "switch ${AccountKey(1, PassportEnv.TEAM_TESTING)}", "add", "tariff plus", "sign out"),
            calls,
        )
    }

    /** The accounts repository's state, as DsProfile wires it, reaches the account selector's state. */
    @Test
    fun repositoryAccountsReachTheSelectorStateTheProfileShows() {
        // A repository whose state is a MutableStateFlow, so the test can push a new AccountsState
        // later.
        val repository = FakeAccounts(AccountsState(AccountKey(2), listOf(anna, bo)))
        // DsProfile's wiring: the repository's states mapped by AccountsUiModelMapper into the model.
        val model = ProfileViewModel(
            NoActions,
            repository,
            object : AccountStateDelegate {
                override fun accountState(): Flow<AccountsUiModel> =
                    AccountsUiStateFlow(repository.accountsState(), AccountsUiModelMapper(null, true))
            },
            NoContent,
        )
        shadowOf(Looper.getMainLooper()).idle()
        var shown: AccountsSliderState? = null
        // Each composition collects the view model's accounts as state and stores the converted
        // selector state in shown.
        val composition = composeHeadless {
            val accounts by model.accounts.collectAsState()
            shown = accounts.toDsAccountsUiModel()
        }
        val first = shown!!
        // AccountKey(2) with the default env becomes DsAccountUid(2, PRODUCTION).
        assertEquals(DsAccountUid(2, DsPassportEnv.PRODUCTION), first.currentUid)
        val annaItem = first.entries[0] as AccountsSliderItem.UserAccount
        assertEquals(true, annaItem.isPaid)
        assertEquals(HeadingEvent("anna lee", "a@mail", null), annaItem.heading)
        assertEquals(DsAvatarData.Initials("AL", Color(0xFFFF0000)), annaItem.sliderItem.avatar)
        // Slider item ids are the account uids as strings.
        assertEquals("1", annaItem.sliderItem.id)
        assertTrue(first.entries.last() is AccountsSliderItem.AddAccount)

        // Another account made current upstream: the selector's state follows.
        repository.state.value = AccountsState(AccountKey(1), listOf(anna, bo))
        // Without this frame no recomposition has run, and shown would still hold the old current
        // uid.
        composition.frame()
        assertEquals(DsAccountUid(1, DsPassportEnv.PRODUCTION), shown!!.currentUid)
        // The entry order follows the account list, not the current account, with the add entry
        // last.
        assertEquals(listOf("1", "2", "ADD_ACCOUNT_ID"), shown!!.entries.map { it.sliderItem.id })
        composition.dispose()
    }

    /** DsProfile reads its dependencies once: shown before the profile is initialized it refuses. */
    @Test
    fun dsProfileShownBeforeTheProfileIsInitializedIsRefused() {
        // Clearing the holder leaves DsProfile with no dependencies to read.
        ProfileDependenciesHolder.set(null)
        val refused = assertThrows(IllegalStateException::class.java) {
            // The exception comes out of composeHeadless, which disposes its composition and
            // cancels its scope before rethrowing.
            composeHeadless { DsProfile(emptyList(), emptyList(), emptyList(), {}, {}, { _, _ -> }) }
        }
        assertEquals("Profile must be initialized", refused.message)
    }

    private class FakeAccounts(initial: AccountsState) : AccountRepository {
        val state = MutableStateFlow(initial)
        override fun accountsState(): Flow<AccountsState> = state
        override fun openAccount(uid: AccountKey) = Unit
        override suspend fun setCurrentAccount(uid: AccountKey) = Unit
        override suspend fun addAccount() = Unit
        override suspend fun signOut() = Unit
    }

    /**
     * Action and content delegates that do nothing, for tests that only look at accounts.
     */
    private object NoActions : ActionDelegate {
        override fun heading(heading: HeadingEvent) = Unit
        override fun tariff(tariffId: String) = Unit
        override fun banner(bannerId: String) = Unit
        override fun button(buttonId: String, value: ButtonValue) = Unit
    }

    private object NoContent : StateDelegate {
        override fun items() = flowOf(emptyList<unnamed.ListItem>())
        override fun tariffs() = flowOf(emptyList<com.yx360.profile.ui.models.TariffModel>())
        override fun sections() = flowOf(emptyList<List<unnamed.ButtonModel>>())
    }

    /**
     * A composition with no UI behind it (the desktop jars cannot draw here): the runtime alone,
     * with the density and layout direction a window would give.
     */
    private class Headless(val clock: BroadcastFrameClock, val composition: Composition, val scope: CoroutineScope) {
        /**
         * Pushes pending snapshot writes to observers first, so the recomposer sees the
         * invalidation, then sends a frame at the current time so it recomposes.
         */
        fun frame() {
            Snapshot.sendApplyNotifications()
            clock.sendFrame(System.nanoTime())
        }

        /**
         * Disposes the composition before cancelling the scope that runs the recomposer.
         */
        fun dispose() {
            composition.dispose()
            scope.cancel()
        }
    }

    /**
     * Returns a Headless handle whose dispose the caller must call when done; if setContent
     * throws, the composition and scope are torn down and the exception is rethrown.
     */
    private fun composeHeadless(content: @Composable () -> Unit): Headless {
        val clock = BroadcastFrameClock()
        // The clock in the scope's context is the frame clock the Recomposer waits on, and
        // Unconfined lets recomposition run on the caller's thread as soon as a frame is sent.
        val scope = CoroutineScope(Dispatchers.Unconfined + clock)
        val recomposer = Recomposer(scope.coroutineContext)
        scope.launch { recomposer.runRecomposeAndApplyChanges() }
        // An applier that drops every node operation, so only composition and its state reads take
        // effect.
        val composition = Composition(object : AbstractApplier<Any>(Unit) {
            override fun insertTopDown(index: Int, instance: Any) = Unit
            override fun insertBottomUp(index: Int, instance: Any) = Unit
            override fun remove(index: Int, count: Int) = Unit
            override fun move(from: Int, to: Int, count: Int) = Unit
            override fun onClear() = Unit
        }, recomposer)
        try {
            composition.setContent {
                CompositionLocalProvider(
                    LocalDensity provides Density(1f),
                    LocalLayoutDirection provides LayoutDirection.Ltr,
                    content = content,
                )
            }
        } catch (e: Throwable) {
            composition.dispose()
            scope.cancel()
            throw e
        }
        return Headless(clock, composition, scope)
    }
}
