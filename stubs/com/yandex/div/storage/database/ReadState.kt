// Stand-in for the div layout library's com.yandex.div.storage.database.ReadState (the maker's
// library, not in the tree): the result of a raw query on its template store, closed after reading.
package com.yandex.div.storage.database

import android.database.Cursor
import java.io.Closeable

class ReadState(val cursor: Cursor) : Closeable {
    override fun close() = cursor.close()
}
