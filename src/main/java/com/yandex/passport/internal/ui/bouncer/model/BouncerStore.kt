/*
 * Builds the bouncer store from a fresh default BouncerState and the given reducer, actors,
 * middlewares and wish mapper. The same BouncerEvents instance is passed twice: once for its
 * read-only event flow and once as the news mapper.
 */
package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.common.mvi.EventBasedStore
import com.yandex.passport.internal.ui.bouncer.model.middleware.BouncerActorList
import com.yandex.passport.internal.ui.bouncer.model.middleware.BouncerMiddlewareList

internal class BouncerStore(
    reducer: BouncerReducer,
    actors: BouncerActorList,
    middlewares: BouncerMiddlewareList,
    wishMapper: BouncerWishMapper,
    events: BouncerEvents,
) : EventBasedStore<BouncerEvent, BouncerWish, BouncerNews, BouncerState>(
    BouncerState(),
    reducer,
    actors,
    middlewares,
    wishMapper,
    events.collectableEventFlow,
    events,
)
