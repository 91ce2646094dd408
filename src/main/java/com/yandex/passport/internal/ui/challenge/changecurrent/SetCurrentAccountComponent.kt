/*
 * Declares the graph that turns an account, a theme and the view model into a set-current-account
 * session.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent

import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.entities.Uid
import javax.inject.Provider

/** The set-current-account challenge's graph: the session for one account. */
interface SetCurrentAccountComponent {

    /**
     * Read after build; ChangeCurrentViewModel takes one model from it with get.
     */
    val sessionProvider: Provider<SetCurrentAccountModel>

    interface Builder {
        fun build(): SetCurrentAccountComponent

        fun uid(uid: Uid): Builder

        fun theme(theme: PassportTheme): Builder

        fun viewModel(viewModel: ChangeCurrentViewModel): Builder
    }
}
