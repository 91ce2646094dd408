/*
 * Reads users' organization rows, their contact fields and device contacts by phone id, all
 * through read, which binds the arguments, runs the query, maps the cursor and then closes cursor
 * and statement. users turns the shared USER column list into OrganizationUser rows, so its column
 * indexes must follow that SELECT's order. TABLES holds the schema these queries rely on.
 */
package unnamed

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query

/**
 * What Room generates for [ContactDao]: the users' rows in their organizations (organization_users), their contact
 * fields there (contact_fields, in the order stored) and the device contacts by phone id (device_contacts).
 */
class ContactDao_Impl(private val database: RoomDatabase) : ContactDao() {

    /**
     * The primary key (user_id, organization_id) allows at most one row, so the list is empty or
     * holds one entry.
     */
    override fun findUserInOrganization(userId: String, organizationId: Long): List<OrganizationUser> =
        users("$USER WHERE user_id = ? AND organization_id = ?", userId, organizationId)

    /**
     * Ordered by organization id, so one user's rows come back in a stable order.
     */
    override fun findUsers(userId: String): List<OrganizationUser> = users("$USER WHERE user_id = ? ORDER BY organization_id", userId)

    override fun findContactInfo(userId: String, organizationId: Long): List<ContactField> = read(
        "SELECT type, value FROM contact_fields WHERE user_id = ? AND organization_id = ? ORDER BY rowid", userId, organizationId,
    ) { buildList { while (it.moveToNext()) add(ContactField(it.getString(0), it.getString(1))) } }

    override fun getByPhoneId(phoneId: String): DeviceContact? = read(
        "SELECT contact_name, last_contacted_time, user_id, display_name FROM device_contacts WHERE phone_id = ?", phoneId,
    ) {
        // An unknown phone id gives null instead of a cursor read error.
        if (!it.moveToFirst()) return@read null
        // last_contacted_time is nullable; getLong would read NULL as 0, hence the isNull check.
        DeviceContact(it.getString(0), if (it.isNull(1)) null else it.getLong(1), it.getString(2), it.getString(3))
    }

    private fun users(sql: String, vararg args: Any?): List<OrganizationUser> = read(sql, *args) {
        buildList {
            while (it.moveToNext()) {
                // Indexes follow USER's column order; is_bot and is_admin are integers, and any
                // nonzero value reads as true.
                add(OrganizationUser(it.getLong(0), it.getString(1), it.getString(2), it.getString(3), it.getString(4),
                    it.getInt(5) != 0, it.getInt(6) != 0))
            }
        }
    }

    private fun <T> read(sql: String, vararg args: Any?, block: (Cursor) -> T): T {
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        TaskDao_Impl.bind(statement, *args)
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            return block(cursor)
        } finally {
            // Runs in finally, so the cursor and pooled statement are freed even when block
            // throws.
            cursor.close()
            statement.release()
        }
    }

    companion object {
        private const val USER = "SELECT organization_id, organization_name, login, avatar, department, is_bot, is_admin " +
            "FROM organization_users"

        /** The tables this DAO reads, as the database creates them ([ContactsRepository_Impl] splits contacts by the first). */
        @JvmField
        val TABLES = listOf(
            "CREATE TABLE IF NOT EXISTS organization_users (user_id TEXT NOT NULL, organization_id INTEGER NOT NULL, " +
                "organization_name TEXT, login TEXT, avatar TEXT, department TEXT, is_bot INTEGER NOT NULL DEFAULT 0, " +
                "is_admin INTEGER NOT NULL DEFAULT 0, PRIMARY KEY (user_id, organization_id))",
            "CREATE TABLE IF NOT EXISTS contact_fields (user_id TEXT NOT NULL, organization_id INTEGER NOT NULL, " +
                "type TEXT NOT NULL, value TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS device_contacts (phone_id TEXT PRIMARY KEY NOT NULL, contact_name TEXT, " +
                "last_contacted_time INTEGER, user_id TEXT, display_name TEXT)",
        )
    }
}
