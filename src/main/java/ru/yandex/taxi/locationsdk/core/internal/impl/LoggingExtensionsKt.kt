/*
 * Adds debug logging with a stack trace for subscribe, dispose and complete, and error logging,
 * under a group id.
 */
package ru.yandex.taxi.locationsdk.core.internal.impl

import io.reactivex.Observable
import ru.yandex.taxi.locationsdk.core.log.Logger

internal fun <T> Observable<T>.logSubscriptionsEvents(groupId: String, logger: Logger): Observable<T> =
    doOnSubscribe {
        // The new Throwable is never thrown; it only records the stack at the point where the
        // event fires.
        logger.debug("$groupId: subscribe", "stack" to Throwable().stackTraceToString())
    }.doOnDispose {
        logger.debug("$groupId: dispose", "stack" to Throwable().stackTraceToString())
    }.doOnComplete {
        logger.debug("$groupId: complete", "stack" to Throwable().stackTraceToString())
    }.doOnError { e ->
        logger.error(groupId, e)
    }
