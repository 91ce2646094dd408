/*
 * Describes a component whose builder collects an account uid, a theme, the delete-forever view
 * model and a challenge-needed flag, then builds an object whose provider yields
 * DeleteForeverModel instances.
 */
package com.yandex.passport.internal.ui.challenge.delete

import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.entities.Uid
import javax.inject.Provider

interface DeleteForeverComponent {

    val sessionProvider: Provider<DeleteForeverModel>

    interface Builder {
        fun build(): DeleteForeverComponent

        fun uid(uid: Uid): Builder

        fun theme(theme: PassportTheme): Builder

        fun viewModel(viewModel: DeleteForeverViewModel): Builder

        fun isChallengeNeeded(isChallengeNeeded: Boolean): Builder
    }
}
