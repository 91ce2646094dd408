package ru.yandex.taxi.locationsdk.common_utils

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Filters values depending on the previous value + new value
 * First value comes is always received!
 */
internal fun <T> Flow<T>.filterWithPreviousEmitted(predicate: (T, T) -> Boolean): Flow<T> {
    return flow {
        // Null means nothing was emitted yet, so the item after an emitted null passes without the
        // predicate.
        var previousValue: T? = null
        this@filterWithPreviousEmitted.collect {
            when {
                previousValue == null -> {
                    previousValue = it
                    emit(it)
                }
                predicate(previousValue!!, it) -> {
                    previousValue = it
                    emit(it)
                }

            }
        }
    }
}
/**
 * Collects the items of this flow and emits them as a list every [interval] ms,
 * an empty list if nothing came in between.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun <T> Flow<T>.bufferItemsBy(interval: Long): Flow<List<T>> = channelFlow {
    var buffer = mutableListOf<T>()
    // The ticker and the collector may run on different threads; the lock keeps each item in one batch.
    val lock = Any()
    val ticker = launch {
        // The first batch goes out one interval after start, not at start.
        tickerFlow(interval, interval)
            .collect {
                // Swapping in a new list before send means items arriving while send suspends go
                // to the next batch.
                val items = synchronized(lock) { buffer.also { buffer = mutableListOf() } }
                // A batch being sent when the ticker stops still goes out.
                withContext(NonCancellable) { send(items) }
            }
    }
    this@bufferItemsBy.collect {
        synchronized(lock) { buffer.add(it) }
    }
    ticker.cancelAndJoin()
    send(buffer)
    close()
}

/**
 * Each mapped iterable is fully emitted before the next upstream item is mapped, so order is kept.
 */
internal fun <U, T> Flow<U>.flatMapIterable(mapper: (U) -> Iterable<T>): Flow<T> = flatMapConcat {
    mapper(it).asFlow()
}

internal fun tickerFlow(interval: Long, initialDelay: Long): Flow<Long> = flow {
    var currentIndex = AtomicLong(0)
    delay(initialDelay)
    while (true) {
        emit(currentIndex.getAndIncrement())
        // The delay starts after emit returns, so a slow collector stretches the period.
        delay(interval)
    }
}
