package unnamed

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query

/**
 * What Room generates for [TokenDao]: the user's order of the sticker packs (sticker_pack_order) over the packs and
 * stickers [PackLoader] stores (sticker_packs, stickers). Packs the user never ordered follow the ordered ones in the
 * order they were stored; a pack's stickers keep their position.
 */
class TokenDao_Impl(private val database: RoomDatabase) : TokenDao() {

    override fun getPacksCursor(): Cursor = query(
        "SELECT p.* FROM sticker_packs p LEFT JOIN sticker_pack_order o ON o.pack_id = p.pack_id $PACK_ORDER"
    )

    override fun getStickersCursor(): Cursor = query(
        "SELECT s.* FROM stickers s JOIN sticker_packs p ON p.pack_id = s.pack_id " +
            "LEFT JOIN sticker_pack_order o ON o.pack_id = p.pack_id $PACK_ORDER, s.position"
    )

    /** Replaces the stored order: a pack's position is its index in [packIds]. */
    override fun setPackOrder(packIds: Array<String>) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            database.compileStatement("DELETE FROM sticker_pack_order").use { it.executeUpdateDelete() }
            database.compileStatement("INSERT OR REPLACE INTO sticker_pack_order (pack_id, position) VALUES (?, ?)").use { insert ->
                packIds.forEachIndexed { position, packId ->
                    TaskDao_Impl.bind(insert, packId, position)
                    insert.executeInsert()
                }
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /** The rows for the sticker panel; the cursor stays open for its reader. */
    private fun query(sql: String): Cursor {
        val statement = RoomSQLiteQuery.acquire(sql, 0)
        database.assertNotSuspendingTransaction()
        return try {
            query(database, statement, false, null)
        } finally {
            statement.release()
        }
    }

    private companion object {
        const val PACK_ORDER = "ORDER BY o.position IS NULL, o.position, p.row_id"
    }
}
