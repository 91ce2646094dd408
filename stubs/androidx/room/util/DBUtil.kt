// Stand-in for androidx.room.util.DBUtil (room-runtime, an AAR, not served): how generated DAOs run
// a query on their database.
package androidx.room.util

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery

object DBUtil {
    /** Runs [sqLiteQuery] on [db]; Room may copy small results into memory ([maybeCopy]), this reads in place. */
    @JvmStatic
    fun query(db: RoomDatabase, sqLiteQuery: SupportSQLiteQuery, maybeCopy: Boolean, signal: CancellationSignal?): Cursor =
        db.query(sqLiteQuery, signal)
}
