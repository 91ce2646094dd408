/*
 * Describes a component whose builder takes a uid, a theme, a logout behaviour and the logout view
 * model, and whose built instance supplies LogoutModel objects through a provider.
 */
package com.yandex.passport.internal.ui.challenge.logout

import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.entities.Uid
import javax.inject.Provider

interface LogoutComponent {

    val sessionProvider: Provider<LogoutModel>

    interface Builder {

        fun build(): LogoutComponent

        fun uid(uid: Uid): Builder

        fun theme(theme: PassportTheme): Builder

        fun behaviour(behaviour: LogoutBehaviour): Builder

        fun viewModel(viewModel: LogoutChallengeViewModel): Builder
    }
}
