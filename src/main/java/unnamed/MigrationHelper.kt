package unnamed

import android.content.Context
import android.content.SharedPreferences
import unnamed.SupportDatabaseHelper.SupportDatabase

/**
 * Moves the legacy preferences (last cancel-all time, reschedule flag) from their shared
 * preferences file into the `Preference` table, then clears the file.
 */
object MigrationHelper {
    private const val PREFERENCES_FILE_NAME = "androidx.work.util.preferences"
    private const val KEY_LAST_CANCEL_ALL_TIME_MS = "last_cancel_all_time_ms"
    private const val KEY_RESCHEDULE_NEEDED = "reschedule_needed"

    fun run(context: Context, db: SupportDatabase) {
        val preferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)
        if (!preferences.contains(KEY_RESCHEDULE_NEEDED) && !preferences.contains(KEY_LAST_CANCEL_ALL_TIME_MS)) return
        val lastCancelAllTime = preferences.getLong(KEY_LAST_CANCEL_ALL_TIME_MS, 0L)
        val rescheduleNeeded = if (preferences.getBoolean(KEY_RESCHEDULE_NEEDED, false)) 1L else 0L
        insertPreferences(
            db, preferences,
            KEY_LAST_CANCEL_ALL_TIME_MS to lastCancelAllTime,
            KEY_RESCHEDULE_NEEDED to rescheduleNeeded,
        )
    }

    /** Writes each pair in one transaction; the shared preferences are cleared only when it commits. */
    internal fun insertPreferences(db: SupportDatabase, preferences: SharedPreferences, vararg values: Pair<String, Long>) {
        db.beginTransaction()
        try {
            val statement = db.compileStatement("INSERT OR REPLACE INTO `Preference` (`key`, `long_value`) VALUES (?, ?)")
            for ((key, value) in values) {
                statement.clearBindings()
                statement.bindString(1, key)
                statement.bindLong(2, value)
                statement.executeInsert()
            }
            preferences.edit().clear().apply()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}

/**
 * Moves the legacy id counters (next job scheduler id, next alarm manager id) from their shared
 * preferences file into the `Preference` table, then clears the file.
 */
object IdCounterMigrationHelper {
    private const val PREFERENCES_FILE_NAME = "androidx.work.util.id"
    private const val NEXT_JOB_SCHEDULER_ID_KEY = "next_job_scheduler_id"
    private const val NEXT_ALARM_MANAGER_ID_KEY = "next_alarm_manager_id"
    private const val INITIAL_ID = 0

    fun run(context: Context, db: SupportDatabase) {
        val preferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)
        if (!preferences.contains(NEXT_JOB_SCHEDULER_ID_KEY) && !preferences.contains(NEXT_ALARM_MANAGER_ID_KEY)) return
        val nextJobId = preferences.getInt(NEXT_JOB_SCHEDULER_ID_KEY, INITIAL_ID)
        val nextAlarmId = preferences.getInt(NEXT_ALARM_MANAGER_ID_KEY, INITIAL_ID)
        MigrationHelper.insertPreferences(
            db, preferences,
            NEXT_JOB_SCHEDULER_ID_KEY to nextJobId.toLong(),
            NEXT_ALARM_MANAGER_ID_KEY to nextAlarmId.toLong(),
        )
    }
}
