package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.Middleware
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvents
import com.yandex.passport.internal.ui.bouncer.model.BouncerNews
import com.yandex.passport.internal.ui.bouncer.model.sloth.SlothRunner
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope

/**
 * Starts the sign-in page's session for each page to open (the latest one runs): the session is
 * news for the store, and the page's events and results reach the store through [bouncerStore].
 */
internal class StartSlothMiddleware(
    private val slothRunner: SlothRunner,
    private val bouncerStore: BouncerEvents,
) : Middleware<BouncerNews> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun accept(actions: Flow<BouncerNews>): Flow<BouncerNews> =
        actions.filterIsInstance<BouncerNews.OpenSloth>().flatMapLatest { news ->
            flow {
                val session = slothRunner.start(news.params)
                coroutineScope {
                    launch { session.eventSender.events.collect { bouncerStore.handleSlothEvent(it) } }
                    launch { session.eventSender.results.collect { bouncerStore.handleSlothResult(it) } }
                    emit(BouncerNews.SlothStarted(session))
                }
            }
        }
}
