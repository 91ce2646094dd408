package unnamed

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Adds retry logic to execute when an element of the source [Single]
 * satisfies the given [repeatCondition].
 *
 * The function allows to build a delay that will depend on the number of retries
 * and/or on element of the source [Single].
 *
 * @param T type of successful [Single] result;
 * @param scheduler blocking free scheduler to use to delay task executing;
 * @param repeatCondition predicate to decide to retry or no;
 * @param delayProvider delay provider;
 * @param repeatLimit amount of retries or null for infinite retrying; defaults to null.
 *
 * @return [Single] of result of the source [Single]
 */
fun <T> Single<T>.retryWhen(
    scheduler: Scheduler,
    repeatCondition: (T) -> Boolean,
    delayProvider: (T, Int) -> Long,
    repeatLimit: Int? = null
) = retryWithDelay(
    scheduler = scheduler,
    repeatCondition = { it, retriesNum -> isRepeatAllowed(repeatLimit, repeatCondition, it, retriesNum)},
    delayProvider = delayProvider
)

/**
 * Adds retry logic to execute when an element of the source [Single]
 * satisfies the given [repeatCondition].
 *
 * The function allows to build a delay that will depend on the number of retries
 * and/or on element of the source [Single].
 *
 * @param T type of successful [Single] result;
 * @param scheduler blocking free scheduler to use to delay task executing;
 * @param repeatCondition predicate to decide to retry or no;
 * @param delayProvider delay provider.
 *
 * @return [Single] of result of the source [Single]
 */
fun <T> Single<T>.retryWithDelay(
    scheduler: Scheduler,
    repeatCondition: (T, Int) -> Boolean,
    delayProvider: (T, Int) -> Long
): Single<T> {
    // This counter lives as long as the returned Single, not per subscription. It starts at 1, so
    // the first retry sees retriesNum 1.
    val repeatCount = AtomicInteger(1)
    return repeatWhenResult { flow ->
        retryFlow(
            items = flow,
            scheduler = scheduler,
            repeatCount = repeatCount,
            condition = repeatCondition,
            delayProvider = delayProvider
        )
    }
}


/**
 * With repeatLimit 3, retries 1 to 3 pass and the fourth is refused. Once the limit is reached,
 * repeatCondition is not called.
 */
private fun <T> isRepeatAllowed(
    repeatLimit: Int?,
    repeatCondition: (T) -> Boolean,
    it: T,
    retriesNum: Int
) = (repeatLimit == null || repeatLimit >= retriesNum) && repeatCondition(it)

private fun <T> retryFlow(
    items: Flowable<T>,
    scheduler: Scheduler,
    repeatCount: AtomicInteger,
    condition: (T, Int) -> Boolean,
    delayProvider: (T, Int) -> Long
) = items.filter {
    // Results that fail the condition are dropped here, so no delay timer starts for them.
    condition(it, repeatCount.get())
}.concatMap {
    // getAndIncrement hands delayProvider the current count and then advances it. concatMap runs
    // the delays one after another.
    Flowable.timer(
        delayProvider(it, repeatCount.getAndIncrement()),
        TimeUnit.MILLISECONDS, scheduler
    )
}

/**
 * Retries while the result is not Success.
 */
fun <T> Single<RetryResult<T>>.retryUntilSuccess(
    scheduler: Scheduler,
    initialDelayMs: Long = 1000,
    delayMultiplier: Float = 2f,
    repeatLimit: Int? = null
) = retryWhen(
    scheduler = scheduler,
    repeatCondition = { r -> r !is RetryResult.Success<T> },
    delayProvider = ExponentialBackoff(
        initialDelayMs = initialDelayMs,
        delayMultiplier = delayMultiplier
    ),
    repeatLimit = repeatLimit
)

/**
 * With no limit, only a Success stops retrying, which is what the cast in map relies on.
 */
fun <T> Single<RetryResult<T>>.retryWithBackoff(
    scheduler: Scheduler,
    initialDelayMs: Long = 1000,
    delayMultiplier: Float = 2f
) = retryUntilSuccess(
    scheduler = scheduler,
    initialDelayMs = initialDelayMs,
    delayMultiplier = delayMultiplier,
    repeatLimit = null
).map { (it as RetryResult.Success).value }

fun <T> Single<RetryResult<T>>.retryWithDefaultBackoff(
    scheduler: Scheduler
): Single<T> = retryWithBackoff(scheduler)
