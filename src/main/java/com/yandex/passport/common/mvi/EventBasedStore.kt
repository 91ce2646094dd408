package com.yandex.passport.common.mvi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * An MVI store fed by wishes (through [wishMapper]) and outside events (through [newsMapper]).
 * Each news item is reduced into the state first; then every actor acts on it with the new state,
 * and the middlewares, which read the whole news stream, answer with news of their own; all of it
 * goes back into the stream.
 */
open class EventBasedStore<E, W, N, S>(
    initialState: S,
    private val reducer: Reducer<S, N>,
    private val actors: ActorListProvider<N, S>,
    private val middlewares: MiddlewareListProvider<N>,
    private val wishMapper: WishMapper<W, N>,
    private val events: Flow<E>,
    private val newsMapper: NewsMapper<E, N>,
) {
    private val news = MutableSharedFlow<N>(extraBufferCapacity = Int.MAX_VALUE)

    private val mutableState = MutableStateFlow(initialState)

    val state: StateFlow<S>
        get() = mutableState

    /** Starts the store's work in [scope]; it stops when the scope ends. */
    fun attach(scope: CoroutineScope) {
        val actorList = actors.get()
        // Subscribed before anything is posted, so no news is missed.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            news.collect { item ->
                val next = reducer.reduce(mutableState.value, item)
                mutableState.value = next
                actorList.forEach { actor ->
                    scope.launch { actor.act(item, next).collect { post(it) } }
                }
            }
        }
        middlewares.get().forEach { middleware ->
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                middleware.accept(news).collect { post(it) }
            }
        }
        scope.launch { events.collect { post(newsMapper.toNews(it)) } }
    }

    fun post(item: N) {
        news.tryEmit(item)
    }

    suspend fun consumeWishes(source: WishSource<W>) {
        source.wishFlow().collect { post(wishMapper.map(it)) }
    }

    suspend fun renderStates(renderer: Renderer<S>) {
        mutableState.collect { renderer.render(it) }
    }
}
