/*
 * Checks that a MapKit runtime log message reaches the Android log under the "mapkit" tag only
 * while the reporter's "mapkit" level is not off, and only when the message is at or above that
 * level.
 */
package maps

import com.yandex.runtime.logging.LogMessage
import com.yandex.runtime.logging.LoggingFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import ru.brarinor.flutter_yandex_mapkit.MapkitLogger
import unnamed.Level
import unnamed.ReporterLog
import unnamed.level

/** X1: MapKit's runtime log reaches the reporter's "mapkit" log while its level is not off. */
@RunWith(RobolectricTestRunner::class)
class MapkitLoggerTest {
    private fun sdkLogs(level: LogMessage.LogLevel, text: String) =
        LoggingFactory.getLogging().log(LogMessage(0, level, "scope", text, ""))

    private fun written() = ShadowLog.getLogsForTag("mapkit").map { it.msg }

    @Test
    fun x1_sdkLogIsForwardedAtOrAboveTheLevelOnlyWhileNotOff() {
        val level = ReporterLog("mapkit").level()
        MapkitLogger().start()
        // Sent before any level is set, yet absent from the expected output, so the level starts
        // out off.
        sdkLogs(LogMessage.LogLevel.ERROR, "before")
        level.set(Level.warning())
        sdkLogs(LogMessage.LogLevel.INFO, "too low")
        sdkLogs(LogMessage.LogLevel.ERROR, "kept")
        level.set(Level.off())
        sdkLogs(LogMessage.LogLevel.ERROR, "after")
        // Only "kept" passes: "before" and "after" meet an off level, and "too low" is INFO under
        // WARNING.
        assertEquals(listOf("scope: kept "), written())
    }
}
