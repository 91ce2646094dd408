package unnamed

import com.yx360.profile.ui.models.AccountsUiModel
import androidx.compose.runtime.Composable
import com.yx360.profile.ui.models.AccountSliderEntry

/**
 * Being a function type, this can be passed wherever an AccountsState-to-model function is
 * expected.
 */
class AccountsUiModelMapper(
    private val avatarColorMapper: (input: AvatarColorInput) -> Color,
    private val showAddAccountButton: Boolean,
) : (AccountsState) -> AccountsUiModel {
    override fun invoke(result: AccountsState): AccountsUiModel {
        return AccountsUiModel.from(
            result,
            avatarColorMapper,
            showAddAccountButton
        )
    }
}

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
