package com.yandex.passport.internal.helper

import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.network.client.BackendClientChooser
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.usecase.RegisterPhonishUseCase

/**
 * Signs the sign-in screens' new accounts in. A phonish account: the backend registers it on the
 * registration's track (its phone confirmed), the account is signed in by the master token it was
 * given, and the client token that came with it is kept for the host app's credentials. The
 * [BackendClientChooser] the graph passes is kept, unread.
 */
class DomikLoginHelper(
    private val clientChooser: BackendClientChooser,
    private val properties: PassportProperties,
    private val loginController: LoginController,
    private val registerPhonishUseCase: RegisterPhonishUseCase,
) {
    /** Blocks on the sign-in: call it off the main thread. */
    suspend fun registerPhonish(regTrack: RegTrack): DomikResult {
        val environment = regTrack.environment
        val result = registerPhonishUseCase.execute(RegisterPhonishUseCase.Params(environment, regTrack.trackId!!)).getOrThrow()
        val masterAccount = loginController.loginByMasterToken(environment, result.masterToken)
        val clientId = properties.getCredentials(environment)?.clientId
        val clientToken = if (result.clientToken != null && clientId != null) ClientToken(result.clientToken, clientId) else null
        return DomikResult.create(masterAccount, clientToken, PassportLoginAction.REGISTRATION)
    }
}
