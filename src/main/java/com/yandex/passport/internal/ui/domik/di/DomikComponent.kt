package com.yandex.passport.internal.ui.domik.di

import com.yandex.passport.internal.ui.domik.extaction.ExternalActionViewModel
import com.yandex.passport.internal.ui.domik.username.UsernameInputViewModel

/**
 * The sign-in screens' graph, made by the process's graph (`createDomikComponent`) from the host's
 * [DomikDependencies]: it hands each screen a new view model.
 */
internal interface DomikComponent {
    fun newExternalActionViewModel(): ExternalActionViewModel

    fun newUsernameInputViewModel(): UsernameInputViewModel
}
