package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.Middleware
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.ui.bouncer.model.BouncerNews
import com.yandex.passport.internal.usecase.DeleteAccountUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Removes an account the backend reports blocked. The store's model has no news for it yet (what
 * starts it comes from the screens and the sign-in page that are not built), so it answers none.
 */
internal class DeleteBlockedMiddleware(
    private val accountsRepository: BootstrapAccountsProvider,
    private val deleteAccountUseCase: DeleteAccountUseCase,
) : Middleware<BouncerNews> {

    override fun accept(actions: Flow<BouncerNews>): Flow<BouncerNews> = emptyFlow()
}
