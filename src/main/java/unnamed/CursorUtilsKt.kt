package unnamed

import android.database.Cursor

/**
 * Maps every row of the cursor with [mapper] and closes the cursor.
 *
 * @param mapper The mapper to represent a database row as an item.
 * @return The list of items from all rows of the cursor.
 */
inline fun <T> Cursor.mapCursor( mapper:Cursor.() -> T): List<T> = use {
    // On an empty cursor isAfterLast is true at once and the list stays empty. use closes the
    // cursor even if mapper throws.
    val result = ArrayList<T>(count)
    moveToFirst()
    while (!isAfterLast) {
        result.add(it.mapper())
        moveToNext()
    }
    result
}
