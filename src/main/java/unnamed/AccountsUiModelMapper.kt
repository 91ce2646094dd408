package unnamed

import com.yx360.profile.ui.models.AccountsUiModel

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
