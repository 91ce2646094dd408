/*
 * Maps java.util.logging levels to Android log priorities: anything above INFO becomes WARN,
 * exactly INFO stays INFO, and everything lower becomes DEBUG.
 */
package unnamed

import android.util.Log
import java.util.logging.Level
import java.util.logging.LogRecord

internal fun toAndroidLevel(record: LogRecord): Int {
    return record.androidLevel()
}

private fun LogRecord.androidLevel(): Int {
    return when {
        level.intValue() > Level.INFO.intValue() -> Log.WARN
        level.intValue() == Level.INFO.intValue() -> Log.INFO
        else -> Log.DEBUG
    }
}
