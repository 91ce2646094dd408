package unnamed

import android.database.Cursor

/**
 * Lookups keyed by userId. Nullable results mean nothing was found for that key.
 */
interface ContactsRepository {

    fun findUserInfo(userId: String): MessengerUserInfo?

    fun findContact(userId: String): ContactEntity.StoredContact?

    fun updateContact(entity: ContactEntity.NewContact)

    fun updateShownName(userId: String, shownName: String): Int

    fun findPhoneContact(phoneId: String): ContactEntity.PhoneContact?

    fun findUserName(userId: String): String?

    fun findShownName(userId: String): String?

    fun containsUser(userId: String): Boolean

    fun insert(entity: ContactEntity): Long

    fun containsContact(userId: String): Boolean

    /**
     * Gives an empty string, never null, when findUserName finds nothing.
     */
    fun getUserNameOrEmpty(userId: String): String =
        findUserName(userId).orEmpty()

    fun findLookupId(userId: String): String?

    fun hasLookupId(userId: String): Boolean

    fun hasShownName(userId: String): Boolean

    /**
     * Only userId is required. The other binding values may be null.
     */
    fun updateContactBinding(contactId: Long?, lookupId: String?, shownName: String?, userId: String): Int

    fun insertContact(entity: ContactEntity.NewContact): Long

    /** The contacts outside any organization. */
    fun queryPersonalContacts(): Cursor

    /** The organization's contacts. */
    fun queryOrgContacts(organizationId: Long): Cursor

    /** The personal contacts whose name matches [query]. */
    fun searchPersonalContacts(query: String): Cursor

    /** The organization's contacts whose name matches [query]. */
    fun searchOrgContacts(organizationId: Long, query: String): Cursor

    /** Every contact. */
    fun queryAllContacts(): Cursor

    /** Every contact whose name matches [query]. */
    fun searchAllContacts(query: String): Cursor
}
