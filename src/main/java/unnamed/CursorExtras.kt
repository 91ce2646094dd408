/*
 * A Java-static wrapper that passes a Bundle to Cursor.setExtras unchanged.
 */
package unnamed

import android.database.Cursor
import android.os.Bundle

object CursorExtras {

    @JvmStatic
    fun setExtras(cursor: Cursor, extras: Bundle) {
        cursor.setExtras(extras)
    }

}
