/*
 * Maps contact and user rows to results through helpers. read runs a query and closes its cursor,
 * while string and exists take one value or test for a row. insert and write change contacts
 * inside transaction, and query hands back an open cursor. The lists combine CONTACTS or ORG_USERS
 * with the PERSONAL and MATCHES conditions; each row is a user id and a resolved name, sorted
 * case-insensitively. Only the contacts table is written; users, organization_users and
 * device_contacts are only read.
 */
package unnamed

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query

/**
 * What Room generates for [ContactsRepository]: the address-book contacts bound to users (contacts: contact id,
 * lookup key, the name shown for the user), over the users' own names (UserInfoDao_Impl's users table: user_guid,
 * display_name, avatar_url, is_registered). The contact lists are cursors of user_id rows ([ContactCursor]) ordered
 * by the shown name, else the user's name: the personal ones are the contacts in no organization, an organization's
 * are its users ([ContactDao_Impl]'s organization_users); a search keeps the rows whose name holds the query.
 */
class ContactsRepository_Impl(private val database: RoomDatabase) : ContactsRepository {

    /**
     * The LEFT JOIN keeps users without a contact: their name falls back to display_name,
     * isContact is false, and contactId and lookupKey are null. A contact whose user has no users
     * row gives null.
     */
    override fun findUserInfo(userId: String): MessengerUserInfo? = read(
        "SELECT u.user_guid, IFNULL(c.shown_name, u.display_name), u.avatar_url, u.is_registered, c.user_id IS NOT NULL, " +
            "c.contact_id, c.lookup_id FROM users u LEFT JOIN contacts c ON c.user_id = u.user_guid WHERE u.user_guid = ?",
        userId,
    ) {
        if (!it.moveToFirst()) return@read null
        MessengerUserInfo(
            userGuid = it.getString(0),
            displayName = it.getString(1),
            avatarUrl = it.getString(2),
            isRegistered = it.getInt(3) != 0,
            isContact = it.getInt(4) != 0,
            contactId = if (it.isNull(5)) null else it.getLong(5),
            lookupKey = it.getString(6),
        )
    }

    override fun findContact(userId: String): ContactEntity.StoredContact? =
        read("SELECT user_id, contact_id, lookup_id, shown_name FROM contacts WHERE user_id = ?", userId) {
            // contact_id is nullable; longOrNull keeps a missing id null instead of 0.
            if (it.moveToFirst()) ContactEntity.StoredContact(it.getString(0), longOrNull(it, 1), it.getString(2), it.getString(3)) else null
        }

    override fun updateContact(entity: ContactEntity.NewContact) {
        // UPDATE matches nothing for a user without a contacts row, so no row is created here.
        updateContactBinding(entity.contactId, entity.lookupId, entity.shownName, entity.userId)
    }

    /**
     * Returns rows changed: 1 when the user has a contact, 0 otherwise.
     */
    override fun updateShownName(userId: String, shownName: String): Int =
        write("UPDATE contacts SET shown_name = ? WHERE user_id = ?", shownName, userId)

    /** The contact bound to the user whose device contact has the phone id. */
    override fun findPhoneContact(phoneId: String): ContactEntity.PhoneContact? = read(
        "SELECT d.phone_id, c.contact_id, c.lookup_id, c.shown_name FROM device_contacts d " +
            "JOIN contacts c ON c.user_id = d.user_id WHERE d.phone_id = ?",
        phoneId,
    ) { if (it.moveToFirst()) ContactEntity.PhoneContact(it.getString(0), longOrNull(it, 1), it.getString(2), it.getString(3)) else null }

    /**
     * Null both for an unknown user and for a NULL display_name.
     */
    override fun findUserName(userId: String): String? = string("SELECT display_name FROM users WHERE user_guid = ?", userId)

    override fun findShownName(userId: String): String? = string("SELECT shown_name FROM contacts WHERE user_id = ?", userId)

    /**
     * Looks in users; containsContact below looks in contacts.
     */
    override fun containsUser(userId: String): Boolean = exists("SELECT 1 FROM users WHERE user_guid = ?", userId)

    /** Stores the contact, replacing the user's one; the row id. */
    override fun insert(entity: ContactEntity): Long =
        insert("INSERT OR REPLACE", entity.userId, entity.contactId, entity.lookupId, entity.shownName)

    override fun containsContact(userId: String): Boolean = exists("SELECT 1 FROM contacts WHERE user_id = ?", userId)

    override fun findLookupId(userId: String): String? = string("SELECT lookup_id FROM contacts WHERE user_id = ?", userId)

    /**
     * False both for a user without a contact and for one whose lookup_id is NULL.
     */
    override fun hasLookupId(userId: String): Boolean =
        exists("SELECT 1 FROM contacts WHERE user_id = ? AND lookup_id IS NOT NULL", userId)

    override fun hasShownName(userId: String): Boolean =
        exists("SELECT 1 FROM contacts WHERE user_id = ? AND shown_name IS NOT NULL", userId)

    /**
     * All three fields are overwritten, so a null argument clears the stored value.
     */
    override fun updateContactBinding(contactId: Long?, lookupId: String?, shownName: String?, userId: String): Int =
        write("UPDATE contacts SET contact_id = ?, lookup_id = ?, shown_name = ? WHERE user_id = ?", contactId, lookupId, shownName, userId)

    /** Stores the contact unless the user has one; the row id, or -1 when it was kept. */
    override fun insertContact(entity: ContactEntity.NewContact): Long =
        insert("INSERT OR IGNORE", entity.userId, entity.contactId, entity.lookupId, entity.shownName)

    /**
     * PERSONAL drops a contact whose user is in any organization. NOCASE folds ASCII letters only,
     * and rows with a null name sort first.
     */
    override fun queryPersonalContacts(): Cursor = query("$CONTACTS WHERE $PERSONAL ORDER BY name COLLATE NOCASE")

    /**
     * Lists every user of the organization, contact or not; without a contact or users row, name
     * falls back or ends up null.
     */
    override fun queryOrgContacts(organizationId: Long): Cursor =
        query("$ORG_USERS WHERE o.organization_id = ? ORDER BY name COLLATE NOCASE", organizationId)

    /**
     * Example: the query "an" matches "Anna" and "Ivan"; LIKE ignores case for ASCII letters only.
     */
    override fun searchPersonalContacts(query: String): Cursor =
        query("$CONTACTS WHERE $PERSONAL AND $MATCHES ORDER BY name COLLATE NOCASE", query)

    override fun searchOrgContacts(organizationId: Long, query: String): Cursor =
        query("$ORG_USERS WHERE o.organization_id = ? AND $MATCHES ORDER BY name COLLATE NOCASE", organizationId, query)

    /**
     * Unlike the personal list, contacts of organization users are included.
     */
    override fun queryAllContacts(): Cursor = query("$CONTACTS ORDER BY name COLLATE NOCASE")

    override fun searchAllContacts(query: String): Cursor = query("$CONTACTS WHERE $MATCHES ORDER BY name COLLATE NOCASE", query)

    private fun longOrNull(cursor: Cursor, index: Int): Long? = if (cursor.isNull(index)) null else cursor.getLong(index)

    /**
     * Reads only the first row; no row and a NULL column both give null.
     */
    private fun string(sql: String, vararg args: Any?): String? =
        read(sql, *args) { if (it.moveToFirst() && !it.isNull(0)) it.getString(0) else null }

    /**
     * moveToFirst is true exactly when the query returned a row.
     */
    private fun exists(sql: String, vararg args: Any?): Boolean = read(sql, *args) { it.moveToFirst() }

    /**
     * verb sets the conflict rule: OR REPLACE overwrites the user's row, OR IGNORE keeps it and
     * executeInsert then returns -1.
     */
    private fun insert(verb: String, vararg args: Any?): Long = transaction {
        database.compileStatement("$verb INTO contacts (user_id, contact_id, lookup_id, shown_name) VALUES (?, ?, ?, ?)").use { statement ->
            TaskDao_Impl.bind(statement, *args)
            statement.executeInsert()
        }
    }

    /** The rows of a contact list; the cursor stays open for its reader. */
    private fun query(sql: String, vararg args: Any?): Cursor {
        // The statement is released in finally, but the cursor is returned open and its caller
        // must close it.
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        TaskDao_Impl.bind(statement, *args)
        database.assertNotSuspendingTransaction()
        return try {
            query(database, statement, false, null)
        } finally {
            statement.release()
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
            cursor.close()
            statement.release()
        }
    }

    private fun write(sql: String, vararg args: Any?): Int = transaction {
        database.compileStatement(sql).use { statement ->
            TaskDao_Impl.bind(statement, *args)
            statement.executeUpdateDelete()
        }
    }

    private fun <T> transaction(block: () -> T): T {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // Success is marked only after block returns; a throw rolls the write back.
            return block().also { database.setTransactionSuccessful() }
        } finally {
            database.endTransaction()
        }
    }

    companion object {
        private const val CONTACTS = "SELECT c.user_id, IFNULL(c.shown_name, u.display_name) AS name FROM contacts c " +
            "LEFT JOIN users u ON u.user_guid = c.user_id"
        private const val ORG_USERS = "SELECT o.user_id, IFNULL(c.shown_name, u.display_name) AS name FROM organization_users o " +
            "LEFT JOIN contacts c ON c.user_id = o.user_id LEFT JOIN users u ON u.user_guid = o.user_id"
        /**
         * organization_users.user_id is NOT NULL, so NOT IN never meets a NULL in the subquery.
         */
        private const val PERSONAL = "c.user_id NOT IN (SELECT user_id FROM organization_users)"
        /**
         * The bound query is wrapped in % on both sides, so it matches anywhere in the name alias;
         * % or _ inside the query still act as LIKE wildcards.
         */
        private const val MATCHES = "name LIKE '%' || ? || '%'"

        /** The table this DAO writes (it reads users and organization_users beside it), as the database creates it. */
        const val TABLE = "CREATE TABLE IF NOT EXISTS contacts (user_id TEXT PRIMARY KEY NOT NULL, contact_id INTEGER, " +
            "lookup_id TEXT, shown_name TEXT)"
    }
}
