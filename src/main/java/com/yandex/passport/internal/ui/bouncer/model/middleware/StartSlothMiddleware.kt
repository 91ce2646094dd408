package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.Middleware
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvents
import com.yandex.passport.internal.ui.bouncer.model.BouncerNews
import com.yandex.passport.internal.ui.bouncer.model.sloth.SlothRunner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Starts the sign-in page's session, whose commands and results reach the store through
 * [bouncerStore]. The store's model has no news that asks for the page (its `Sloth` model and the
 * engine's page are not in the tree), so it answers none.
 */
internal class StartSlothMiddleware(
    private val slothRunner: SlothRunner,
    private val bouncerStore: BouncerEvents,
) : Middleware<BouncerNews> {

    override fun accept(actions: Flow<BouncerNews>): Flow<BouncerNews> = emptyFlow()
}
