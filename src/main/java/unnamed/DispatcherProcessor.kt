package unnamed

import io.reactivex.Scheduler
import kotlinx.coroutines.CoroutineDispatcher
import ru.yandex.taxi.locationsdk.core.log.Logger

/**
 * What the coroutine-based processors run on: the clock, the coroutine dispatcher, the Rx
 * scheduler their output is bridged to, and the logger.
 */
internal class DispatcherProcessor(
    val clock: TimeSource,
    val dispatcher: CoroutineDispatcher,
    val scheduler: Scheduler,
    val logger: Logger,
)
