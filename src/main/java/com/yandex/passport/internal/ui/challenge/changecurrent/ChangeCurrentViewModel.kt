/*
 * Gives the change-current challenge its session by building the set-current-account graph for one
 * account and theme.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent

import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.di.DiGraphHolder
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.challenge.ChallengeViewModel

/**
 * The change-current challenge's view model: its session is the set-current-account graph's
 * [SetCurrentAccountModel].
 */
class ChangeCurrentViewModel : ChallengeViewModel() {

    /**
     * The base's start calls this once per view model; the builder gets uid, theme and this view
     * model before build, and the model comes from the graph's provider.
     */
    override fun createSessionModel(uid: Uid, theme: PassportTheme): SetCurrentAccountModel =
        DiGraphHolder.getPassportProcessGlobalComponent()
            .createSetCurrentAccountComponent()
            .uid(uid)
            .theme(theme)
            .viewModel(this)
            .build()
            .sessionProvider
            .get()
}
