package unnamed

import android.database.Cursor

/** Wraps each cursor the messenger's database hands out (a debugging hook; none by default). */
fun interface CursorWrapperFactory {
    fun wrap(cursor: Cursor): Cursor
}
