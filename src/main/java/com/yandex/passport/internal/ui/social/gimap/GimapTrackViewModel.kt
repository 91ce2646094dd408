package com.yandex.passport.internal.ui.social.gimap

import androidx.lifecycle.ViewModel
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.ui.util.SingleUpdateLiveData

/**
 * The mail box sign-in's shared state, held by its activity: the [currentTrack] the steps fill in,
 * and how the sign-in ends (the account signed in, or the provider whose own sign-in the address
 * needs).
 */
class GimapTrackViewModel(val environment: Environment) : ViewModel() {

    @Volatile
    var currentTrack = GimapTrack(environment)
        private set

    val accountResult = SingleUpdateLiveData<MasterAccount>()

    val providerResult = SingleUpdateLiveData<MailProvider>()

    @Synchronized
    fun updateTrack(update: (GimapTrack) -> GimapTrack): GimapTrack = update(currentTrack).also { currentTrack = it }

    fun onProviderDetected(login: String, provider: MailProvider) {
        updateTrack { it.copy(email = login) }
        providerResult.postValue(provider)
    }

    fun onLoginSuccess(account: MasterAccount) {
        accountResult.postValue(account)
    }
}
