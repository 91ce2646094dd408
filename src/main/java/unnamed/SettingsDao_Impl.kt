/*
 * Runs the settings DAO's SQL by hand on a RoomDatabase. Reads go through read, which runs a SQL
 * string that takes no arguments and lets a block map the cursor. Writes go through write, which
 * binds arguments and runs one statement in its own transaction. The profile is the single
 * personal_info row with row_id 1, joined in memory with all personal_organizations rows. Privacy
 * options are rows keyed by name, and presets come back in position order.
 */
package unnamed

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.yandex.messaging.core.net.entities.PrivacyBucket
import com.yandex.messaging.core.net.entities.UserStatusPresetData
import com.yandex.messaging.domain.statuses.CustomStatusPreset
import com.yandex.messaging.internal.storage.UserProfile

/**
 * What Room generates for [SettingsDao] (MessagingDatabase.settingsDao): the user's own profile (one row) with its
 * organizations, the privacy options by name, the status presets in stored order.
 */
class SettingsDao_Impl(private val database: RoomDatabase) : SettingsDao() {

    /**
     * Runs two separate queries: organizations first, then profile row 1. With no row 1 the
     * organizations are dropped and null is returned.
     */
    override fun getPersonalInfo(): UserProfile? {
        val organizations = read(
            "SELECT organization_id, organization_name, registration_status, is_public, disabled, is_guest, rights " +
                "FROM personal_organizations ORDER BY organization_id"
        ) { cursor ->
            buildList {
                // Column indexes follow the SELECT list. An integer flag is true for any nonzero
                // value, so 2 reads as true.
                while (cursor.moveToNext()) add(UserProfile.Organization.fromEntity(OrganizationEntity(
                    cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3) != 0,
                    cursor.getInt(4) != 0, cursor.getInt(5) != 0, cursor.getLong(6),
                )))
            }
        }
        return read(
            "SELECT user_id, version, avatar_url, display_name, nickname, phone, registration_status, is_empty, " +
                "is_corporate, is_onboarded, needs_migration_onboarding FROM personal_info WHERE row_id = 1"
        ) { cursor ->
            if (!cursor.moveToFirst()) return@read null
            // Arguments follow the SELECT's columns, index 0 to 10, with the organizations last,
            // so reordering the SELECT means reordering these reads.
            UserProfile(
                cursor.getString(0), cursor.getLong(1), cursor.getString(2), cursor.getString(3), cursor.getString(4),
                cursor.getString(5), cursor.getString(6), cursor.getInt(7) != 0, cursor.getInt(8) != 0,
                cursor.getInt(9) != 0, cursor.getInt(10) != 0, organizations.toTypedArray(),
            )
        }
    }

    /**
     * Each row is applied to one Value by its name. An empty table gives a bucket around an
     * untouched Value.
     */
    override fun getPrivacyBucket(): PrivacyBucket = read("SELECT name, value FROM privacy") { cursor ->
        val value = PrivacyBucket.Value()
        while (cursor.moveToNext()) PrivacyBucket.setValue(value, cursor.getString(0), cursor.getInt(1))
        PrivacyBucket(value)
    }

    /**
     * Rows are sorted by their position key, so the order written to status_presets is the order
     * returned.
     */
    override fun getStatusPresets(): Array<CustomStatusPreset> =
        read("SELECT availability, notification_mode, emoji, text FROM status_presets ORDER BY position") { cursor ->
            buildList {
                while (cursor.moveToNext()) add(CustomStatusPreset(UserStatusPresetData(
                    cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3),
                )))
            }.toTypedArray()
        }

    /**
     * The block must finish with the cursor inside it. The cursor is closed and the statement
     * released once the block returns or throws, so the result must not keep the cursor.
     */
    private fun <T> read(sql: String, block: (Cursor) -> T): T {
        val statement = RoomSQLiteQuery.acquire(sql, 0)
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            return block(cursor)
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * Each non-null option is its own write and so its own transaction. Because name is the
     * privacy key, INSERT OR REPLACE overwrites that option's row: calls 1 over a stored 0 leaves
     * one calls row holding 1.
     */
    override fun savePrivacy(bucket: PrivacyBucket) = with(bucket.value) {
        listOf("calls" to calls, "invites" to invites, "online_status" to onlineStatus, "private_chats" to privateChats,
            "search" to search).forEach { (name, option) ->
            if (option != null) write("INSERT OR REPLACE INTO privacy (name, value) VALUES (?, ?)", name, option)
        }
    }

    /**
     * The insert takes effect only when row 1 is missing; an existing row keeps its version and
     * flags. The update then sets the guid, and COALESCE keeps the stored name when displayName is
     * null.
     */
    override fun saveIdentity(userId: String, displayName: String?) {
        write(
            "INSERT OR IGNORE INTO personal_info (row_id, user_id, version, display_name, registration_status, is_empty, " +
                "is_corporate, is_onboarded, needs_migration_onboarding) VALUES (1, ?, 0, '', '', 0, 0, 0, 0)",
            userId,
        )
        write("UPDATE personal_info SET user_id = ?, display_name = COALESCE(?, display_name) WHERE row_id = 1", userId, displayName)
    }

    override fun getProfileVersion(): Long =
        read("SELECT version FROM personal_info WHERE row_id = 1") { if (it.moveToFirst()) it.getLong(0) else 0L }

    /**
     * With no row 1 the update matches nothing and the version is not stored.
     */
    override fun setProfileVersion(version: Long) {
        write("UPDATE personal_info SET version = ? WHERE row_id = 1", version)
    }

    /**
     * The column name comes only from the enum. With no WHERE clause the update sets that column
     * on every revisions row, and changes nothing when the table is empty.
     */
    override fun setRevision(revision: Revision, value: Long) {
        write("UPDATE revisions SET ${revision.column} = ?", value)
    }

    /**
     * setTransactionSuccessful is reached only when the statement ran without throwing, so
     * endTransaction commits in that case and rolls back otherwise.
     */
    private fun write(sql: String, vararg args: Any?) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            database.compileStatement(sql).use { statement ->
                TaskDao_Impl.bind(statement, *args)
                statement.executeUpdateDelete()
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    companion object {
        /** The tables this DAO reads, as the database creates them. */
        val TABLES = listOf(
            "CREATE TABLE IF NOT EXISTS personal_info (row_id INTEGER PRIMARY KEY NOT NULL, user_id TEXT NOT NULL, " +
                "version INTEGER NOT NULL, avatar_url TEXT, display_name TEXT NOT NULL, nickname TEXT, phone TEXT, " +
                "registration_status TEXT NOT NULL, is_empty INTEGER NOT NULL, is_corporate INTEGER NOT NULL, " +
                "is_onboarded INTEGER NOT NULL, needs_migration_onboarding INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS personal_organizations (organization_id INTEGER PRIMARY KEY NOT NULL, " +
                "organization_name TEXT NOT NULL, registration_status TEXT NOT NULL, is_public INTEGER NOT NULL, " +
                "disabled INTEGER NOT NULL, is_guest INTEGER NOT NULL, rights INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS privacy (name TEXT PRIMARY KEY NOT NULL, value INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS status_presets (position INTEGER PRIMARY KEY NOT NULL, availability INTEGER NOT NULL, " +
                "notification_mode INTEGER NOT NULL, emoji TEXT NOT NULL, text TEXT NOT NULL)",
        )
    }
}
