/*
 * Turns account state into the profile UI model and then into the slider state used for display.
 * The mapper class is a function object that passes each AccountsState, with its fixed avatar
 * colour mapper and add-account flag, to AccountsUiModel.create. The composable extension then
 * converts the resulting model, mapping the current uid and each account entry into matching
 * slider items in the same order.
 */
package unnamed

import com.yx360.profile.ui.models.AccountsUiModel
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.yx360.profile.ui.models.AccountSliderEntry

internal class AccountsUiModelMapper(
    private val avatarColorMapper: ((input: AvatarColorInput) -> Color)?,
    private val showAddAccountButton: Boolean,
) : (AccountsState) -> AccountsUiModel {
    /**
     * Holds no state of its own, so one instance can be reused for every new AccountsState; a null
     * colour mapper is passed through unchanged.
     */
    override fun invoke(result: AccountsState): AccountsUiModel {
        return AccountsUiModel.create(
            result,
            avatarColorMapper,
            showAddAccountButton
        )
    }
}

/**
 * The casts expect user entries to yield item data and add-account entries to yield empty items;
 * any other pairing throws ClassCastException.
 */
@Composable
internal fun AccountsUiModel.toDsAccountsUiModel(): AccountsSliderState = AccountsSliderState(
    currentUid = currentUid.toDsModel(),
    entries = accounts.map { entry ->
        when (entry) {
            is AccountSliderEntry.UserAccountEntry -> AccountsSliderItem.UserAccount(
                uid = entry.uid.toDsModel(),
                isPaid = entry.paid,
                heading = entry.accountSliderHeading,
                sliderItem = entry.sliderItem.toDsAccountSliderItem() as AccountSliderItem.AccountSliderItemData
            )

            is AccountSliderEntry.AddAccountEntry -> AccountsSliderItem.AddAccount(
                heading = entry.accountSliderHeading,
                sliderItem = entry.sliderItem.toDsAccountSliderItem() as AccountSliderItem.EmptyAccountSliderItem
            )
        }
    }
)
