/*
 * Stores sticker packs, their stickers and the user's pack order in three SQLite tables, whose
 * schemas are in TABLES. Every read goes through read, which binds arguments to a pooled query,
 * hands the cursor to a block and always frees both. Every write goes through write, which runs
 * one statement inside transaction. A load calls onLoadStart first, wiping the stored order, then
 * onEntitiesLoaded with the loaded packs. The result is that only those packs keep positions.
 */
package unnamed

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteProgram

/**
 * What Room generates for [PackLoader] (MessagingDatabase.packLoader): the sticker packs, their stickers in position
 * order, and the user's pack order. Loading packs stores them as the new order.
 */
class PackLoader_Impl(private val database: RoomDatabase) : PackLoader() {

    /**
     * Clearing first means a pack missing from the new load keeps no stale position.
     */
    override fun onLoadStart() = clearPackOrder()

    /**
     * All positions go in under one outer transaction; each insertPackOrder opens a nested one. If
     * any insert throws, the outer transaction is never marked successful, so none of the batch is
     * committed.
     */
    override fun onEntitiesLoaded(entities: List<StickerPack>) =
        transaction { entities.forEach { insertPackOrder(it.packId, it.packOrder) } }

    /** The server's packs (not the local recent one), in the order they were stored. */
    override fun getPackIds(): Array<String> =
        strings("SELECT pack_id FROM sticker_packs WHERE is_local = 0 ORDER BY row_id").toTypedArray()

    /** A pack is available when its row and at least one of its stickers are stored. */
    override fun isPackAvailable(packId: String): Boolean = read(
        "SELECT COUNT(*) FROM sticker_packs WHERE pack_id = ? AND EXISTS (SELECT 1 FROM stickers WHERE pack_id = ?)",
        packId, packId
    ) { it.moveToFirst() && it.getInt(0) > 0 }

    /**
     * Columns are read by index in SELECT order; is_local is stored as an integer, and any nonzero
     * value reads as true.
     */
    override fun getPack(packId: String): StickerPackEntity? = read(
        "SELECT row_id, pack_id, cover_id, title, description, is_local FROM sticker_packs WHERE pack_id = ?", packId
    ) {
        // No row for the id gives null rather than an exception.
        if (!it.moveToFirst()) null
        else StickerPackEntity(it.getLong(0), it.getString(1), it.getString(2), it.getString(3), it.getString(4), it.getInt(5) != 0)
    }

    /**
     * OR REPLACE deletes any row clashing on row_id or on the UNIQUE pack_id before inserting.
     * Boolean isLocal is bound as 1 or 0.
     */
    override fun insertPack(pack: StickerPackEntity) {
        write(
            "INSERT OR REPLACE INTO sticker_packs (row_id, pack_id, cover_id, title, description, is_local) VALUES (?, ?, ?, ?, ?, ?)",
            pack.rowId, pack.id, pack.coverId, pack.title, pack.description, pack.isLocal
        )
    }

    /**
     * Only the pack row goes; its stickers and order entry are removed separately, by
     * deleteStickers and clearPackOrder.
     */
    override fun deletePack(packId: String) {
        write("DELETE FROM sticker_packs WHERE pack_id = ?", packId)
    }

    /**
     * Stickers come in ascending position, so the list order is the display order.
     */
    override fun getStickers(packId: String): List<StickerEntity> = read(
        "SELECT sticker_id, pack_id, original_pack_id, text, position, added_timestamp FROM stickers WHERE pack_id = ? ORDER BY position",
        packId
    ) {
        buildList {
            while (it.moveToNext()) {
                // The isNull check keeps a missing timestamp null, since getLong would read it as
                // 0.
                add(StickerEntity(it.getString(0), it.getString(1), it.getString(2), it.getString(3), it.getInt(4),
                    if (it.isNull(5)) null else it.getLong(5)))
            }
        }
    }

    /**
     * The key is (pack_id, sticker_id), so one sticker may sit in several packs; only the same
     * pair is replaced.
     */
    override fun insertSticker(sticker: StickerEntity) {
        write(
            "INSERT OR REPLACE INTO stickers (sticker_id, pack_id, original_pack_id, text, position, added_timestamp) VALUES (?, ?, ?, ?, ?, ?)",
            sticker.id, sticker.packId, sticker.originalPackId, sticker.text, sticker.position, sticker.addedTimestamp
        )
    }

    override fun deleteStickers(packId: String) {
        write("DELETE FROM stickers WHERE pack_id = ?", packId)
    }

    /** The set's own pack when stored, else any pack holding the sticker (the recent one). */
    override fun findPackId(stickerId: String, setId: String): String? = read(
        "SELECT pack_id FROM stickers WHERE sticker_id = ? AND original_pack_id = ? ORDER BY pack_id = original_pack_id DESC LIMIT 1",
        stickerId, setId
    ) { if (it.moveToFirst()) it.getString(0) else null }

    /**
     * Packs never given a position by insertPackOrder are absent from this array.
     */
    override fun getPackOrder(): Array<String> = strings("SELECT pack_id FROM sticker_pack_order ORDER BY position").toTypedArray()

    /**
     * pack_id is the key, so each pack holds at most one position and a repeat overwrites it.
     */
    override fun insertPackOrder(packId: String, position: Int) {
        write("INSERT OR REPLACE INTO sticker_pack_order (pack_id, position) VALUES (?, ?)", packId, position)
    }

    override fun clearPackOrder() {
        write("DELETE FROM sticker_pack_order")
    }

    /**
     * Reads the first column of every row, in the query's order; no rows gives an empty list.
     */
    private fun strings(sql: String): List<String> = read(sql) { buildList { while (it.moveToNext()) add(it.getString(0)) } }

    /**
     * The block must finish with the cursor inside the call; it is closed as soon as the block
     * returns.
     */
    private fun <T> read(sql: String, vararg args: Any?, block: (Cursor) -> T): T {
        // The pooled query is sized to the argument count, so the SQL's placeholders must match
        // args.
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        bind(statement, *args)
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            return block(cursor)
        } finally {
            // The finally block frees the cursor and returns the statement to the pool even when
            // the block throws.
            cursor.close()
            statement.release()
        }
    }

    /**
     * Returns the number of rows changed; use closes the compiled statement afterwards.
     */
    private fun write(sql: String, vararg args: Any?): Int = transaction {
        database.compileStatement(sql).use { statement ->
            bind(statement, *args)
            statement.executeUpdateDelete()
        }
    }

    private fun <T> transaction(block: () -> T): T {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // Success is marked only after the block returns, so a throw makes endTransaction roll
            // the work back.
            return block().also { database.setTransactionSuccessful() }
        } finally {
            database.endTransaction()
        }
    }

    /**
     * SQLite placeholders are 1-based, hence i + 1; a value of any type other than the four
     * handled raises IllegalStateException.
     */
    private fun bind(program: SupportSQLiteProgram, vararg args: Any?) {
        args.forEachIndexed { i, value ->
            when (value) {
                null -> program.bindNull(i + 1)
                is String -> program.bindString(i + 1, value)
                is Boolean -> program.bindLong(i + 1, if (value) 1L else 0L)
                is Number -> program.bindLong(i + 1, value.toLong())
                else -> error("Cannot bind $value")
            }
        }
    }

    companion object {
        /** The tables this DAO reads and writes, as the database creates them. */
        @JvmField
        val TABLES = listOf(
            "CREATE TABLE IF NOT EXISTS sticker_packs (row_id INTEGER PRIMARY KEY AUTOINCREMENT, pack_id TEXT NOT NULL UNIQUE, " +
                "cover_id TEXT, title TEXT NOT NULL, description TEXT, is_local INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS stickers (sticker_id TEXT NOT NULL, pack_id TEXT NOT NULL, original_pack_id TEXT NOT NULL, " +
                "text TEXT, position INTEGER NOT NULL, added_timestamp INTEGER, PRIMARY KEY (pack_id, sticker_id))",
            "CREATE TABLE IF NOT EXISTS sticker_pack_order (pack_id TEXT PRIMARY KEY NOT NULL, position INTEGER NOT NULL)",
        )
    }
}
