package unnamed

import android.database.Cursor

/** Reads a column of the cursor's current row by name; a missing column or a null value gives the default. */
object CursorUtils {
    fun getString(cursor: Cursor, column: String, defaultValue: String): String {
        val index = cursor.getColumnIndex(column)
        if (index < 0 || cursor.isNull(index)) return defaultValue
        return cursor.getString(index)
    }

    fun getLong(cursor: Cursor, column: String, defaultValue: Long): Long {
        val index = cursor.getColumnIndex(column)
        if (index < 0 || cursor.isNull(index)) return defaultValue
        return cursor.getLong(index)
    }
}
