package unnamed

import androidx.compose.runtime.Composable
import com.yx360.profile.ui.models.AccountSliderEntry
import com.yx360.profile.ui.models.AccountsUiModel

@Composable
internal fun AccountsUiModel.toDsAccountsUiModel(): AccountsSliderState = AccountsSliderState(
    currentUid = currentUid.toDsModel(),
    entries = accounts.map { entry ->
        when (entry) {
            is AccountSliderEntry.UserAccountEntry -> AccountsSliderItem.UserAccount(
                uid = entry.uid.toDsModel(),
                isPaid = entry.isPaid,
                heading = entry.heading,
                sliderItem = entry.sliderItem.toDsAccountSliderItem() as DsAccountSliderItem.Avatar
            )

            is AccountSliderEntry.AddAccountEntry -> AccountsSliderItem.AddAccount(
                heading = entry.heading,
                sliderItem = entry.sliderItem.toDsAccountSliderItem() as DsAccountSliderItem.AddAccount
            )
        }
    }
)
