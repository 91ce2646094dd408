/*
 * Room-style data access object over the revisions table, which stores sync bookkeeping values,
 * one per column. Every setter follows the same pattern: acquire a prepared UPDATE from its
 * SharedSQLiteStatement, bind the value, run the statement inside a transaction and return the
 * number of rows changed. Every getter runs a pooled single-column SELECT and reads only the first
 * row. The UPDATE statements have no WHERE clause, so they change every row. None of them inserts
 * a row, so on an empty table the setters return 0 and the getters fall back to 0 or null. All
 * statements share the single RoomDatabase field.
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

/**
 * Each method touches exactly the column in its SQL string, and that column is what pairs a read
 * with a write. For example, countBucketsUpTo writes buckets_last_version and getHistoryVersion
 * reads it back, so pair methods by column rather than by name.
 */
public final class RevisionsDao implements SyncVersionStore {
    private final RoomDatabase __db;
    /**
     * There is one reusable statement per column. SharedSQLiteStatement hands out its compiled
     * statement on acquire and takes it back on release, so every acquire must be matched by a
     * release, as the finally blocks in the setters do.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetBootstrapVersion;
    private final SharedSQLiteStatement __preparedStmtOfSetBucketsVersion;
    private final SharedSQLiteStatement __preparedStmtOfSetContactsVersion;
    private final SharedSQLiteStatement __preparedStmtOfSetLastMessageTimestamp;
    private final SharedSQLiteStatement __preparedStmtOfSetLastThreadMessageTimestamp;
    private final SharedSQLiteStatement __preparedStmtOfSetMaxRoleVersion;
    private final SharedSQLiteStatement __preparedStmtOfSetMaxHistoryVersion;
    private final SharedSQLiteStatement __preparedStmtOfSetCacheOwner;
    private final SharedSQLiteStatement __preparedStmtOfSetWorkspaceVersion;

    /**
     * All nine statements are created here. createQuery only supplies the SQL text, and
     * SharedSQLiteStatement compiles that text when the statement is acquired.
     */
    public RevisionsDao(final RoomDatabase __db) {
        this.__db = __db;
        this.__preparedStmtOfSetBootstrapVersion = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With no WHERE clause, this sets bootstrap_last_version on every row of
                // revisions; the other eight statements behave the same way for their own columns.
                return "UPDATE revisions SET bootstrap_last_version = ?";
            }
        };
        this.__preparedStmtOfSetBucketsVersion = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE revisions SET buckets_last_version = ?";
            }
        };
        this.__preparedStmtOfSetContactsVersion = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE revisions SET contacts_last_version = ?";
            }
        };
        this.__preparedStmtOfSetLastMessageTimestamp = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE revisions SET last_message_timestamp = ?";
            }
        };
        this.__preparedStmtOfSetLastThreadMessageTimestamp = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE revisions SET last_thread_message_timestamp = ?";
            }
        };
        this.__preparedStmtOfSetMaxRoleVersion = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE revisions SET max_role_version = ?";
            }
        };
        this.__preparedStmtOfSetMaxHistoryVersion = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE revisions SET max_history_version = ?";
            }
        };
        this.__preparedStmtOfSetCacheOwner = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE revisions SET cache_owner = ?";
            }
        };
        this.__preparedStmtOfSetWorkspaceVersion = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE revisions SET workspace_version = ?";
            }
        };
    }

    /**
     * Returns an immutable empty list.
     */
    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }

    /**
     * Writes value into max_history_version and returns the statement's executeUpdateDelete().
     */
    @Override
    public int countHistoryUpTo(final long value) {
        // Room throws here if this blocking call is made from inside a suspending transaction, and
        // this check runs before any statement is acquired.
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = this.__preparedStmtOfSetMaxHistoryVersion.acquire();
        // Index 1 is the single ? placeholder, and it is bound before the transaction starts.
        // Example: on a one-row table, countHistoryUpTo(7) sets max_history_version to 7 and
        // returns 1; getRolesVersion then reads back 7.
        statement.bindLong(1, value);
        try {
            this.__db.beginTransaction();
            try {
                final int count = statement.executeUpdateDelete();
                // setTransactionSuccessful runs only when executeUpdateDelete returns normally.
                // endTransaction runs in the finally block either way, and the statement is
                // released afterwards.
                this.__db.setTransactionSuccessful();
                return count;
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfSetMaxHistoryVersion.release(statement);
        }
    }

    @Override
    public long getHistoryVersion() {
        // Reads buckets_last_version, the column that countBucketsUpTo writes. The argument count
        // of 0 means the pooled query has no bindings.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT buckets_last_version FROM revisions", 0);
        this.__db.assertNotSuspendingTransaction();
        // The null argument means no cancellation signal is attached to the query.
        final Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            long result;
            // moveToFirst returns false on an empty table, which gives 0L. When there are several
            // rows, only the first is read.
            if (cursor.moveToFirst()) {
                result = cursor.getLong(0);
            } else {
                result = 0L;
            }
            return result;
        } finally {
            // Closes the cursor and then returns the query to its pool, even if reading threw an
            // exception; the query must not be used after release.
            cursor.close();
            query.release();
        }
    }

    @Override
    public long getBucketsVersion() {
        // Reads bootstrap_last_version, the column that countBootstrapUpTo writes.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT bootstrap_last_version FROM revisions", 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            long result;
            if (cursor.moveToFirst()) {
                result = cursor.getLong(0);
            } else {
                result = 0L;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int countBucketsUpTo(final long value) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = this.__preparedStmtOfSetBucketsVersion.acquire();
        // Example: countBucketsUpTo(42) on a one-row table sets buckets_last_version to 42 and
        // returns 1. On an empty table it returns 0 and inserts nothing.
        statement.bindLong(1, value);
        try {
            this.__db.beginTransaction();
            try {
                // The count covers every row the unconditional UPDATE matched, which is all rows
                // in revisions.
                final int count = statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
                return count;
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfSetBucketsVersion.release(statement);
        }
    }

    @Override
    public long getBootstrapVersion() {
        // Reads max_role_version, the column that countRolesUpTo writes.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT max_role_version FROM revisions", 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            long result;
            if (cursor.moveToFirst()) {
                result = cursor.getLong(0);
            } else {
                result = 0L;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public String getCacheOwner() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT cache_owner FROM revisions", 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            String owner;
            // The isNull check returns an unset cache_owner as null instead of reading it as a
            // string. An empty table also gives null.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                owner = cursor.getString(0);
            } else {
                owner = null;
            }
            return owner;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public long getContactsVersion() {
        // Reads last_message_timestamp, the column that countMessagesUpTo writes.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT last_message_timestamp FROM revisions", 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            long result;
            if (cursor.moveToFirst()) {
                result = cursor.getLong(0);
            } else {
                result = 0L;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int countChatsUpTo(final long value) {
        this.__db.assertNotSuspendingTransaction();
        // Writes last_thread_message_timestamp, which getLastUpdateTime reads back.
        final SupportSQLiteStatement statement = this.__preparedStmtOfSetLastThreadMessageTimestamp.acquire();
        statement.bindLong(1, value);
        try {
            this.__db.beginTransaction();
            try {
                final int count = statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
                return count;
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfSetLastThreadMessageTimestamp.release(statement);
        }
    }

    @Override
    public int countBootstrapUpTo(final long value) {
        this.__db.assertNotSuspendingTransaction();
        // Writes bootstrap_last_version, which getBucketsVersion reads back.
        final SupportSQLiteStatement statement = this.__preparedStmtOfSetBootstrapVersion.acquire();
        statement.bindLong(1, value);
        try {
            this.__db.beginTransaction();
            try {
                final int count = statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
                return count;
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfSetBootstrapVersion.release(statement);
        }
    }

    @Override
    public Integer getSyncOffset() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT workspace_version FROM revisions", 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            Integer value;
            // Like getCacheOwner, this returns null for an empty table or a NULL column and
            // otherwise returns the value read as an int. countVersionsUpTo writes this column.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                value = cursor.getInt(0);
            } else {
                value = null;
            }
            return value;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public long getLastUpdateTime() {
        // Reads last_thread_message_timestamp, the column that countChatsUpTo writes.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT last_thread_message_timestamp FROM revisions", 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            long result;
            if (cursor.moveToFirst()) {
                result = cursor.getLong(0);
            } else {
                result = 0L;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public long getLastSyncTime() {
        // Reads contacts_last_version, the column that countContactsUpTo writes.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT contacts_last_version FROM revisions", 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            long result;
            if (cursor.moveToFirst()) {
                result = cursor.getLong(0);
            } else {
                result = 0L;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int countMessagesUpTo(final long value) {
        this.__db.assertNotSuspendingTransaction();
        // Writes last_message_timestamp, which getContactsVersion reads back.
        final SupportSQLiteStatement statement = this.__preparedStmtOfSetLastMessageTimestamp.acquire();
        statement.bindLong(1, value);
        try {
            this.__db.beginTransaction();
            try {
                final int count = statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
                return count;
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfSetLastMessageTimestamp.release(statement);
        }
    }

    @Override
    public int countContactsUpTo(final long value) {
        this.__db.assertNotSuspendingTransaction();
        // Writes contacts_last_version, which getLastSyncTime reads back.
        final SupportSQLiteStatement statement = this.__preparedStmtOfSetContactsVersion.acquire();
        statement.bindLong(1, value);
        try {
            this.__db.beginTransaction();
            try {
                final int count = statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
                return count;
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfSetContactsVersion.release(statement);
        }
    }

    @Override
    public int countVersionsUpTo(final int value) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = this.__preparedStmtOfSetWorkspaceVersion.acquire();
        // The int parameter is widened to long for binding. getSyncOffset reads the column back
        // with getInt, so values written here stay within int range.
        statement.bindLong(1, value);
        try {
            this.__db.beginTransaction();
            try {
                final int count = statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
                return count;
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfSetWorkspaceVersion.release(statement);
        }
    }

    @Override
    public int countRolesUpTo(final long value) {
        this.__db.assertNotSuspendingTransaction();
        // Writes max_role_version, which getBootstrapVersion reads back.
        final SupportSQLiteStatement statement = this.__preparedStmtOfSetMaxRoleVersion.acquire();
        statement.bindLong(1, value);
        try {
            this.__db.beginTransaction();
            try {
                final int count = statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
                return count;
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfSetMaxRoleVersion.release(statement);
        }
    }

    @Override
    public int countForOwner(final String owner) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = this.__preparedStmtOfSetCacheOwner.acquire();
        // This is the only string-valued setter; it binds with bindString, and getCacheOwner reads
        // the value back.
        statement.bindString(1, owner);
        try {
            this.__db.beginTransaction();
            try {
                final int count = statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
                return count;
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfSetCacheOwner.release(statement);
        }
    }

    @Override
    public long getRolesVersion() {
        // Reads max_history_version, the column that countHistoryUpTo writes.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT max_history_version FROM revisions", 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            long result;
            if (cursor.moveToFirst()) {
                result = cursor.getLong(0);
            } else {
                result = 0L;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
