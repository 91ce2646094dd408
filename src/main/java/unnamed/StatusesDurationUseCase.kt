package unnamed

import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

/** The durations the status duration sheet offers, the last one lasting until changed. */
class StatusesDurationUseCase : ChatRequestConsumer<Unit, List<DurationViewData>> {

    override suspend fun execute(params: Unit): List<DurationViewData> =
        listOf(30.minutes, 1.hours, 2.hours, 4.hours, Duration.ZERO).map { DurationViewData(it) }
}
