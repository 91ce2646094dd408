/*
 * Gives the delete-forever screen its session, built from the delete-forever graph with the
 * screen's challenge flag.
 */
package com.yandex.passport.internal.ui.challenge.delete

import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.di.DiGraphHolder
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.challenge.ChallengeViewModel

/**
 * The delete-forever screen's view model: its session is the graph's [DeleteForeverModel].
 */
class DeleteForeverViewModel(private val isChallengeNeeded: Boolean) : ChallengeViewModel() {

    /**
     * The flag given at construction goes into the graph with uid, theme and this view model, so
     * the model checks the challenge only when the screen asked for it.
     */
    override fun createSessionModel(uid: Uid, theme: PassportTheme): DeleteForeverModel =
        DiGraphHolder.getPassportProcessGlobalComponent()
            .createDeleteForeverComponent()
            .uid(uid)
            .theme(theme)
            .viewModel(this)
            .isChallengeNeeded(isChallengeNeeded)
            .build()
            .sessionProvider
            .get()
}
