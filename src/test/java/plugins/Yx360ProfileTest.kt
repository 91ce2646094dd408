package plugins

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
import org.robolectric.Shadows.shadowOf
import unnamed.AccountRepository
import unnamed.AccountStateDelegate
import unnamed.ActionDelegate
import unnamed.ButtonValue
import unnamed.StateDelegate

/** Job 44, the yx360 profile: the account slider model built from the signed-in accounts. */
@RunWith(RobolectricTestRunner::class)
class Yx360ProfileTest {
    private val anna = AvatarColorInput(AccountKey(1), "anna", "lee", "a@mail", isPaid = true, hasPlus = true, colorHex = "#FF0000")
    private val bo = AvatarColorInput(AccountKey(2), null, null, "bo@mail", isPaid = false, hasPlus = false, colorHex = "red-ish")
    private val cy = AvatarColorInput(AccountKey(3), "cy", null, null, isPaid = false, hasPlus = false, avatarUrl = "https://a/cy.png")

    @Test
    fun accountsBecomeSliderEntriesWithTheAddEntryLast() {
        val model = AccountsUiModel.create(AccountsState(AccountKey(2), listOf(anna, bo, cy)), { Color.Blue }, true)
        assertEquals(AccountKey(2), model.currentUid)
        val (a, b, c, add) = model.accounts
        a as AccountSliderEntry.UserAccountEntry
        assertEquals(HeadingEvent("anna lee", "a@mail", null), a.accountSliderHeading)
        assertEquals(AvatarModel.OnlyName("AL", Color(0xFFFF0000)), a.sliderItem.avatarModel)
        assertEquals(Background.Brush.YaPlus, a.sliderItem.style)
        // No name: the email is the name and is not repeated; a colour that does not parse gives
        // the mapper's colour.
        b as AccountSliderEntry.UserAccountEntry
        assertEquals(HeadingEvent("bo@mail", null, null), b.accountSliderHeading)
        assertEquals(AvatarModel.OnlyName("BO", Color.Blue), b.sliderItem.avatarModel)
        assertEquals(AvatarModel.Image("https://a/cy.png"), (c as AccountSliderEntry.UserAccountEntry).sliderItem.avatarModel)
        assertEquals(AccountItem.AddAccountItem, add.sliderItem)

        val counters = model.createCounterFlows { uid -> MutableStateFlow(uid.uid.toInt() * 10) }
        assertEquals(mapOf("1" to 10, "2" to 20, "3" to 30, "ADD_ACCOUNT_ID" to 0), counters.mapValues { it.value.value })
    }

    @Test
    fun statusFlowsFollowEachAccountsPresence() {
        val model = AccountsUiModel.create(AccountsState(AccountKey(1), listOf(anna)), null, false)
        assertEquals(1, model.accounts.size)
        val presence = MutableStateFlow<PresenceStatus?>(PresenceStatus.Busy)
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val status = model.createStatusFlows(SizeLocal { presence }, scope).getValue("1")
        assertEquals(DsStatus.OnlineStatus.Busy, status.value)
        presence.value = null
        assertNull(status.value)
        scope.cancel()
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
                override fun openAccount(uid: AccountKey) { calls += "open ${uid.uid}" }
                override suspend fun setCurrentAccount(uid: AccountKey) { calls += "switch $uid" }
                override suspend fun addAccount() { calls += "add" }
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
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AccountKey(2), model.accounts.value.currentUid)

        // A null heading (nothing under the finger) is dropped.
        model.onHeadingSelected(null)
        model.onHeadingSelected(HeadingEvent("anna lee", null, null))
        model.onSelectedAccountClicked()
        model.onAccountChanged(DsAccountUid(1, DsPassportEnv.TEAM_TESTING))
        model.onAddNewAccount()
        model.onTariffSelected("plus")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            listOf("heading anna lee", "open 2", "switch ${AccountKey(1, PassportEnv.TEAM_TESTING)}", "add", "tariff plus"),
            calls,
        )
    }
}
