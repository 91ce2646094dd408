package com.yandex.passport.internal.ui.domik.username

import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.usecase.UpgradePhonishUseCase
import kotlinx.coroutines.launch

/**
 * The name screen's model: the name the user gives makes the phonish account a neophonish one, and
 * the sign-in ends with it through the router; a failure turns progress off and shows its error.
 */
internal class UsernameInputViewModel(
    private val upgradePhonishUseCase: UpgradePhonishUseCase,
    private val domikRouter: DomikRouter,
) : BaseDomikViewModel() {

    fun submitName(firstName: String, lastName: String, masterAccount: MasterAccount, trackId: String?) {
        showProgressData.postValue(true)
        viewModelScope.launch {
            upgradePhonishUseCase.execute(UpgradePhonishUseCase.Params(masterAccount, trackId, firstName, lastName))
                .onSuccess { domikRouter.finishWithResult(null, it) }
                .onFailure {
                    showProgressData.postValue(false)
                    errorCodeEvent.postValue(errorMapper.exceptionToErrorCode(it))
                }
        }
    }

    /** The screen came without the account it is to name: it cannot go on, so it shows an error. */
    fun handleMissingMasterAccount() {
        errorCodeEvent.postValue(errorMapper.exceptionToErrorCode(IllegalStateException("no master account")))
    }
}
