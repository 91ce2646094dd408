/*
 * Declares read access to a database: raw queries that return a ReadState, and compiled SQLite
 * statements.
 */
package unnamed

import android.database.sqlite.SQLiteStatement
import com.yandex.div.storage.database.ReadState

internal interface DatabaseReader {
    fun rawQuery(sql: String, vararg selectionArgs: String): ReadState

    fun compileStatement(sql: String): SQLiteStatement
}
