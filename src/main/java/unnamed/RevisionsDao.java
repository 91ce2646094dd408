package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * None of the UPDATE statements has a WHERE clause, so each write sets the column on every row of
 * revisions. Each read uses only the first row the query returns.
 */
public final class RevisionsDao implements SyncVersionStore {
    private final RoomDatabase __db;
    /**
     * Each statement is created once per DAO and shared by every call of the matching method.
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

    public RevisionsDao(final RoomDatabase __db) {
        this.__db = __db;
        this.__preparedStmtOfSetBootstrapVersion = new SharedSQLiteStatement(__db) {
            @Override
            public String e() {
                return "UPDATE revisions SET bootstrap_last_version = ?";
            }
        };
        this.__preparedStmtOfSetBucketsVersion = new SharedSQLiteStatement(__db) {
            @Override
            public String e() {
                return "UPDATE revisions SET buckets_last_version = ?";
            }
        };
        this.__preparedStmtOfSetContactsVersion = new SharedSQLiteStatement(__db) {
            @Override
            public String e() {
                return "UPDATE revisions SET contacts_last_version = ?";
            }
        };
        this.__preparedStmtOfSetLastMessageTimestamp = new SharedSQLiteStatement(__db) {
            @Override
            public String e() {
                return "UPDATE revisions SET last_message_timestamp = ?";
            }
        };
        this.__preparedStmtOfSetLastThreadMessageTimestamp = new SharedSQLiteStatement(__db) {
            @Override
            public String e() {
                return "UPDATE revisions SET last_thread_message_timestamp = ?";
            }
        };
        this.__preparedStmtOfSetMaxRoleVersion = new SharedSQLiteStatement(__db) {
            @Override
            public String e() {
                return "UPDATE revisions SET max_role_version = ?";
            }
        };
        this.__preparedStmtOfSetMaxHistoryVersion = new SharedSQLiteStatement(__db) {
            @Override
            public String e() {
                return "UPDATE revisions SET max_history_version = ?";
            }
        };
        this.__preparedStmtOfSetCacheOwner = new SharedSQLiteStatement(__db) {
            @Override
            public String e() {
                return "UPDATE revisions SET cache_owner = ?";
            }
        };
        this.__preparedStmtOfSetWorkspaceVersion = new SharedSQLiteStatement(__db) {
            @Override
            public String e() {
                return "UPDATE revisions SET workspace_version = ?";
            }
        };
    }

    /**
     * An immutable empty list; callers cannot add to it.
     */
    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }

    /**
     * Writes value into max_history_version and returns the statement's getCount().
     */
    @Override
    public int countHistoryUpTo(final long value) {
        this.__db.r0();
        final TimedCounter statement = this.__preparedStmtOfSetMaxHistoryVersion.b();
        statement.bindLong(1, value);
        try {
            this.__db.s0();
            try {
                final int count = statement.getCount();
                // T0 runs only when getCount returns normally. y0 runs in the finally block either
                // way, and the statement is handed back to h afterwards.
                this.__db.T0();
                return count;
            } finally {
                this.__db.y0();
            }
        } finally {
            this.__preparedStmtOfSetMaxHistoryVersion.h(statement);
        }
    }

    @Override
    public long getHistoryVersion() {
        final PooledQuery query = PooledQuery.acquire("SELECT buckets_last_version FROM revisions", 0);
        this.__db.r0();
        final Cursor cursor = QueryExecutor.query(this.__db, query, false, null);
        try {
            long result;
            if (cursor.moveToFirst()) {
                result = cursor.getLong(0);
            } else {
                result = 0L;
            }
            return result;
        } finally {
            // The cursor is closed before the pooled query is released.
            cursor.close();
            query.release();
        }
    }

    @Override
    public long getBucketsVersion() {
        final PooledQuery query = PooledQuery.acquire("SELECT bootstrap_last_version FROM revisions", 0);
        this.__db.r0();
        final Cursor cursor = QueryExecutor.query(this.__db, query, false, null);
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
        this.__db.r0();
        final TimedCounter statement = this.__preparedStmtOfSetBucketsVersion.b();
        statement.bindLong(1, value);
        try {
            this.__db.s0();
            try {
                final int count = statement.getCount();
                this.__db.T0();
                return count;
            } finally {
                this.__db.y0();
            }
        } finally {
            this.__preparedStmtOfSetBucketsVersion.h(statement);
        }
    }

    @Override
    public long getBootstrapVersion() {
        final PooledQuery query = PooledQuery.acquire("SELECT max_role_version FROM revisions", 0);
        this.__db.r0();
        final Cursor cursor = QueryExecutor.query(this.__db, query, false, null);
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
        final PooledQuery query = PooledQuery.acquire("SELECT cache_owner FROM revisions", 0);
        this.__db.r0();
        final Cursor cursor = QueryExecutor.query(this.__db, query, false, null);
        try {
            String owner;
            // isNull is checked before the read so that a NULL column yields null.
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
        final PooledQuery query = PooledQuery.acquire("SELECT last_message_timestamp FROM revisions", 0);
        this.__db.r0();
        final Cursor cursor = QueryExecutor.query(this.__db, query, false, null);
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
        this.__db.r0();
        final TimedCounter statement = this.__preparedStmtOfSetLastThreadMessageTimestamp.b();
        statement.bindLong(1, value);
        try {
            this.__db.s0();
            try {
                final int count = statement.getCount();
                this.__db.T0();
                return count;
            } finally {
                this.__db.y0();
            }
        } finally {
            this.__preparedStmtOfSetLastThreadMessageTimestamp.h(statement);
        }
    }

    @Override
    public int countBootstrapUpTo(final long value) {
        this.__db.r0();
        final TimedCounter statement = this.__preparedStmtOfSetBootstrapVersion.b();
        statement.bindLong(1, value);
        try {
            this.__db.s0();
            try {
                final int count = statement.getCount();
                this.__db.T0();
                return count;
            } finally {
                this.__db.y0();
            }
        } finally {
            this.__preparedStmtOfSetBootstrapVersion.h(statement);
        }
    }

    @Override
    public Integer getSyncOffset() {
        final PooledQuery query = PooledQuery.acquire("SELECT workspace_version FROM revisions", 0);
        this.__db.r0();
        final Cursor cursor = QueryExecutor.query(this.__db, query, false, null);
        try {
            Integer value;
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
        final PooledQuery query = PooledQuery.acquire("SELECT last_thread_message_timestamp FROM revisions", 0);
        this.__db.r0();
        final Cursor cursor = QueryExecutor.query(this.__db, query, false, null);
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
        final PooledQuery query = PooledQuery.acquire("SELECT contacts_last_version FROM revisions", 0);
        this.__db.r0();
        final Cursor cursor = QueryExecutor.query(this.__db, query, false, null);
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
        this.__db.r0();
        final TimedCounter statement = this.__preparedStmtOfSetLastMessageTimestamp.b();
        statement.bindLong(1, value);
        try {
            this.__db.s0();
            try {
                final int count = statement.getCount();
                this.__db.T0();
                return count;
            } finally {
                this.__db.y0();
            }
        } finally {
            this.__preparedStmtOfSetLastMessageTimestamp.h(statement);
        }
    }

    @Override
    public int countContactsUpTo(final long value) {
        this.__db.r0();
        final TimedCounter statement = this.__preparedStmtOfSetContactsVersion.b();
        statement.bindLong(1, value);
        try {
            this.__db.s0();
            try {
                final int count = statement.getCount();
                this.__db.T0();
                return count;
            } finally {
                this.__db.y0();
            }
        } finally {
            this.__preparedStmtOfSetContactsVersion.h(statement);
        }
    }

    @Override
    public int countVersionsUpTo(final int value) {
        this.__db.r0();
        final TimedCounter statement = this.__preparedStmtOfSetWorkspaceVersion.b();
        statement.bindLong(1, value);
        try {
            this.__db.s0();
            try {
                final int count = statement.getCount();
                this.__db.T0();
                return count;
            } finally {
                this.__db.y0();
            }
        } finally {
            this.__preparedStmtOfSetWorkspaceVersion.h(statement);
        }
    }

    @Override
    public int countRolesUpTo(final long value) {
        this.__db.r0();
        final TimedCounter statement = this.__preparedStmtOfSetMaxRoleVersion.b();
        statement.bindLong(1, value);
        try {
            this.__db.s0();
            try {
                final int count = statement.getCount();
                this.__db.T0();
                return count;
            } finally {
                this.__db.y0();
            }
        } finally {
            this.__preparedStmtOfSetMaxRoleVersion.h(statement);
        }
    }

    @Override
    public int countForOwner(final String owner) {
        this.__db.r0();
        final TimedCounter statement = this.__preparedStmtOfSetCacheOwner.b();
        statement.bindString(1, owner);
        try {
            this.__db.s0();
            try {
                final int count = statement.getCount();
                this.__db.T0();
                return count;
            } finally {
                this.__db.y0();
            }
        } finally {
            this.__preparedStmtOfSetCacheOwner.h(statement);
        }
    }

    @Override
    public long getRolesVersion() {
        final PooledQuery query = PooledQuery.acquire("SELECT max_history_version FROM revisions", 0);
        this.__db.r0();
        final Cursor cursor = QueryExecutor.query(this.__db, query, false, null);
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
