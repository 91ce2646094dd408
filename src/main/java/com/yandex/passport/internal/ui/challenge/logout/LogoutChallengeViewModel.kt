/*
 * Builds its LogoutModel through a logout component from the process-global DI graph, passing the
 * uid, theme, current logout behaviour and this view model.
 */
package com.yandex.passport.internal.ui.challenge.logout

import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.di.DiGraphHolder
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.challenge.ChallengeViewModel

class LogoutChallengeViewModel : ChallengeViewModel() {

    /**
     * Read only when createSessionModel runs, so setBehaviour must be called before then to take
     * effect; until then DROP_CLIENT_TOKEN is used.
     */
    private var behaviour: LogoutBehaviour = LogoutBehaviour.DROP_CLIENT_TOKEN

    override fun createSessionModel(uid: Uid, theme: PassportTheme): LogoutModel {
        return DiGraphHolder
            .getPassportProcessGlobalComponent()
            .createLogoutComponent()
            .uid(uid)
            .theme(theme)
            .behaviour(behaviour)
            .viewModel(this)
            .build()
            .sessionProvider
            .get()
    }

    fun setBehaviour(behaviour: LogoutBehaviour) {
        this.behaviour = behaviour
    }
}
