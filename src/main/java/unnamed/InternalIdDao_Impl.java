/*
 * Room DAO over the internal_id table. selectAll returns a raw cursor, currentInternalId reads
 * next_internal_id from the first row, and updateNextInternalId overwrites that column in every
 * row inside a transaction. The shared update statement is acquired and released around each write
 * so one compiled statement is reused across calls.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class InternalIdDao_Impl extends InternalIdDao {
    private final RoomDatabase database;
    private final SharedSQLiteStatement updateStatement;

    public InternalIdDao_Impl(RoomDatabase database) {
        this.database = database;
        this.updateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE internal_id SET next_internal_id = ?";
            }
        };
    }

    /**
     * Returns the immutable empty list; adding to it throws.
     */
    public static List<Class<?>> emptyTypeList() {
        return Collections.emptyList();
    }

    @Override
    public Cursor selectAll() {
        // The returned cursor belongs to the caller, who must close it.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM internal_id", 0);
        return this.database.query(statement);
    }

    @Override
    public int updateNextInternalId(long nextInternalId) {
        // Guards against running this blocking write inside a suspending Room transaction on this
        // thread.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement updateStmt = this.updateStatement.acquire();
        updateStmt.bindLong(1, nextInternalId);
        try {
            // endTransaction always runs; the write commits only if setTransactionSuccessful was
            // reached. The outer finally releases the statement even when beginTransaction throws.
            this.database.beginTransaction();
            try {
                // With no WHERE clause every row is updated; the count is 0 when the table is
                // empty.
                int updatedRows = updateStmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
                return updatedRows;
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.updateStatement.release(updateStmt);
        }
    }

    @Override
    public Long currentInternalId() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT next_internal_id FROM internal_id", 0);
        this.database.assertNotSuspendingTransaction();
        Long result = null;
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Yields null when the table has no rows or the first row's column is NULL; any rows
            // after the first are ignored.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                result = Long.valueOf(cursor.getLong(0));
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
