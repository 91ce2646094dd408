package unnamed

import com.yx360.profile.ui.models.AccountsUiModel
import kotlinx.coroutines.flow.Flow

/**
 * The account slider's model, as the accounts change.
 */
internal interface AccountStateDelegate {
    fun accountState(): Flow<AccountsUiModel>
}
