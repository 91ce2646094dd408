package unnamed

import com.yandex.mob.model.MobCronJobType
import com.yandex.mob.reporting.MobTrigger

/**
 * The cron scheduler's log lines, one per step, through the SDK's logger.
 */
internal fun Logger.logTriggerReceived(type: MobCronJobType, trigger: MobTrigger) =
    log(message = "$type: trigger ${trigger.value}")

internal fun Logger.logWaitInterval(type: MobCronJobType, minIntervalSeconds: Int, waitMs: Long) =
    log(message = "$type: minimum interval ${minIntervalSeconds}s not passed, waiting ${waitMs}ms")

internal fun Logger.logNoInterval(type: MobCronJobType) = log(message = "$type: no interval, not scheduled")

internal fun Logger.logIntervalUnchanged(type: MobCronJobType, intervalSeconds: Int, timeLeftSeconds: Long) =
    log(message = "$type: interval ${intervalSeconds}s, next launch in ${timeLeftSeconds}s kept")

internal fun Logger.logIntervalChanged(type: MobCronJobType, intervalSeconds: Int, timeLeftSeconds: Long) =
    log(message = "$type: interval ${intervalSeconds}s replaces next launch in ${timeLeftSeconds}s")

internal fun Logger.logScheduleStart(type: MobCronJobType, initialIntervalSeconds: Int) =
    log(message = "$type: cron starts in ${initialIntervalSeconds}s")

internal fun Logger.logTriggerDelay(type: MobCronJobType, delaySeconds: Long) =
    log(message = "$type: pending trigger in ${delaySeconds}s")

internal fun Logger.logInterval(type: MobCronJobType, intervalSeconds: Int) =
    log(message = "$type: next run in ${intervalSeconds}s")

internal fun Logger.logJobFinished(type: MobCronJobType) = log(message = "$type: job finished")

internal fun Logger.logJobError(type: MobCronJobType, error: Throwable) = logError("Mob", "$type: job failed", error)

/**
 * Seconds to the milliseconds `delay` takes.
 */
internal fun Long.longToMicros(): Long = this * 1000L

internal fun Int.intToMicros(): Long = this * 1000L
